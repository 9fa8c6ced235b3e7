/*
 * Supplies vehicle searches and the truck type list. Truck types come from a local store while a
 * timestamp in preferences is recent enough, and otherwise from HubApi. A successful server fetch
 * syncs and saves the list locally, then records the current time under LAST_TRUCK_TYPE_SYNC,
 * which the next non-forced call checks. All public calls run on the injected dispatcher.
 */
package app.repository

import api.call.ApiResult
import app.api.SessionState
import app.api.TruckTypeApi
import app.api.VehicleApi
import app.network.HubApi
import co.weldadex.mmdriver.commons.model.request.ListStringRequest
import co.weldadex.mmdriver.commons.model.response.DataResponse
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.GetVehicleResponse
import co.weldadex.mmdriver.commons.model.response.TruckTypeResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import prefs.AppPreferences
import java.util.Date

class VehicleRepositoryImpl(
    private val apiServiceWrapper: HubApi,
    private val dispatcher: CoroutineDispatcher,
    private val truckTypeLocalRepository: TruckTypeApi,
    private val remoteConfigRepository: SessionState,
    private val appConfig: AppPreferences
) : VehicleApi {
    override suspend fun getTruckTypeList(forceRefresh: Boolean): ApiResult<DataResponse<TruckTypeResponse>, DepartErrorResponse> =
        withContext(dispatcher) {
            if (!forceRefresh) {
                val lastSyncTime = appConfig.sharedPref.getLong("LAST_TRUCK_TYPE_SYNC")
                // The value from getCompanyId is used as the validity window in seconds and
                // multiplied by 1000 below to match the millisecond timestamps. For example, a
                // sync at 1,000,000 ms with a value of 60 serves local data until 1,060,000 ms.
                val validitySeconds = remoteConfigRepository.getCompanyId()
                val currentTime = System.currentTimeMillis()
                // Serve the locally stored truck types while the last sync is still valid
                if (currentTime <= (lastSyncTime + (validitySeconds * 1000))) {
                    val option = truckTypeLocalRepository.getTruckTypes()
                    // A null or empty local list falls through to the server, even inside the
                    // window.
                    if (!option.isNullOrEmpty()) {
                        return@withContext ApiResult.Success(DataResponse(TruckTypeResponse(option, option.size)))
                    }
                }
            }
            getTruckTypesFromServer()
        }

    override suspend fun getVehicle(number: String): ApiResult<DataResponse<GetVehicleResponse>, DepartErrorResponse> =
        withContext(dispatcher) {
            val vehicles = listOf(number)
            val searchRequest = ListStringRequest(vehicles)
            // A single vehicle number is wrapped in a one-element list for the search endpoint.
            apiServiceWrapper.searchVehicles(searchRequest)
        }

    private suspend fun getTruckTypesFromServer(): ApiResult<DataResponse<TruckTypeResponse>, DepartErrorResponse> {
        val result = apiServiceWrapper.getTruckTypes()
        // A failure is returned unchanged and leaves the local store and the sync timestamp
        // untouched, so the next call tries the server again.
        if (result !is ApiResult.Success) {
            return result
        }
        truckTypeLocalRepository.syncTruckTypes()

        val truckTypes = result.body.data?.truckTypes

        // truckTypes is null when the body has no data, and it is passed on as is.
        truckTypeLocalRepository.saveTruckTypes(truckTypes)
        // The timestamp is written only after saving, so the validity window starts from this
        // successful refresh.
        appConfig.sharedPref.putLong("LAST_TRUCK_TYPE_SYNC", Date().time)

        return result
    }
}
