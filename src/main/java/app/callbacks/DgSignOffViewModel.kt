/*
 * Holds the scanned DG parcels and the shipment details in LiveData lists and runs the calls that
 * create or hand over DG shipments. Each public operation returns a new liveData builder whose
 * block is an object given this view model. The createDgShipment and handover extensions build a
 * request from a DgHubsResponse and the current lists, then call DgApi. On success they reset
 * stored sync times, update the local repository, clear the lists and emit SUCCESS. Every failure
 * emits ERROR. isInbound picks the hub and the handover type, so it must be set before a handover
 * runs.
 */
package app.callbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.api.DgApi
import app.api.DgShipmentApi
import app.monitoring.CrashReporter
import api.call.ApiResult
import co.weldadex.mmdriver.commons.entity.DgParcelScan
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.enums.DgScanType
import co.weldadex.mmdriver.commons.model.request.CreateDgShipmentRequest
import co.weldadex.mmdriver.commons.model.request.FullInboundRequest
import co.weldadex.mmdriver.commons.model.request.HandoverDgShipmentRequest
import co.weldadex.mmdriver.commons.model.response.DgHubsResponse
import co.weldadex.mmdriver.commons.model.shared.ShipmentDetail
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.Status
import dashboard.DashboardConfig
import prefs.AppPreferences

