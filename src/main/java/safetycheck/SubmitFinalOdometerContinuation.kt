/*
 * Calls the odometer submission endpoint for a trip and reports progress into a LiveData. It emits
 * LOADING first, then one SUCCESS or ERROR depending on the ApiResult.
 */
package safetycheck

import androidx.lifecycle.LiveDataScope
import api.call.ApiResult
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.Status
import co.weldadex.mmdriver.commons.model.request.TripSafetyCheckOdometerRequest

suspend fun LiveDataScope<Resource<Any?>>.submitFinalOdometer(
    viewModel: OdometerViewModel,
    tripId: Long,
    odometer: Long
) {
    emit(Resource(Status.LOADING, null, null))

    // The reading is wrapped in a request object. On success the response body is dropped and the
    // emitted data is null.
    when (val response = viewModel.safetyCheckRepository.submitOdometer(tripId, TripSafetyCheckOdometerRequest(odometer))) {
        is ApiResult.ApiError -> {
            // ApiError keeps no throwable. The message comes from the error body, or is "Unknown
            // Error" if any link in that chain is null.
            emit(Resource(Status.ERROR, null, response.body?.error?.message ?: "Unknown Error"))
        }
        is ApiResult.UnknownError -> {
            // UnknownError passes its throwable as data so observers can inspect it.
            emit(Resource(Status.ERROR, response.error, response.error?.message ?: "Unknown Error"))
        }
        is ApiResult.Success -> emit(Resource(Status.SUCCESS, null, null))
    }
}
