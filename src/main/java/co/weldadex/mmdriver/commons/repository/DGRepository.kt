/*
 * Declares the suspending operations for DG parcel checks, hubs and shipments. DGRepositoryImpl
 * fulfils each one by running the matching ApiService call on an injected dispatcher.
 */
package co.weldadex.mmdriver.commons.repository

import co.weldadex.mmdriver.commons.model.request.CreateDgShipmentRequest
import co.weldadex.mmdriver.commons.model.request.DgShipmentsRequest
import co.weldadex.mmdriver.commons.model.response.DGTIDResponse
import co.weldadex.mmdriver.commons.model.response.DgHubsResponse
import co.weldadex.mmdriver.commons.model.response.DgShipmentResponse
import co.weldadex.mmdriver.commons.model.response.ListResponse

interface DGRepository {
    suspend fun checkParcelValue(value: String) :DGTIDResponse
    suspend fun fetchDgHubs(): DgHubsResponse
    suspend fun createDgShipment(createDgShipmentRequest: CreateDgShipmentRequest): DgShipmentResponse
    /**
     * Results come wrapped in ListResponse, and only the request's createdBy, transitBy and
     * receivedBy values reach the service.
     */
    suspend fun fetchDgShipments(dgShipmentsRequest: DgShipmentsRequest): ListResponse<DgShipmentResponse>
}
