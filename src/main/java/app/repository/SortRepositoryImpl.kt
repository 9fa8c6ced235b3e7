/*
 * Implements the app's HubApi interface by fetching hubs through the network HubApi on the
 * injected dispatcher. Both types are named HubApi, so the file writes them fully qualified.
 */
package app.repository

import api.call.ApiResult
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.Hub
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import prefs.AppPreferences

class SortRepositoryImpl(
    private val apiService: app.network.HubApi,
    private val dispatcher: CoroutineDispatcher,
    private val appConfig: AppPreferences
) : app.api.HubApi {

    override suspend fun getHub(hubId: Long): ApiResult<Hub, DepartErrorResponse> {
        return withContext(dispatcher) {
            apiService.getHub(hubId)
        }
    }

    override suspend fun updateHub(hubId: Long) = withContext(dispatcher) {
        // No separator is added after the stored base URL, so the base must end in a slash: base
        // "B/" with hubId 5 gives "B/hub/1.0/hubs/5".
        apiService.getHubByUrl("${appConfig.getBaseUrl()}hub/1.0/hubs/$hubId")
    }
}
