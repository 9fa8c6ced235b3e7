/*
 * Ends a driver's hub inbound for a trip, exposing each step as LiveData that emits loading and
 * then success or error. endHubInbound fetches the trip again from the repository. If that trip is
 * ARRIVED, it uploads the approver's signature and completes the trip. It then sorts shipments
 * into those scanned at the hub, missing ones and stay-over ones, and sends them in one hubInbound
 * call. The trip passed in supplies the planned, missing and van scan lists, while the refetched
 * trip supplies the hub scans.
 */
package co.weldadex.mmdriver.features.approval

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.model.shared.Shipment
import co.weldadex.mmdriver.commons.model.shared.TripDriver
import co.weldadex.mmdriver.commons.repository.TripRepository
import co.weldadex.mmdriver.commons.utils.ImageUtil
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.config.AppConfig
import java.io.Serializable
import javax.inject.Inject

class ApprovalViewModel @Inject constructor(
    private val tripRepository: TripRepository,
    private val appConfig: AppConfig
) : ViewModel() {

    /**
     * Loads the trip with its shipment lists, which ending the hub inbound reads.
     */
    fun getTrip(tripId: Long): LiveData<Resource<Trip>> = liveData {
        emit(Resource.loading(null))
        try {
            emit(Resource.success(tripRepository.getTripById(tripId)))
        } catch (e: Exception) {
            Log.e("error", e.toString())
            emit(Resource.error(null, e.message ?: "Unknown error"))
        }
    }

    fun endHubInbound(
        toUnloadShipmentList: List<ShipmentScan>,
        trip: Trip,
        hubId: Long,
        hubSystemId: String,
        approverName: String,
        signature: Bitmap
    ): LiveData<Resource<Serializable>> = liveData {
        emit(Resource.loading(null))
        try {
            // When drivers is null or has no entry for the configured driver id, a TripDriver with
            // zero ids and an empty name is used, so the later calls still run.
            val driver = trip.drivers?.find {
                return@find it.driverId == appConfig.driverId
            } ?: TripDriver(0L, 0L, "", false)
            // Status and hub scans are read from this fresh copy, not from the trip argument.
            val updatedTrip = tripRepository.getTripById(trip.id)
            // For any other status no signature is uploaded and the trip is not completed, but
            // hubInbound below still runs.
            if (updatedTrip.status == TripStatus.ARRIVED) {
                val photoString = ImageUtil.encodeImage(signature)
                val tripSignature = tripRepository.uploadTripSignature(
                    tripId = trip.id, driverId = driver.driverId,
                    approverName = approverName, base64Image = photoString
                )
                tripRepository.completeTrip(trip.id, tripSignature, hubId, hubSystemId)
            }
            // Only SHIPMENT_HUB_INBOUND scans count as on hand. A null scan list gives an empty
            // list, which makes every planned shipment missing.
            val onHandShipmentDetail =
                updatedTrip.tripShipmentScans
                    ?.filter { it.scanType == ShipmentScanType.SHIPMENT_HUB_INBOUND }
                    ?.map { it.shipmentDetail } ?: emptyList()
            val onHandShipmentIds = onHandShipmentDetail.map { it.shipmentId }
            val missingShipments =
                generateMissingHubInbound(onHandShipmentIds, toUnloadShipmentList, trip)
            val stayOverShipments =
                generateStayOverHubInbound(onHandShipmentIds, trip)

            tripRepository.hubInbound(
                tripId = trip.id,
                hubId = hubId,
                hubSystemId = hubSystemId,
                driver = driver,
                scans = onHandShipmentDetail,
                missing = missingShipments,
                stayOver = stayOverShipments
            )

            // The emitted trip holds the status read before completeTrip ran.
            emit(Resource.success(updatedTrip))
        } catch (e: Exception) {
            emit(Resource.error(e, e.message ?: "Unknown error"))
        }
    }

    /**
     * Returns planned unload shipments not scanned at the hub plus the trip's recorded missing
     * shipments not scanned, deduplicated by shipmentId keeping the first. Example: scanned [1],
     * unload ids [1,2], missing ids [2,3] gives [2,3].
     */
    internal fun generateMissingHubInbound(
        scannedShipmentId: List<Long>,
        toUnloadShipmentList: List<ShipmentScan>,
        trip: Trip
    ): List<Shipment> {
        val unscannedPlannedShipments =
            toUnloadShipmentList.filter {
                return@filter !scannedShipmentId.contains(it.shipmentId)
            }.mapNotNull {
                // Unload entries whose scanResult has no shipmentDetail are dropped.
                return@mapNotNull it.scanResult.shipmentDetail
            }
        val missingTripShipments =
            trip.missingTripShipments.orEmpty().filter {
                return@filter !scannedShipmentId.contains(it.shipmentDetail.shipmentId)
            }.map {
                return@map it.shipmentDetail
            }
        return unscannedPlannedShipments.toMutableList().also {
            it.addAll(missingTripShipments)
        }.distinctBy {
            return@distinctBy it.shipmentId
        }
    }

    // Shipments which were dropped by previous trip
    // Scanned in current trip, but not scanned to hub yet
    internal fun generateStayOverHubInbound(
        scannedShipmentIds: List<Long>,
        trip: Trip
    ): List<Shipment> {
        // Keeps van inbound shipments not yet scanned at the hub whose dropOffTripId is neither 0
        // nor this trip's id, or that have no shipmentTrip. Example: with trip id 7, drop-off ids
        // 0 and 7 are excluded and 9 is kept.
        val onHandShipments = trip.tripShipmentScans.orEmpty()
            .filter { return@filter it.scanType == ShipmentScanType.SHIPMENT_VAN_INBOUND }
            .map { return@map it.shipmentDetail }
            .filter {
                val shipmentTrip = it.shipmentTrip
                return@filter (shipmentTrip == null || shipmentTrip.dropOffTripId != 0L ) &&
                        (shipmentTrip == null || shipmentTrip.dropOffTripId != trip.id) &&
                        !scannedShipmentIds.contains(it.shipmentId)
            }

        // The same filter is applied to the trip's stay-over list.
        val stayOverShipments = trip.stayOverTripShipments.orEmpty()
            .filter { return@filter it.scanType == ShipmentScanType.SHIPMENT_VAN_INBOUND }
            .map { return@map it.shipmentDetail }
            .filter {
                val shipmentTrip = it.shipmentTrip
                return@filter (shipmentTrip == null || shipmentTrip.dropOffTripId != 0L ) &&
                        (shipmentTrip == null || shipmentTrip.dropOffTripId != trip.id) &&
                        !scannedShipmentIds.contains(it.shipmentId)
            }

        // The two lists are joined without deduplication, so a shipment present in both appears
        // twice.
        val results = onHandShipments.toMutableList().also {
            it.addAll(stayOverShipments)
        }

        return results
    }
}
