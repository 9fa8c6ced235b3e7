/*
 * Turns one scanned value into a stream of shipment scan results: it emits Loading, fetches the
 * shipment for the value, then emits one outcome. API errors map only by code. A body without a
 * shipment is an error, and a set receivedBy means Completed. Otherwise the shipment is appended
 * to the view model's shared shipments list. This happens only when its id is not already present
 * and its transitBy differs from currentTransitBy.
 */
package app.callbacks

import androidx.lifecycle.LiveDataScope
import api.call.ApiResult
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.model.shared.ShipmentDetail

// Shipment scan block: looks up the scanned shipment and adds it unless completed or already scanned.
internal class OnScanShipmentContinuation(
    private val viewModel: DgSignOffViewModel,
    private val scanValue: String
) : suspend (LiveDataScope<ShipmentScanResult>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<ShipmentScanResult>) {
        scope.emit(ShipmentScanResult.Loading)
        val response = viewModel.dgRepository.getDgShipment(scanValue)
        if (response is ApiResult.ApiError) {
            val code = response.code
            // For example, 404 gives NotFound, 400 gives InvalidShipmentId, and 500 gives a
            // generic Error. The server's error message is not used here.
            if (code != 400) {
                if (code != 404) {
                    scope.emit(ShipmentScanResult.Error(scanValue, "Unknown Error"))
                } else {
                    scope.emit(ShipmentScanResult.NotFound(scanValue))
                }
            } else {
                scope.emit(ShipmentScanResult.InvalidShipmentId(scanValue))
            }
        } else if (response is ApiResult.Success) {
            val dgShipmentResponse = response.body
            val shipmentDetail: ShipmentDetail? = dgShipmentResponse?.shipment
            if (dgShipmentResponse == null || shipmentDetail == null) {
                scope.emit(ShipmentScanResult.Error(scanValue, "Unknown Error"))
            } else if (dgShipmentResponse.receivedBy != null) {
                scope.emit(ShipmentScanResult.Completed(scanValue))
            } else {
                val shipmentDetails = viewModel.shipments
                val isDuplicate = shipmentDetails.value!!.any { it.id == shipmentDetail.id }
                // A transitBy equal to currentTransitBy.value is reported as Duplicate, just like
                // a repeated id, and the shipment is not added.
                if (!isDuplicate && dgShipmentResponse.transitBy != viewModel.currentTransitBy.value) {
                    val list = shipmentDetails.value as ArrayList<ShipmentDetail>
                    list.add(shipmentDetail)
                    // Reassigning value notifies observers of shipments.
                    shipmentDetails.value = list
                    scope.emit(ShipmentScanResult.Success(scanValue))
                } else {
                    scope.emit(ShipmentScanResult.Duplicate(scanValue))
                }
            }
        } else if (response is ApiResult.UnknownError) {
            with(viewModel) { scope.throwError(scanValue, response.error) }
        }
    }
}
