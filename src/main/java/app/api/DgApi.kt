package app.api

import api.call.ApiResult
import co.weldadex.mmdriver.commons.model.request.CreateDgShipmentRequest
import co.weldadex.mmdriver.commons.model.request.DgShipmentsRequest
import co.weldadex.mmdriver.commons.model.request.HandoverDgShipmentRequest
import co.weldadex.mmdriver.commons.model.response.DGTIDResponse
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.DgHubsResponse
import co.weldadex.mmdriver.commons.model.response.DgShipmentResponse

/**
 * The three getters return ApiResult typed with DepartErrorResponse as the error side.
 */
interface DgApi {
    suspend fun getDgTid(id:String): ApiResult<DGTIDResponse, DepartErrorResponse>
    suspend fun getDgHubs(): ApiResult<DgHubsResponse, DepartErrorResponse>
    suspend fun getDgShipment(id:String): ApiResult<DgShipmentResponse, DepartErrorResponse>
    /**
     * This and the next two return nothing, so callers get no response body through them.
     */
    suspend fun createDgShipment(request: CreateDgShipmentRequest)
    suspend fun getDgShipments(request: DgShipmentsRequest)
    suspend fun handoverDgShipment(id:String, request: HandoverDgShipmentRequest)
}
