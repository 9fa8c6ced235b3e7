package app.api

import co.weldadex.mmdriver.commons.model.request.ShipmentSearchRequest
import co.weldadex.mmdriver.commons.model.shared.Shipment

interface ShipmentSearchApi {
    suspend fun searchShipments(request: ShipmentSearchRequest)
    /**
     * Returns nothing, so the outcome of the assignment is not visible to the caller.
     */
    suspend fun assignShipments(tripId: Long, shipments: List<Shipment>)
}
