/*
 * Loads one trip through the view model's repository and reports progress to a LiveData scope as
 * Resource values: loading first, then success or an error with a message. On success the trip is
 * stored on the view model, not emitted, so observers read it from there.
 */
package app.approval

import androidx.lifecycle.LiveDataScope
import api.call.ApiResult
import app.security.Resource
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.Trip

class GetTripLambda(
    private val viewModel: ApprovalViewModel,
    private val tripId: Long,
) {
    // Resource status: 3 = loading, 1 = success, 2 = error
    suspend operator fun invoke(collector: LiveDataScope<Resource<Trip>>) {
        // Emitted before the suspending repository call, so observers see loading while it runs.
        collector.emit(Resource(3, null, null))
        // An API error's message is taken from its body as DepartErrorResponse, falling back to
        // "Unknown Error".
        when (val response = viewModel.tripRepository.getTrip(tripId)) {
            is ApiResult.ApiError -> collector.emit(
                Resource(
                    2,
                    null,
                    (response.body as DepartErrorResponse?)?.error?.message ?: "Unknown Error"
                )
            )
            is ApiResult.Success -> {
                // Set before the success emit, so an observer reacting to success finds the trip
                // already stored.
                viewModel.trip = response.value
                collector.emit(Resource(1, null, null))
            }
            is ApiResult.UnknownError -> collector.emit(
                Resource(
                    2,
                    response.error,
                    response.error?.message ?: "Unknown Error"
                )
            )
        }
    }
}
