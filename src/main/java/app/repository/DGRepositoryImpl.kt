/*
 * Implements DgApi by handing each call to the HubApi wrapper inside withContext on the injected
 * dispatcher, so the request runs there rather than on the caller's context. Each method returns
 * the wrapper's result unchanged, success or error. The class holds no state beyond its two
 * constructor values, so its methods can be called in any order.
 */
package app.repository

import api.call.ApiResult
import app.api.DgApi
import app.network.HubApi
import co.weldadex.mmdriver.commons.model.request.CreateDgShipmentRequest
import co.weldadex.mmdriver.commons.model.request.DgShipmentsRequest
import co.weldadex.mmdriver.commons.model.request.HandoverDgShipmentRequest
import co.weldadex.mmdriver.commons.model.response.DGTIDResponse
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.DgHubsResponse
import co.weldadex.mmdriver.commons.model.response.DgShipmentResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DGRepositoryImpl(
    private val apiServiceWrapper: HubApi,
    private val dispatcher: CoroutineDispatcher
) : DgApi {
    override suspend fun getDgTid(tid: String): ApiResult<DGTIDResponse, DepartErrorResponse> {
        return withContext(dispatcher) {
            // The tid is fetched through the wrapper's getDgOrder, so a change to that endpoint
            // affects this method.
            apiServiceWrapper.getDgOrder(tid)
        }
    }

    override suspend fun getDgHubs(): ApiResult<DgHubsResponse, DepartErrorResponse> {
        return withContext(dispatcher) {
            apiServiceWrapper.getDgHubs()
        }
    }

    override suspend fun getDgShipment(shipmentId: String): ApiResult<DgShipmentResponse, DepartErrorResponse> {
        return withContext(dispatcher) {
            apiServiceWrapper.getDgShipment(shipmentId)
        }
    }

    /**
     * No return type is declared, so this method's type follows whatever the wrapper's
     * createDgShipment returns.
     */
    override suspend fun createDgShipment(request: CreateDgShipmentRequest) = withContext(dispatcher) {
        apiServiceWrapper.createDgShipment(request)
    }

    /**
     * Only createdBy, transitBy, receivedBy and hasBeenReceived are read from the request and
     * passed as separate arguments; an unset filter is sent empty.
     */
    override suspend fun getDgShipments(request: DgShipmentsRequest) = withContext(dispatcher) {
        // run lets the request's fields be read without qualification; orEmpty turns a null filter
        // into an empty string, while hasBeenReceived gets no default and is passed as it is.
        request.run {
            apiServiceWrapper.listDgShipments(
                createdBy = createdBy.orEmpty(),
                transitBy = transitBy.orEmpty(),
                receivedBy = receivedBy.orEmpty(),
                hasBeenReceived = hasBeenReceived
            )
        }
    }

    /**
     * The system id goes in separately from the request body.
     */
    override suspend fun handoverDgShipment(systemId: String, request: HandoverDgShipmentRequest) = withContext(dispatcher) {
        // Like createDgShipment, the return type is inferred from the wrapper call.
        apiServiceWrapper.handoverDgShipment(systemId, request)
    }

}
