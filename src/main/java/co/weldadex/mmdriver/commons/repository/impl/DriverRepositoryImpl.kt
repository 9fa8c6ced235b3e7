package co.weldadex.mmdriver.commons.repository.impl

import co.weldadex.mmdriver.commons.repository.DriverRepository
import co.weldadex.mmdriver.commons.service.ApiService
import co.weldadex.mmdriver.config.AppConfig
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * DriverRepositoryImpl class implements the DriverRepository interface for managing driver-related operations.
 *
 * @property apiService The ApiService used to interact with the backend for driver-related API calls.
 * @property dispatcher The CoroutineDispatcher used for executing operations in a specified context.
 * @property appConfig The AppConfig for accessing the application's configuration, including the API base URL.
 */
class DriverRepositoryImpl  @Inject constructor(
    private val apiService: ApiService,
    private val dispatcher: CoroutineDispatcher,
    private val appConfig: AppConfig
    ) : DriverRepository {
    /**
     * Retrieves a driver's details by their driver ID.
     *
     * @param driverId The ID of the driver whose details are to be fetched.
     * @return The driver details as a `Driver.DriverResponse` object.
     */
    override suspend fun getDriverDetail(driverId: Long) =
        withContext(dispatcher) {
            // The call runs on the injected dispatcher, and the caller's context is restored when
            // it returns.
            apiService.getDriverDetail(driverId)
        }
    /**
     * Retrieves a driver's details by constructing the full URL with the given driver ID.
     *
     * @param driverId The ID of the driver whose details are to be fetched.
     * @return The driver details as a `Driver.DriverResponse` object.
     */
    override suspend fun getDriverDetailWithUrl(driverId: Long) =
        withContext(dispatcher) {
            // No separator is added, so the configured base URL must end with a slash. For
            // driverId 42 the result is the base followed by "driver/1.2/drivers/42".
            val uri = appConfig.getApiUrl() + "driver/1.2/drivers/" + driverId
            // This passes a String, so it resolves to the URL overload of getDriverDetail, not the
            // Long overload used above.
            apiService.getDriverDetail(uri)
        }

    /**
     * Retrieves details for multiple drivers by their driver IDs.
     *
     * @param driverIds A list of driver IDs to fetch details for.
     * @return A `DriversResponse` containing the details of the drivers.
     */
    override suspend fun getDriversByIds(driverIds: List<Long>) =
        withContext(dispatcher) {
            // The service takes the IDs as one comma-separated string, for example [3, 8, 15]
            // becomes "3,8,15". The list order is kept as given.
            val drivers = driverIds.joinToString(",")
            apiService.getDriversByIds(drivers)
        }
}
