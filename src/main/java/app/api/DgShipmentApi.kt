/*
 * Declares suspend operations on Dg shipments: four take no arguments and return nothing, while
 * submission takes a nullable list and listing may return null.
 */
package app.api

import co.weldadex.mmdriver.commons.model.request.DgShipmentsRequest
import co.weldadex.mmdriver.commons.model.response.DgShipmentResponse

interface DgShipmentApi {
    suspend fun scanDgShipment()
    suspend fun departDgShipments()
    suspend fun arriveDgShipments()
    suspend fun updateDgShipment()
    /**
     * The call returns nothing.
     */
    suspend fun submitDgShipments(shipments: List<DgShipmentResponse>?)
    suspend fun getDgShipmentList(request: DgShipmentsRequest): List<DgShipmentResponse>?
}
