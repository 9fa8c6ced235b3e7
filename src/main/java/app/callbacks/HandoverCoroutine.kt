package app.callbacks

import androidx.lifecycle.LiveDataScope
import api.call.ApiResult
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.Status

// Handover block: emits loading, fetches the hubs and then hands over or emits the failure.
internal class HandoverCoroutine(
    private val viewModel: DgSignOffViewModel,
    private val hubId: String,
    private val dgNumber: String
) : suspend (LiveDataScope<Resource<Any?>>) -> Unit {

    /**
     * Result types other than the three handled ones emit nothing after the first value.
     */
    override suspend fun invoke(scope: LiveDataScope<Resource<Any?>>) {
        // Emitted before the request, so observers have a state while the hubs load.
        scope.emit(Resource(Status.LOADING, null, null))
        val handoverResult = viewModel.dgRepository.getDgHubs()
        if (handoverResult is ApiResult.ApiError) {
            // A null error body gives a null message to handoverFailed.
            val errorResponse = handoverResult.body
            val message = errorResponse?.error?.message
            with(viewModel) { scope.handoverFailed(message, null) }
        } else if (handoverResult is ApiResult.Success) {
            val hubsResponse = handoverResult.body
            with(viewModel) { scope.handover(hubsResponse, hubId, dgNumber) }
        } else if (handoverResult is ApiResult.UnknownError) {
            val throwable = handoverResult.error
            // Both the message and the throwable are passed, so handoverFailed also gets the cause.
            with(viewModel) { scope.handoverFailed(throwable?.message, throwable) }
        }
    }
}
