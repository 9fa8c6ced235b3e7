/*
 * Declares shipment search by ShipmentSearchRequest and the assignment of shipment ids to a trip,
 * both returning ApiResult with DepartErrorResponse on failure.
 */
package app.api

import api.call.ApiResult
import co.weldadex.mmdriver.commons.model.request.ShipmentSearchRequest
import co.weldadex.mmdriver.commons.model.response.DataBooleanResponse
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.ShipmentSearch

interface ShipmentSearchApi {
    /**
     * The success payload is the nested ShipmentSearch.ShipmentSearchResponse type.
     */
    suspend fun searchShipments(request: ShipmentSearchRequest): ApiResult<ShipmentSearch.ShipmentSearchResponse, DepartErrorResponse>
    /**
     * Assigns (approves) the given shipments to the trip for the logged-in driver.
     */
    suspend fun assignShipments(tripId: Long, shipmentIds: List<Long>): ApiResult<DataBooleanResponse, DepartErrorResponse>
}
