package co.weldadex.mmdriver.commons.repository.impl

import co.weldadex.mmdriver.commons.repository.SortRepository
import co.weldadex.mmdriver.commons.service.ApiService
import co.weldadex.mmdriver.config.AppConfig
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * This class implements the SortRepository interface by using the ApiService to fetch hub data.
 * It provides methods to retrieve a hub by its ID and by a full URL.
 *
 * @property apiService The API service used to make network requests.
 * @property dispatcher The CoroutineDispatcher used for background processing.
 * @property appConfig The application configuration used for API URLs.
 */
class SortRepositoryImpl @Inject constructor(
    val apiService: ApiService,
    private val dispatcher: CoroutineDispatcher,
    val appConfig: AppConfig
    ) : SortRepository {
    /**
     * Retrieves a hub details by its ID from the Sort API.
     *
     * @param hubId The ID of the hub to retrieve.
     * @return The Hub object containing hub details.
     */
    override suspend fun getHubById(hubId: Long) =
        withContext(dispatcher) {
            apiService.getHubById(hubId)
        }

    /**
     * Retrieves a hub details by constructing the full URL for the hub.
     *
     * @param hubId The ID of the hub to retrieve.
     * @return The Hub object containing hub details.
     */
    override suspend fun getHubByIdWithUrl(hubId: Long) =
        withContext(dispatcher) {
            // This is plain concatenation, so the base URL needs a trailing slash. For hubId 7 the
            // result is the base followed by "sort/2.0/hubs/7".
            val url = appConfig.getApiUrl() + "sort/2.0/hubs/" + hubId
            // A String argument selects the URL overload of getHubById.
            apiService.getHubById(url)
        }
}
