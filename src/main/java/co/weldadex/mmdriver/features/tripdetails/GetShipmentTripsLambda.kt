/*
 * Loads the shipment lists for one trip into the trip detail view model, with the work chosen by
 * trip status. Each call sets the shared loading state to LOADING, fills the model's shipment
 * fields and ends with SUCCESS, while any exception is logged and sets ERROR instead. TRANSIT and
 * ARRIVED trips build their lists from the trip alone. PENDING trips first search the repository
 * and await follow-up requests made in the caller's scope before publishing. Any other status
 * leaves the state at LOADING.
 */
package co.weldadex.mmdriver.features.tripdetails

import android.util.Log
import co.weldadex.mmdriver.base.ext.updateValue
import co.weldadex.mmdriver.commons.enums.LoadingState
import co.weldadex.mmdriver.commons.enums.ShipmentStatus
import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.commons.model.request.ShipmentSearchRequest
import co.weldadex.mmdriver.commons.model.response.Trip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitAll

internal class GetShipmentTripsLambda(
    private val model: TripDetailViewModel,
    private val tripStatus: TripStatus,
    private val trip: Trip
) {
    /**
     * The scope is handed to the mapping step that creates the deferred requests awaited in the
     * PENDING branch.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        model._loadingShipments.updateValue(LoadingState.LOADING)
        try {
            when (tripStatus) {
                TripStatus.TRANSIT, TripStatus.ARRIVED -> {
                    model._outboundedShipments.updateValue(model.buildOutboundedShipments(trip))
                    model._inboundedShipments.updateValue(model.buildInboundedShipments(trip))
                    model._shipmentToUnload.updateValue(model.buildToUnloadShipmentScans(trip))
                    model._shipmentStayOverInbound.updateValue(model.buildStayOverShipment(trip))
                    // SUCCESS is set only after all four lists are published, so observers see
                    // complete data when loading ends.
                    model._loadingShipments.updateValue(LoadingState.SUCCESS)
                }

                TripStatus.PENDING -> {
                    // Searches this trip's shipments whose status is AT_TRANSIT_HUB or TRANSIT; a
                    // failure here reaches the catch and sets ERROR.
                    val res = model.shipmentRepository.searchShipment(
                        ShipmentSearchRequest(
                            false,
                            false,
                            tripId = trip.id,
                            status = listOf("AT_TRANSIT_HUB", "TRANSIT")
                        )
                    )
                    val shipmentToAdd = model.buildShipmentToAdd(res.shipments)
                    // Only TRANSIT shipments feed the follow-up requests, and distinct drops
                    // repeated entries from the flat map before filtering, so each remaining entry
                    // is mapped to one request.
                    val shipmentRequests = res.shipments.filter { it.status == ShipmentStatus.TRANSIT }
                        .asSequence()
                        .flatMap(dropOfTripRequestFlatMap)
                        .distinct()
                        .filter(dropOfTripRequestFilter)
                        .map(dropOfTripRequestMap(model, scope))
                        .toList()
                    val tripMap = hashMapOf<Long, Trip>()
                    // awaitAll suspends until every deferred completes and rethrows the first
                    // failure, which the catch turns into ERROR.
                    shipmentRequests.awaitAll().forEach {
                        tripMap[it.id] = it
                    }

                    // Keeps the first entry per shipmentId, then sorts ascending; for example, ids
                    // 7, 3, 7 become 3, 7.
                    val shipmentStayOverOutbound =
                        model.buildStayOverShipment(trip)
                            .distinctBy { it.shipmentId }
                            .sortedBy { it.shipmentId }
                    val shipmentOutbound = model.buildOutboundedShipments(trip)
                        .sortedBy { it.shipmentId }

                    model._shipmentStayOverOutbound.updateValue(shipmentStayOverOutbound)
                    model._outboundedShipments.updateValue(shipmentOutbound)
                    model._shipmentToAdd.updateValue(shipmentToAdd)
                    model._loadingShipments.updateValue(LoadingState.SUCCESS)
                }

                else -> Unit
            }
        } catch (t: Exception) {
            // A null message is logged as "Unknown Error".
            Log.e("TripDetailViewModel", t.message ?: "Unknown Error")
            model._loadingShipments.updateValue(LoadingState.ERROR)
        }
    }
}
