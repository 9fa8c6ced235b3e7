/*
 * Removes one scan from the trip through the API and streams the outcome into LiveData: Loading
 * first, then Success or Error for the same id. It needs tripId and scanParam to be set on the
 * view model already.
 */
package discrepancy

import androidx.lifecycle.LiveDataScope
import api.call.ApiResult
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.enums.ScanAction
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse

suspend inline fun LiveDataScope<ShipmentScanResult>.removeScan(
    viewModel: DiscrepancyScanViewModel,
    id: String
) {
    emit(ShipmentScanResult.Loading)
    // Sends a DELETE scan action with hub values taken from scanParam and isInbound set to false.
    when (val result = viewModel.tripRepository.scanShipment(
        tripId = viewModel.tripId,
        shipmentId = id,
        hubId = viewModel.scanParam.second,
        hubSystemId = viewModel.scanParam.first,
        scanType = viewModel.scanParam.third,
        scanAction = ScanAction.DELETE,
        isInbound = false
    )) {
        is ApiResult.ApiError -> {
            // API errors use the message from the error body, or "Unknown Error" if the body or
            // its message is missing.
            val response = result.body as DepartErrorResponse?
            val errorMessage = response?.error?.message ?: "Unknown Error"
            emit(ShipmentScanResult.Error(id, errorMessage))
        }
        is ApiResult.Success -> {
            // Tracking happens only when a stored scan's shipment id as text equals id. No match
            // skips tracking but still emits Success.
            viewModel.scans.find { it.shipmentId.toString() == id }?.let {
                viewModel.tracker.trackHubScanResult(viewModel.trip, it)
            }
            emit(ShipmentScanResult.Success(id))
        }
        is ApiResult.UnknownError -> {
            // Unknown failures fall back to the same default text when the error or its message is
            // null.
            val errorMessage = result.error?.message ?: "Unknown Error"
            emit(ShipmentScanResult.Error(id, errorMessage))
        }
    }
}
