package app.api

import api.call.ApiResult
import co.weldadex.mmdriver.commons.model.response.DataBooleanResponse
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.ShipmentSearch
import co.weldadex.mmdriver.commons.model.request.ShipmentSearchRequest

interface ShipmentSearchApi {
    suspend fun searchShipments(request: ShipmentSearchRequest): ApiResult<ShipmentSearch.ShipmentSearchResponse, DepartErrorResponse>
    suspend fun assignShipments(tripId: Long, shipmentIds: List<Long>): ApiResult<DataBooleanResponse, DepartErrorResponse>
}
