/*
 * Submits a driver's departure from a trip, then sends the trip's shipment ids to the server in
 * size-limited batches before confirming the trip photo. depart encodes the selfie, calls
 * completeTrip, sorts shipments into hub inbound, drop-off and van inbound id queues, and hands
 * over to loopHubInboundBatch. That method sends one batch per unassignTripDriver call and drains
 * the queues on success. It recurses until all three queues are empty, then calls confirmPhoto.
 * The queues and the loaded flag are view model state, so a later depart call after a failed batch
 * resumes with the ids still pending instead of rebuilding them.
 */
package app.approval

import android.graphics.Bitmap
import android.util.Base64

import androidx.lifecycle.ViewModel

import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.model.response.TripPhotoResponse
import co.weldadex.mmdriver.commons.model.shared.TripDriver

import api.call.ApiResult.ApiError
import api.call.ApiResult.Success
import api.call.ApiResult.UnknownError
import app.api.SessionState
import app.api.TripApi
import app.monitoring.CrashReporter
import app.security.Resource
import app.ui.takeFirst
import dashboard.DashboardConfig
import prefs.AppPreferences

import java.io.ByteArrayOutputStream

internal class ApprovalViewModel(
    private val tripRepository: TripApi,
    private val appConfig: AppPreferences,
    private val dashboardConfig: DashboardConfig,
    private val firebaseWrapper: CrashReporter,
    private val remoteConfigRepository: SessionState
) : ViewModel() {
    /**
     * Read by depart for hub inbound scans and null logging, and returned by confirmPhoto on
     * success; it is a separate value from depart's trip parameter.
     */
    private var trip: Trip? = null

    /**
     * Set once the queues are first filled and not reset here, so the queues outlive a failed
     * request.
     */
    private var loaded = false
    /**
     * Queues of ids still to send; loopHubInboundBatch removes ids from their front after each
     * successful batch.
     */
    private var pendingHubInboundIds = arrayListOf<Long>()
    private var pendingDropOffIds = arrayListOf<Long>()
    private var pendingVanInboundIds = arrayListOf<Long>()

    suspend fun depart(
        toUnloadShipmentList: List<ShipmentScan>,
        trip: Trip,
        driverId: Long,
        notes: String,
        remarks: String,
        selfieBitmap: Bitmap,
        driver: TripDriver
    ): Resource<*> {
        // JPEG at quality 50 keeps the upload small; Base64.DEFAULT wraps lines, so newlines are
        // stripped to keep the data URI on one line.
        val bos = ByteArrayOutputStream()
        selfieBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos)
        val selfieBase64 = "data:image/jpeg;base64," + Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT).replace("\n", "")

        val response = tripRepository.completeTrip(trip.id, driver.driverId, remarks, selfieBase64)
        // Each error path returns a Resource with code 2 and a message, falling back to "Unknown
        // Error" when the body or its error is absent.
        if (response is ApiError) {
            val depart = response.body as DepartErrorResponse?
            val message = depart?.error?.message ?: "Unknown Error"
            return Resource(2, null, message)
        } else if (response is UnknownError) {
            return Resource(2, response.error, response.error?.message ?: "Unknown Error")
        } else {
            // A null success value is handled like an error too.
            val tripResponse = (response as Success).value as TripPhotoResponse? ?: return Resource(2, null, "Unknown Error")
            // Taken from the stored trip field, not the parameter; if that field or its scans are
            // null the list is empty and nothing below is excluded as hub inbound.
            val hubInboundShipmentList = this.trip?.tripShipmentScans
                ?.filter { it.scanType == ShipmentScanType.SHIPMENT_HUB_INBOUND }
                ?.map { it.shipmentDetail } ?: emptyList()

            val hubInboundIdList = hubInboundShipmentList.map { it.shipmentId }

            // Unloaded shipments plus missing ones, each minus hub inbound ids; distinctBy keeps
            // the first entry per shipmentId, so a shipment both unloaded and missing is sent
            // once.
            val dropoffShipments = toUnloadShipmentList
                .filter { !hubInboundIdList.contains(it.shipmentId) }
                .mapNotNull { it.scanResult.shipmentDetail }
                .plus(trip.missingTripShipments
                    ?.filter { !hubInboundIdList.contains(it.shipmentDetail.shipmentId) }
                    ?.map { it.shipmentDetail } ?: emptyList())
                .distinctBy { it.shipmentId }

            val vanInboundShipmentList = trip.tripShipmentScans
                ?.filter { it.scanType == ShipmentScanType.SHIPMENT_VAN_INBOUND }
                ?.map { it.shipmentDetail }
                ?.filter {
                    // Keeps shipments whose dropOffTripId is neither 0 nor this trip's id; a null
                    // shipmentTrip yields null, which differs from both, so such shipments are
                    // kept.
                    it.shipmentTrip?.dropOffTripId != 0L &&
                    it.shipmentTrip?.dropOffTripId != trip.id &&
                    !hubInboundIdList.contains(it.shipmentId)
                } ?: emptyList()

            // The same rule applied to shipments staying over on this trip.
            val stayoverVanInboundShipmentList = trip.stayOverTripShipments
                ?.filter { it.scanType == ShipmentScanType.SHIPMENT_VAN_INBOUND }
                ?.map { it.shipmentDetail }
                ?.filter {
                    it.shipmentTrip?.dropOffTripId != 0L &&
                    it.shipmentTrip?.dropOffTripId != trip.id &&
                    !hubInboundIdList.contains(it.shipmentId)
                } ?: emptyList()

            val vanInboundList = vanInboundShipmentList.plus(stayoverVanInboundShipmentList)

            val builder = StringBuilder()

            // Reports which collections of the stored trip are null to the crash reporter; the
            // departure continues either way.
            if (this.trip?.tripShipmentScans == null) {
                builder.append("tripShipmentScans null. ")
            }
            if (this.trip?.missingTripShipments == null) {
                builder.append("missingTripShipments null. ")
            }
            if (this.trip?.stayOverTripShipments == null) {
                builder.append("stayOverTripShipments null. ")
            }
            if (builder.isNotBlank()) {
                builder.append("TripId: ${this.trip?.id}")
                firebaseWrapper.logException(Exception(builder.toString()))
            }

            // The pending id queues are filled only once; later batches drain them.
            if (!loaded) {
                pendingHubInboundIds = ArrayList(hubInboundShipmentList.map { it.shipmentId })
                pendingDropOffIds = ArrayList(dropoffShipments.map { it.shipmentId })
                pendingVanInboundIds = ArrayList(vanInboundList.map { it.shipmentId })
                loaded = true
            }
            // Reached only after completeTrip succeeds, so each retry of depart calls completeTrip
            // again before sending the remaining batches.
            return loopHubInboundBatch(trip, driver, driverId, notes, tripResponse)
        }
    }

    /**
     * On success flags the dashboard to reload from the server and returns the stored trip field
     * with code 1.
     */
    suspend fun confirmPhoto(tripId: Long, driverId: Long, photoResponse: TripPhotoResponse, notes: String): Resource<*> {
        val photoResult = tripRepository.uploadTripPhoto(tripId, driverId, photoResponse, notes)
        if (photoResult is ApiError) {
            val depart = photoResult.body as DepartErrorResponse?
            val message = depart?.error?.message ?: "Unknown Error"
            return Resource(2, null, message)
        } else if (photoResult is Success) {
            dashboardConfig.reload = true
            dashboardConfig.forceServerReload = true
            return Resource(1, trip, null)
        } else {
            photoResult as UnknownError
            return Resource(2, photoResult.error, photoResult.error?.message ?: "Unknown Error")
        }
    }

    // Sends the pending ids in batches capped by the configured limit, then confirms the photo.
    private suspend fun loopHubInboundBatch(trip: Trip, driver: TripDriver, driverId: Long, notes: String, photoResponse: TripPhotoResponse): Resource<*> {
        // The batch limit is read from remoteConfigRepository.vehicleId. Capacity is filled in
        // order: hub inbounds, then drop-offs, then van inbounds.
        val limit = remoteConfigRepository.vehicleId.toInt()
        val batchHubInbounds = takeFirst(limit, pendingHubInboundIds)
        var batchDropoffs: List<Long> = emptyList()
        var batchVanInbounds: List<Long> = emptyList()

        // Example, if takeFirst returns up to the requested count: limit 10 with 4 hub, 8 drop-off
        // and 5 van ids pending sends 4 hub ids and 6 drop-offs. remaining2 is then 0, so no van
        // ids go, and 2 drop-offs and 5 van ids are left for the next round.
        val remaining = limit - batchHubInbounds.size
        if (remaining > 0) {
            batchDropoffs = takeFirst(remaining, pendingDropOffIds)
            val remaining2 = remaining - batchDropoffs.size
            if (remaining2 > 0) {
                batchVanInbounds = takeFirst(remaining2, pendingVanInboundIds)
            }
        }

        // Converting to sets drops duplicate ids within one batch.
        val response = tripRepository.unassignTripDriver(
            trip.id,
            driverId,
            notes,
            driver,
            batchHubInbounds.toHashSet(),
            batchDropoffs.toHashSet(),
            batchVanInbounds.toHashSet()
        )

        // A failed batch returns before the queues are touched, so its ids stay pending for the
        // next depart call.
        if (response is ApiError) {
            val depart = response.body as DepartErrorResponse?
            val message = depart?.error?.message ?: "Unknown Error"
            return Resource(2, null, message)
        } else if (response !is Success) {
            response as UnknownError
            return Resource(2, response.error, response.error?.message ?: "Unknown Error")
        }

        // Removes from each queue's head as many ids as its batch held.
        batchHubInbounds.forEach { _ -> pendingHubInboundIds.removeAt(0) }
        batchDropoffs.forEach { _ -> pendingDropOffIds.removeAt(0) }
        batchVanInbounds.forEach { _ -> pendingVanInboundIds.removeAt(0) }

        // Recurses while any queue still has ids, one request per round, so confirmPhoto runs only
        // after all are sent.
        return if (
            pendingHubInboundIds.isNotEmpty() ||
            pendingDropOffIds.isNotEmpty() ||
            pendingVanInboundIds.isNotEmpty()
        ) {
            loopHubInboundBatch(trip, driver, driverId, notes, photoResponse)
        } else {
            confirmPhoto(trip.id, driverId, photoResponse, notes)
        }
    }
}
