package co.weldadex.mmdriver.commons.repository.impl

import co.weldadex.mmdriver.commons.model.request.ShipmentSearchRequest
import co.weldadex.mmdriver.commons.model.response.ShipmentSearch
import co.weldadex.mmdriver.commons.repository.ShipmentRepository
import co.weldadex.mmdriver.commons.service.ApiService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * ShipmentRepositoryImpl class implements the ShipmentRepository interface, handling shipment-related operations such as
 * searching for a shipment and retrieving multiple shipments by their IDs through API calls.
 *
 * @property apiService The ApiService used to interact with the backend for shipment-related API calls.
 * @property dispatcher The CoroutineDispatcher used to execute operations asynchronously.
 */
class ShipmentRepositoryImpl @Inject constructor(
    private val apiService: ApiService,
    private val dispatcher: CoroutineDispatcher
) : ShipmentRepository {

    /**
     * Searches for a shipment based on the information in `ShipmentSearchRequest`.
     *
     * @param shipmentSearchRequest The shipment search request object containing the criteria to search for.
     * @return The shipment details as a `ShipmentSearchResponse` object.
     */
    override suspend fun searchShipment(shipmentSearchRequest: ShipmentSearchRequest) =
        withContext(dispatcher) {
            // The request object is forwarded unchanged, so all search criteria come from the
            // caller.
            apiService.searchShipment(shipmentSearchRequest)
        }
    /**
     * Retrieves multiple shipments by their shipment IDs.
     *
     * @param shipmentIds A list of shipment IDs to fetch details for.
     * @return A `ShipmentSearchResponse` containing the shipment details.
     */
    override suspend fun getShipmentsByShipmentIds(shipmentIds: List<Long>): ShipmentSearch.ShipmentSearchResponse {
        // The explicit return type fixes the result to ShipmentSearchResponse. return@withContext
        // leaves only the lambda, and its value becomes the function's result. Unlike the driver
        // lookup, the IDs are passed as a list and not joined into a string.
        return withContext(dispatcher) {
            // The two leading flags keep their defaults
            return@withContext apiService.searchShipmentsByIds(shipmentIds = shipmentIds)
        }
    }
}
