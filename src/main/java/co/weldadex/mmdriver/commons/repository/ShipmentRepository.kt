/*
 * Declares suspending shipment lookups by search request or by a list of shipment ids; both return
 * ShipmentSearch.ShipmentSearchResponse, so results are handled alike.
 */
package co.weldadex.mmdriver.commons.repository

import co.weldadex.mmdriver.commons.model.request.ShipmentSearchRequest
import co.weldadex.mmdriver.commons.model.response.ShipmentSearch

interface ShipmentRepository {
    suspend fun searchShipment(shipmentSearchRequest: ShipmentSearchRequest): ShipmentSearch.ShipmentSearchResponse

    suspend fun getShipmentsByShipmentIds(shipmentIds: List<Long>): ShipmentSearch.ShipmentSearchResponse
}
