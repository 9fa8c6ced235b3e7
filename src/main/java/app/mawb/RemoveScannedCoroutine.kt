/*
 * Emits a loading Resource and then exactly one success or error Resource, built from the
 * getMawbStatus result of the list view model's repository.
 */
package app.mawb

import androidx.lifecycle.LiveDataScope
import api.call.ApiResult
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.Status
import co.weldadex.mmdriver.commons.model.response.SuccessData

suspend fun LiveDataScope<Resource<SuccessData>>.removeScannedCoroutine(viewModel: MawbScannedListViewModel) {
    // status 3 is loading, 2 is an error with a message, 1 is success with data
    emit(Resource(Status.LOADING, null, null))
    val response = viewModel.mawbRepository.getMawbStatus()
    when (response) {
        is ApiResult.ApiError -> {
            val res = response.body
            // A missing body, error or message falls back to "Unknown Error", so every ERROR
            // Resource carries text.
            val message = res?.error?.message ?: "Unknown Error"
            emit(Resource(Status.ERROR, null, message))
        }
        is ApiResult.Success -> {
            val res = response.body
            val resultData = res?.data
            // resultData is null when the body or its data is absent, and it is still emitted as
            // SUCCESS.
            emit(Resource(Status.SUCCESS, resultData, null))
        }
        is ApiResult.UnknownError -> {
            val message = response.error?.message ?: "Unknown Error"
            emit(Resource(Status.ERROR, null, message))
        }
    }
}
