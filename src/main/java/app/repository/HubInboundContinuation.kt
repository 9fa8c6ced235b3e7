/*
 * Builds an InboundRequest from the hub, driver and three id sets captured from
 * TripRepositoryImpl.hubInbound, then submits it for one trip through the repository's apiService.
 */
package app.repository

import api.call.ApiResult
import co.weldadex.mmdriver.commons.model.request.InboundRequest
import co.weldadex.mmdriver.commons.model.shared.TripDriver

/** Suspend block of TripRepositoryImpl.hubInbound. */
class HubInboundContinuation(
    val `$hubId`: Long,
    val `$hubName`: String,
    val `$driver`: TripDriver,
    val `$scannedOrderIds`: HashSet<Long>,
    val `$scannedShipmentIds`: HashSet<Long>,
    val `$judolShipmentIds`: HashSet<Long>,
    val `$this`: TripRepositoryImpl,
    val `$tripId`: Long,
) {
    suspend fun invoke(): ApiResult<Unit> {
        // The scanned order and shipment ids go as pending ids and judolShipmentIds as removed
        // ids, each set passed as given.
        val inboundRequest = InboundRequest(
            hub = InboundRequest.Hub(
                id = `$hubId`,
                name = `$hubName`,
            ),
            driver = `$driver`,
            pendingOrderIds = `$scannedOrderIds`,
            pendingShipmentIds = `$scannedShipmentIds`,
            removedShipmentIds = `$judolShipmentIds`,
        )
        // The API result, success or not, is returned unchanged.
        val result = `$this`.apiService.submitHubInbound(`$tripId`, inboundRequest)
        return result
    }
}