class DgSignOffViewModel(
    val dgRepository: DgApi,
    private val firebaseWrapper: CrashReporter,
    private val appConfig: AppPreferences,
    private val dashboardConfig: DashboardConfig,
    private val dgShipmentLocalRepository: DgShipmentApi
) : ViewModel() {

    /**
     * It is read at request time, so changing it affects only handovers that have not yet built
     * their request.
     */
    var isInbound: Boolean = false
    val scans = MutableLiveData<MutableList<DgParcelScan>>(mutableListOf())
    val shipments = MutableLiveData<MutableList<ShipmentDetail>>(mutableListOf())
    /**
     * These aliases are the same LiveData objects, so a write through one is seen through the
     * other.
     */
    val scanList = scans
    val shipmentList = shipments
    /**
     * The driver a scanned shipment is already in transit with counts as a duplicate scan.
     */
    val currentTransitBy = MutableLiveData<String?>(appConfig.getDriverName())

    /**
     * Parcel scans look up the order's tracking id, shipment scans the shipment; each call returns
     * its own LiveData.
     */
    fun onScan(scanValue: String, dgScanType: DgScanType): LiveData<ShipmentScanResult> =
        if (dgScanType == DgScanType.SHIPMENT) {
            // The liveData builder runs its block only while the result is observed, and each call
            // gets its own block and result.
            liveData(block = OnScanShipmentContinuation(this, scanValue))
        } else {
            liveData(block = OnScanParcelContinuation(this, scanValue))
        }

    fun removeParcel(scanValue: String): LiveData<Boolean> =
        liveData(block = RemoveParcelContinuation(this, scanValue))

    fun removeDgShipment(shipmentId: Long): LiveData<Boolean> =
        liveData(block = RemoveShipmentContinuation(this, shipmentId))

    fun createDgShipment(): LiveData<Resource<Any?>> = liveData { createDgShipmentCoroutine(this) }

    fun handoverTo(approverName: String, signature: String): LiveData<Resource<Any?>> =
        liveData(block = HandoverCoroutine(this, approverName, signature))

    /**
     * The throwable is logged before the Error result is emitted. A null or message-less throwable
     * yields "Unknown Error".
     */
    suspend fun LiveDataScope<ShipmentScanResult>.throwError(shipmentId: String, e: Throwable?) {
        firebaseWrapper.logException(e)
        emit(
            ShipmentScanResult.Error(
                shipmentId,
                e?.message ?: "Unknown Error"
            )
        )
    }

    /**
     * The throwable, possibly null, travels as the Resource's data, and a null message becomes
     * "Unknown Error".
     */
    internal suspend fun LiveDataScope<Resource<Any?>>.handoverFailed(message: String?, e: Throwable?) {
        emit(Resource(Status.ERROR, e, message ?: "Unknown Error"))
    }

    internal suspend fun LiveDataScope<Resource<Any?>>.handover(
        data: DgHubsResponse?,
        remarks: String,
        issue: String
    ) {

        // Without hub data, no request is sent and an ERROR result is emitted at once.
        if (data == null) {
            emit(Resource(Status.ERROR, null, "Unknown Error"))
            return
        }

        // When inbound, the destination hub's id and country are sent as the current hub.
        // Otherwise the current hub's own values are used. For example, with isInbound true and
        // destinationHub id 7, the request's currentHub id is 7.
        val destinationId = if (isInbound) data.destinationHub.id else data.currentHub.id
        val destinationCountry = if (isInbound) data.destinationHub.country else data.currentHub.country

        // The remarks argument is sent as approverName and issue as signatureImage. A null
        // shipments value sends an empty id list.
        val request = HandoverDgShipmentRequest(
            currentHub = FullInboundRequest.Hub(
                id = destinationId,
                systemId = destinationCountry
            ),
            shipmentIds = shipments.value?.map { it.id } ?: listOf(),
            driverUsername = appConfig.getDriverName(),
            signatureImage = issue,
            handoverType = if (isInbound) "ARRIVAL" else "DEPARTURE",
            approverName = remarks
        )

        // A missing system id is sent as an empty one rather than stopping the call.
        val result = dgRepository.handoverDgShipment(
            appConfig.getSystemId() ?: "",
            request = request
        )
        // The when covers Success, ApiError and UnknownError, so every outcome emits exactly one
        // result.
        when (result) {
            is ApiResult.Success -> {
                // Both dashboard flags are set so that the dashboard reloads after a handover.
                dashboardConfig.reload = true
                dashboardConfig.forceServerReload = true
                // The stored driver sync time is reset to 0 on every successful handover.
                appConfig.sharedPref.putLong("LAST_DG_DRIVER_SYNC", 0L)
                dgShipmentLocalRepository.departDgShipments()
                // departDgShipments runs for every handover. Inbound handovers then also call
                // arriveDgShipments and reset the history sync time.
                if (isInbound) {
                    dgShipmentLocalRepository.arriveDgShipments()
                    appConfig.sharedPref.putLong("LAST_DG_HISTORY_SYNC", 0L)
                }
                // The lists are replaced before SUCCESS is emitted, so an observer reacting to
                // success sees them empty.
                clearLists()
                emit(Resource(Status.SUCCESS, result.body, null))
            }
            is ApiResult.ApiError -> {
                // An ApiError carries no throwable, so only the server's message, if any, is
                // passed on.
                handoverFailed(result.body?.error?.message, null)
            }
            is ApiResult.UnknownError -> {
                handoverFailed(result.error?.message, result.error)
            }
        }
    }

    internal suspend fun LiveDataScope<Resource<Any?>>.createDgShipment(data: DgHubsResponse?) {
        if (data == null) {
            emit(Resource(Status.ERROR, null, "Unknown Error"))
            return
        }
        // The origin, destination and current hub fields are copied one by one from the matching
        // hubs in the response.
        val createDto =  ShipmentDetail(
            originHubCountry = data.originHub.country,
            originHubId = data.originHub.id,
            originHubName = data.originHub.name,
            destinationHubCountry = data.destinationHub.country,
            destinationHubId = data.destinationHub.id,
            destinationHubName = data.destinationHub.name,
            currentHubCountry = data.currentHub.country,
            currentHubId = data.currentHub.id,
            currentHubName = data.currentHub.name
        )

        // The request takes the tracking ids in scan order. scans starts as an empty list, so the
        // non-null assertion holds unless null is set into it.
        val request = CreateDgShipmentRequest(
            shipment = createDto,
            trackingIds = this@DgSignOffViewModel.scans.value!!.map { it.trackingId }
        )
        when (val result = dgRepository.createDgShipment(request)) {
            is ApiResult.Success -> {
                // On success the lists are cleared, the staff sync time is reset to 0 and the
                // local repository is updated, all before SUCCESS is emitted.
                clearLists()
                appConfig.sharedPref.putLong("LAST_DG_STAFF_SYNC", 0L)
                dgShipmentLocalRepository.scanDgShipment()
                emit(Resource(Status.SUCCESS, result.body, null))
            }
            is ApiResult.ApiError -> {
                handoverFailed(result.body?.error?.message, null)
            }
            is ApiResult.UnknownError -> {
                handoverFailed(result.error?.message, result.error)
            }
        }
    }

    /**
     * New empty lists are assigned rather than clearing the old ones, so observers are notified.
     * As with any LiveData value assignment, this must run on the main thread.
     */
    fun clearLists() {
        this.scans.value = mutableListOf()
        this.shipments.value = mutableListOf()
    }
}
