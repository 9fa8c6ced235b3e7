/*
 * Implements ShipmentSearchApi by sending shipment assignment and search calls to HubApi on the
 * injected dispatcher.
 */
package app.repository

import app.api.ShipmentSearchApi
import app.network.HubApi
import co.weldadex.mmdriver.commons.model.request.ShipmentIdsRequest
import co.weldadex.mmdriver.commons.model.request.ShipmentSearchRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import prefs.AppPreferences

class ShipmentRepositoryImpl(
    private val apiService: HubApi,
    private val dispatcher: CoroutineDispatcher,
    private val appConfig: AppPreferences
) : ShipmentSearchApi {

    override suspend fun assignShipments(tripId: Long, shipmentIds: List<Long>) = withContext(dispatcher) {
        // The driver id is read from AppPreferences on every call, so it is whatever the
        // preferences hold at that moment. The id list is wrapped in ShipmentIdsRequest.
        apiService.approveShipments(appConfig.getDriverId(), tripId, ShipmentIdsRequest(shipmentIds))
    }

    override suspend fun searchShipments(request: ShipmentSearchRequest) = withContext(dispatcher) {
        apiService.searchShipments(request)
    }
}
