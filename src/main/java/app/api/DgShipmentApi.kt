package app.api

import co.weldadex.mmdriver.commons.model.request.DgShipmentsRequest
import co.weldadex.mmdriver.commons.model.response.DgShipmentResponse

interface DgShipmentApi {
    suspend fun deleteStaffDgShipments()
    suspend fun departDgShipments()
    suspend fun arriveDgShipments()
    suspend fun updateDgShipment()
    /**
     * Stores the shipments from the server; a null list stores nothing.
     */
    suspend fun submitDgShipments(shipments: List<DgShipmentResponse>?)
    /**
     * Returns the list directly, not wrapped in ApiResult as DgApi's getters are; null when none
     * is stored.
     */
    suspend fun getAllFromRequest(request: DgShipmentsRequest): List<DgShipmentResponse>?
}
