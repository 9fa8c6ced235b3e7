/*
 * Emits LOADING, then SUCCESS or ERROR, for a status update built from the view model's trip id
 * and selectedIndex, feeding the LiveData returned by submitTruckUtilization.
 */
package app.privirio

import androidx.lifecycle.LiveDataScope
import api.call.ApiResult
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.Status

class SubmitTruckUtilizationCoroutine(private val viewModel: PriviRioViewModel) {

    suspend fun submit(emitter: LiveDataScope<Resource<Any>>) {
        // With no trip, nothing is emitted, so observers never leave their initial state.
        if (viewModel.trip == null) return

        emitter.emit(Resource(Status.LOADING, null, null))

        // Both error branches fall back to "Unknown Error" when no message is available.
        when (val res = viewModel.tripRepository.updateTripStatus(viewModel.trip!!.id, viewModel.selectedIndex)) {
            is ApiResult.ApiError -> {
                val message = res.body?.error?.message ?: "Unknown Error"
                emitter.emit(Resource(Status.ERROR, null, message))
            }
            is ApiResult.Success -> {
                emitter.emit(Resource(Status.SUCCESS, null, null))
            }
            is ApiResult.UnknownError -> {
                val message = res.error?.message ?: "Unknown Error"
                emitter.emit(Resource(Status.ERROR, null, message))
            }
        }

    }
}
