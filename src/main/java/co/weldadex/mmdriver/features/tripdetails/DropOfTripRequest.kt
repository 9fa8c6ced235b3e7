/*
 * Turns a trip id into a Deferred trip by fetching it through the view model's repository.
 */
package co.weldadex.mmdriver.features.tripdetails

import co.weldadex.mmdriver.commons.model.response.Trip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal class DropOfTripRequest(
    private val viewModel: TripDetailViewModel,
    private val scope: CoroutineScope
) : (Long) -> Deferred<Trip> {
    override operator fun invoke(tripId: Long): Deferred<Trip> {
        // The fetch starts right away in the given scope, and any failure from getTripById is
        // rethrown when the result is awaited.
        return scope.async { viewModel.tripRepository.getTripById(tripId) }
    }
}
