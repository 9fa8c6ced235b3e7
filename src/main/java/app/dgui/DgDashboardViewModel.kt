/*
 * Loads DG shipment lists for the dashboard, emitting the local copy first and calling the server
 * when that copy is missing, stale or a refresh is forced. A request is of one of three kinds:
 * staff (no transitBy), history (transitBy and received) or driver (transitBy and not received).
 * Each kind keeps its own last-sync time in shared preferences. Driver-kind results also replace
 * dgShipments, which getToSignOff reads through ToSignOffSuspend.
 */
package app.dgui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import api.call.ApiResult
import app.api.DgApi
import app.api.DgShipmentApi
import app.api.SessionState
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.Status
import co.weldadex.mmdriver.commons.model.request.DgShipmentsRequest
import co.weldadex.mmdriver.commons.model.response.DgShipmentResponse
import prefs.AppPreferences
import java.util.Date

class DgDashboardViewModel(
    private val dgRepository: DgApi,
    private val dgShipmentLocalRepository: DgShipmentApi,
    private val appConfig: AppPreferences,
    private val remoteConfigRepository: SessionState
) : ViewModel() {
    /**
     * This is shared with ToSignOffSuspend. It is set only by driver-kind requests, from either
     * the local copy or the server.
     */
    var dgShipments: List<DgShipmentResponse> = emptyList()

    /**
     * The driver's shipments to sign off to the warehouse, as last fetched.
     */
    fun getToSignOff() = liveData<Resource<*>> { ToSignOffSuspend(this@DgDashboardViewModel)(this) }

    /**
     * Failures come back as status ERROR with a message rather than thrown.
     */
    suspend fun fetchDgShipmentsFromServer(request: DgShipmentsRequest): Resource<*> =
        when (val result = dgRepository.getDgShipments(request)) {
            is ApiResult.Success -> {
                if (request.transitBy != null && !request.hasBeenReceived) {
                    // Only shipments in transit that are not yet received are kept for signing off
                    dgShipments = result.body.data
                }
                // Every request kind is saved locally, so the next fetchDgShipments can emit it
                // before contacting the server.
                dgShipmentLocalRepository.submitDgShipments(result.body.data)
                // The key chosen here must match the one fetchDgShipments reads for the same
                // request kind, or the freshness check compares against the wrong time.
                if (request.transitBy == null) {
                    appConfig.sharedPref.putLong("LAST_DG_STAFF_SYNC", Date().getTime())
                } else if (request.hasBeenReceived) {
                    appConfig.sharedPref.putLong("LAST_DG_HISTORY_SYNC", Date().getTime())
                } else {
                    appConfig.sharedPref.putLong("LAST_DG_DRIVER_SYNC", Date().getTime())
                }
                Resource(Status.SUCCESS, result.body.data, null)
            }

            is ApiResult.UnknownError -> Resource(
                Status.ERROR,
                result.error,
                result.error?.message ?: "Unknown Error"
            )
            is ApiResult.ApiError -> {
                val errorResponse = result.body
                Resource<List<DgShipmentResponse>>(
                    Status.ERROR, null, errorResponse?.error?.message ?: "Unknown Error"
                )
            }
        }


    /**
     * Emits LOADING first, then the cached list if any, then the server result unless skipped
     * below.
     */
    fun fetchDgShipments(request: DgShipmentsRequest, forceServerFetch: Boolean) =
        liveData<Resource<*>> {
            emit(Resource<List<DgShipmentResponse>>(Status.LOADING, null, null))
            val localDgShipments = dgShipmentLocalRepository.getDgShipmentList(request)
            val timeOffset: Long = if (request.transitBy == null) {
                appConfig.sharedPref.getLong("LAST_DG_STAFF_SYNC")
            } else if (request.hasBeenReceived) {
                appConfig.sharedPref.getLong("LAST_DG_HISTORY_SYNC")
            } else {
                appConfig.sharedPref.getLong("LAST_DG_DRIVER_SYNC")
            }
            if (localDgShipments != null) {
                emit(Resource(Status.SUCCESS, localDgShipments, null))
            }
            if (localDgShipments != null && request.transitBy != null && !request.hasBeenReceived) {
                dgShipments = localDgShipments
            }
            // The server call is skipped only when a cached list exists, no refresh is forced, and
            // the current time is before the last sync plus the value from
            // remoteConfigRepository.getDriverId(). For example, a last sync at 1000 plus 500
            // skips the call until time 1500.
            if (localDgShipments != null && !forceServerFetch &&
                System.currentTimeMillis() < timeOffset + remoteConfigRepository.getDriverId()
            ) {
                return@liveData
            }
            // After a server call, observers may see SUCCESS twice: first the cached list, then
            // this result.
            emit(fetchDgShipmentsFromServer(request))
        }
}
