/*
 * Emits loading first, then fetches the DG hubs and routes the outcome. API and unknown errors go
 * to handoverFailed with whatever message is available. On success, the hub response goes to
 * createDgShipment on the same collector.
 */
package app.callbacks

import androidx.lifecycle.LiveDataScope
import api.call.ApiResult
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.DgHubsResponse

suspend fun DgSignOffViewModel.createDgShipmentCoroutine(
    collector: LiveDataScope<Resource<Any?>>
) {
    collector.emit(Resource.loading(null))

    val hubResponse = dgRepository.getDgHubs()

    when (hubResponse) {
        is ApiResult.ApiError -> {
            val depError = hubResponse.body
            collector.handoverFailed(depError?.error?.message, null)
        }

        is ApiResult.UnknownError -> {
            val exception = hubResponse.error
            collector.handoverFailed(exception?.message, exception)
        }

        is ApiResult.Success -> {
            // The cast throws ClassCastException if the success body is not a DgHubsResponse.
            collector.createDgShipment(hubResponse.body as DgHubsResponse)
        }
    }
}
