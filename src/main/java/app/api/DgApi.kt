/*
 * Declares the suspend calls behind the Dg shipment flow: look up a TID or the hub list, then
 * fetch, create or list shipments, and hand one over.
 */
package app.api

import api.call.ApiResult
import co.weldadex.mmdriver.commons.model.request.CreateDgShipmentRequest
import co.weldadex.mmdriver.commons.model.request.DgShipmentsRequest
import co.weldadex.mmdriver.commons.model.request.HandoverDgShipmentRequest
import co.weldadex.mmdriver.commons.model.response.DGTIDResponse
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.DgHubsResponse
import co.weldadex.mmdriver.commons.model.response.DgShipmentResponse
import co.weldadex.mmdriver.commons.model.response.HandoverDgShipmentResponse
import co.weldadex.mmdriver.commons.model.response.ListResponse

/**
 * Every call returns ApiResult typed with DepartErrorResponse as the error side.
 */
interface DgApi {
    suspend fun getDgTid(id:String): ApiResult<DGTIDResponse, DepartErrorResponse>
    suspend fun getDgHubs(): ApiResult<DgHubsResponse, DepartErrorResponse>
    suspend fun getDgShipment(id:String): ApiResult<DgShipmentResponse, DepartErrorResponse>
    suspend fun createDgShipment(request: CreateDgShipmentRequest): ApiResult<DgShipmentResponse, DepartErrorResponse>
    /**
     * Listing is driven by a DgShipmentsRequest and wraps its results in ListResponse, whereas
     * getDgShipment and createDgShipment each return a single DgShipmentResponse.
     */
    suspend fun getDgShipments(request: DgShipmentsRequest): ApiResult<ListResponse<DgShipmentResponse>, DepartErrorResponse>
    /**
     * Handover needs both the shipment id and a HandoverDgShipmentRequest, and its success type is
     * HandoverDgShipmentResponse rather than the shipment itself.
     */
    suspend fun handoverDgShipment(id:String, request: HandoverDgShipmentRequest): ApiResult<HandoverDgShipmentResponse, DepartErrorResponse>
}
