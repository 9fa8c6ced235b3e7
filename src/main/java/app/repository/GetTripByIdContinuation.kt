/*
 * Loads one trip from the API and, when asked, adds three kinds of scan data fetched through
 * TripRepositoryImpl. Pending and non-pending trips use different sources for that data. The calls
 * run in sequence, and the first non-success result ends the method. That result is converted
 * through mapError, or by hand for the driver shipments call. The returned trip is a copy with
 * scans, tripScans and shipmentScans replaced.
 */
package app.repository

import api.call.ApiResult
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.model.response.TripShipmentScan

/** Suspend block of TripRepositoryImpl.getTripById. */
class GetTripByIdContinuation(
    val `$this`: TripRepositoryImpl,
    val `$tripId`: Long,
    val `$refresh`: Boolean,
    val `$shouldGetScannedShipments`: Boolean,
) {
    suspend fun invoke(): ApiResult<Trip?> {
        val tripResult = `$this`.apiService.getTrip(`$tripId`, `$refresh`)
        // An error or failure from the trip fetch is returned unchanged, before any scan request
        // is made.
        if (tripResult !is ApiResult.Success) return tripResult
        // When scanned shipments are not requested, the trip comes back exactly as the API gave
        // it.
        if (!`$shouldGetScannedShipments`) return tripResult
        val trip = tripResult.value
        // A null trip also takes this branch, because null?.status is null and therefore not
        // PENDING. Only a trip whose status is PENDING uses getAllTripScans.
        val scans = if (trip?.status != TripStatus.PENDING) {
            val scansResult = `$this`.getTripShipmentScanList(`$tripId`)
            if (scansResult !is ApiResult.Success) return `$this`.mapError(scansResult)
            scansResult.value?.data
        } else {
            val scansResult = `$this`.getAllTripScans(`$tripId`)
            if (scansResult !is ApiResult.Success) return `$this`.mapError(scansResult)
            scansResult.value?.data
        }
        // Trip scans are fetched whatever the trip's status.
        val tripScansResult = `$this`.getTripScans(`$tripId`)
        if (tripScansResult !is ApiResult.Success) return `$this`.mapError(tripScansResult)
        val tripScans = tripScansResult.value?.data
        // Stays empty for a pending trip that has no primary driver or whose primary driver has no
        // driverId.
        var shipmentScans: List<TripShipmentScan> = emptyList()
        if (TripStatus.PENDING != trip?.status) {
            val shipmentScansResult = `$this`.getTripShipmentScans(`$tripId`)
            if (shipmentScansResult !is ApiResult.Success) return `$this`.mapError(shipmentScansResult)
            shipmentScans = shipmentScansResult.value?.data ?: emptyList()
        } else {
            // Only the first driver flagged primary is used. The trip is known to be non-null here
            // because its status matched PENDING.
            val currentDriver = trip.drivers?.firstOrNull { it.primary }
            val driverId = currentDriver?.driverId
            if (driverId != null) {
                val shipmentsResult = `$this`.getTripShipments(driverId)
                if (shipmentsResult !is ApiResult.Success) {
                    // Rebuilt by hand instead of going through mapError. Any other non-success
                    // type becomes Failure(null).
                    return when (shipmentsResult) {
                        is ApiResult.Error -> ApiResult.Error(shipmentsResult.code, shipmentsResult.body)
                        is ApiResult.Failure -> ApiResult.Failure(shipmentsResult.throwable)
                        else -> ApiResult.Failure(null)
                    }
                }
                // Assumes a successful response carries a value; a null value throws
                // NullPointerException here.
                val shipments = shipmentsResult.value!!.data
                // Pending trips have no scans yet, so the driver's shipments are shown as van inbound scans
                shipmentScans = shipments.map { item ->
                    TripShipmentScan(0L, ShipmentScanType.SHIPMENT_VAN_INBOUND, item)
                }
            }
        }
        // A null trip is detected only after all scan calls have run, and the fetched scan data is
        // then discarded.
        if (trip == null) return ApiResult.Success(null)
        return ApiResult.Success(
            trip.copy(
                scans = scans,
                tripScans = tripScans,
                shipmentScans = shipmentScans,
            )
        )
    }
}
