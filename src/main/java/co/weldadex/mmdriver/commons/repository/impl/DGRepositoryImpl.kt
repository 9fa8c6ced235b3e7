/*
 * Implements DGRepository by moving each call onto the injected CoroutineDispatcher with
 * withContext and returning ApiService's result unchanged. The caller suspends until the service
 * call finishes on that dispatcher, and withContext rethrows any exception the service throws to
 * the caller.
 */
package co.weldadex.mmdriver.commons.repository.impl

import co.weldadex.mmdriver.commons.model.request.CreateDgShipmentRequest
import co.weldadex.mmdriver.commons.model.request.DgShipmentsRequest
import co.weldadex.mmdriver.commons.model.response.DGTIDResponse
import co.weldadex.mmdriver.commons.model.response.DgHubsResponse
import co.weldadex.mmdriver.commons.model.response.DgShipmentResponse
import co.weldadex.mmdriver.commons.model.response.ListResponse
import co.weldadex.mmdriver.commons.repository.DGRepository
import co.weldadex.mmdriver.commons.service.ApiService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DGRepositoryImpl @Inject constructor(val apiService: ApiService, val dispatcher: CoroutineDispatcher) :
    DGRepository {
    override suspend fun checkParcelValue(value: String): DGTIDResponse =
        withContext(dispatcher) { apiService.checkParcelValue(value = value) }

    override suspend fun fetchDgHubs(): DgHubsResponse =
        withContext(dispatcher) { apiService.fetchDgHubs() }

    /**
     * The request object is passed through as is, unlike fetchDgShipments, which unpacks its
     * request.
     */
    override suspend fun createDgShipment(createDgShipmentRequest: CreateDgShipmentRequest): DgShipmentResponse =
        withContext(dispatcher) { apiService.createDgShipment(request = createDgShipmentRequest) }

    override suspend fun fetchDgShipments(dgShipmentsRequest: DgShipmentsRequest): ListResponse<DgShipmentResponse> =
        withContext(dispatcher) {
            // The request is unpacked: only its createdBy, transitBy and receivedBy values are
            // read and passed as separate named arguments.
            apiService.fetchDgShipments(
                createdBy = dgShipmentsRequest.createdBy,
                transitBy = dgShipmentsRequest.transitBy,
                receivedBy = dgShipmentsRequest.receivedBy
            )
        }

}
