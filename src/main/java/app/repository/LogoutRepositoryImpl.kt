/*
 * Forwards logout to HubApi on the injected dispatcher and returns its ApiResult unchanged,
 * leaving any local cleanup to the caller.
 */
package app.repository

import app.api.SuccessDataApi
import app.network.HubApi
import api.call.ApiResult
import co.weldadex.mmdriver.commons.model.response.DataResponse
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.SuccessData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LogoutRepositoryImpl(private val apiService: HubApi, private val dispatcher: CoroutineDispatcher) :
    SuccessDataApi {
    /**
     * withContext suspends the caller until the request finishes on the dispatcher.
     */
    override suspend fun logout(): ApiResult<DataResponse<SuccessData>, DepartErrorResponse> =
        withContext(dispatcher) {
            apiService.logout()
        }
}
