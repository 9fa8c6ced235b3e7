package app.callbacks

import androidx.lifecycle.LiveDataScope
import api.call.ApiResult
import app.security.Resource
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.DgHubsResponse

suspend fun DgScanViewModel.createDgShipmentCoroutine(
    collector: LiveDataScope<Resource<String>>
) {
    // Loading is emitted before the hub request so observers can show progress while it runs.
    collector.emit(Resource.loading())

    val hubResponse = dgRepository.getDgHubs()

    when (hubResponse) {
        is ApiResult.ApiError -> {
            // The error body is read as DepartErrorResponse. A null body leaves the message null.
            val depError = hubResponse.body as DepartErrorResponse?
            emitFailure(collector, errorMsg = depError?.error?.message, exception = null)
        }

        is ApiResult.UnknownError -> {
            val exception = hubResponse.error
            emitFailure(collector, errorMsg = exception?.message, exception = exception)
        }

        is ApiResult.Success -> {
            // Only a successful hub lookup goes on to createDgShipment, which receives the same
            // collector.
            createDgShipment(collector, hubResponse.value as DgHubsResponse)
        }
    }
}
