package app.privirio

import androidx.lifecycle.LiveDataScope
import api.call.ApiResult
import app.security.Resource

class SubmitTruckUtilizationCoroutine(private val viewModel: PriviRioViewModel) {

    // Resource status: 1 success, 2 error, 3 loading
    suspend fun submit(emitter: LiveDataScope<Resource<Any>>) {
        // Without a trip nothing is emitted, not even the loading state.
        if (viewModel.trip == null) return

        // Loading is emitted before the request so the UI can show progress.
        emitter.emit(Resource(3, null, null))

        // The selected index is sent as the new trip status.
        when (val res = viewModel.tripRepository.updateTripStatus(viewModel.trip!!.id, viewModel.selectedIndex)) {
            is ApiResult.ApiError -> {
                val message = res.body?.error?.message ?: "Unknown Error"
                emitter.emit(Resource(2, null, message))
            }
            is ApiResult.Success -> {
                emitter.emit(Resource(1, null, null))
            }
            is ApiResult.UnknownError -> {
                val message = res.error?.message ?: "Unknown Error"
                emitter.emit(Resource(2, null, message))
            }
        }

    }
}
