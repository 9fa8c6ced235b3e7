package safetycheck

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import api.call.ApiResult
import app.security.Resource
import co.weldadex.mmdriver.commons.model.request.TripSafetyCheckSubmissionRequest
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse

class SubmitSafetyCheckCoroutine(
    private val viewModel: SafetyCheckPageThreeViewModel,
    private val tripId: Long,
    private val request: TripSafetyCheckSubmissionRequest
) {
    /**
     * The block starts only once the LiveData gets an active observer.
     */
    val liveData: LiveData<Resource<Any>> = liveData {

        // Emitted before the repository call so observers get a state right away.
        emit(Resource(3, null, null))

        val result = viewModel.safetyCheckRepository.submitSafetyCheck(tripId, request)

        when (result) {

            is ApiResult.Success -> {
                emit(Resource(1, null, null))
            }

            is ApiResult.ApiError -> {
                // A non-null body of another type would throw ClassCastException here.
                val departErrorResponse = result.body as DepartErrorResponse?
                emit(
                    Resource(2, null, departErrorResponse?.error?.message ?: "Unknown Error")
                )
            }

            is ApiResult.UnknownError -> {
                // The throwable is passed along, with "Unknown Error" when it has no message.
                emit(
                    Resource(2, result.error, result.error?.message ?: "Unknown Error")
                )
            }
        }
    }
}
