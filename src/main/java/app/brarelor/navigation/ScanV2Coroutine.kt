/*
 * Removes one shipment from the trip by id, emitting Loading first and then an outcome. An id not
 * found in the view model's shipment list emits NonErrorShipment without calling the API. On
 * success the shipment is tracked, its id is appended to scannedIds and its stored trip scan is
 * sent back. On an error the response message, or "Unknown Error", is emitted.
 */
package app.brarelor.navigation

import androidx.lifecycle.LiveDataScope
import api.call.ApiResult
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.enums.ScanAction

suspend fun ScanRemoveViewModel.scanV2Coroutine(shipmentId: String, result: LiveDataScope<ShipmentScanResult>) {
    result.emit(ShipmentScanResult.Loading)

    val shipment = shipments.find {it.shipmentId.toString() == shipmentId}

    if (shipment == null) {
        result.emit(ShipmentScanResult.NonErrorShipment(shipmentId))
        return
    }

    // The Triple is passed in the order second, first, third; trip and scanParam must already be
    // set.
    val scanResponse = tripRepository.scanTripShipment(trip.id, shipmentId, scanParam.second, scanParam.first, scanParam.third, ScanAction.DELETE)

    when(scanResponse) {
        is ApiResult.Success -> {
            // Call tracker
            shipments.find { it.shipmentId.toString() == shipmentId }?.also {
                tracker.trackVanScanResult(trip, it)
            }

            // Add id to list that has been scanned.
            scannedIds.add(shipmentId)

            val tripScan = shipments.find { it.shipmentId.toString() == shipmentId }?.scanResult?.tripShipmentScan

            result.emit(ShipmentScanResult.Success(shipmentId, tripShipmentScan = tripScan))
        }

        is ApiResult.ApiError -> {
            // Error scan result

            val throwable = scanResponse.body?.error?.message ?: "Unknown Error"
            result.emit(ShipmentScanResult.Error(shipmentId, throwable))
        }
        is ApiResult.UnknownError -> {
            // Error ApiCall
            val throwable = scanResponse.error?.message ?: "Unknown Error"
            result.emit(ShipmentScanResult.Error(shipmentId, throwable))
        }
    }
}
