package app.api

import api.call.ApiResult
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.ShipmentSearch
import co.weldadex.mmdriver.commons.model.request.ShipmentSearchRequest
import co.weldadex.mmdriver.commons.model.shared.Shipment

interface ShipmentSearchApi {
    suspend fun searchShipments(request: ShipmentSearchRequest): ApiResult<ShipmentSearch.ShipmentSearchResponse, DepartErrorResponse>
    /**
     * Returns nothing, so the outcome of the assignment is not visible to the caller.
     */
    suspend fun assignShipments(tripId: Long, shipments: List<Shipment>)
}
