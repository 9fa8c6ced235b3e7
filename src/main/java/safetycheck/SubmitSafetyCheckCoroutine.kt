/*
 * Wraps one safety-check submission in a LiveData. When it first gets an active observer, it emits
 * LOADING and calls the repository for the trip. It then emits SUCCESS, or ERROR with a message
 * taken from the result.
 */
package safetycheck

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import api.call.ApiResult
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.Status
import co.weldadex.mmdriver.commons.model.request.TripSafetyCheckSubmissionRequest

class SubmitSafetyCheckCoroutine(
    private val viewModel: SafetyCheckViewModel,
    private val tripId: Long,
    private val request: TripSafetyCheckSubmissionRequest
) {
    val liveData: LiveData<Resource<Any>> = liveData {

        emit(Resource(Status.LOADING, null, null))

        val result = viewModel.safetyCheckRepository.submitSafetyCheck(tripId, request)

        when (result) {

            is ApiResult.Success -> {
                emit(Resource(Status.SUCCESS, null, null))
            }

            is ApiResult.ApiError -> {
                // An API error takes its message from the response body's error field. A missing
                // body or message becomes "Unknown Error", as does a throwable without a message
                // below; that throwable is also passed on as the resource's data.
                val departErrorResponse = result.body
                emit(
                    Resource(Status.ERROR, null, departErrorResponse?.error?.message ?: "Unknown Error")
                )
            }

            is ApiResult.UnknownError -> {
                emit(
                    Resource(Status.ERROR, result.error, result.error?.message ?: "Unknown Error")
                )
            }
        }
    }
}
