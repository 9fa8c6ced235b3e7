package app.mawb

import androidx.lifecycle.LiveDataScope
import api.call.ApiResult
import app.security.Resource
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.SuccessData
import co.weldadex.mmdriver.commons.model.response.SuccessStatusResponse

suspend fun LiveDataScope<Resource<SuccessData>>.removeScannedCoroutine(viewModel: MawbScannedListViewModel) {
    // status 3 is loading, 2 is an error with a message, 1 is success with data
    emit(Resource(3, null, null))
    val response = viewModel.mawbRepository.getMawbStatus()
    when (response) {
        is ApiResult.ApiError -> {
            val res = response.body as DepartErrorResponse?
            val message = res?.error?.message ?: "Unknown Error"
            emit(Resource(2, null, message))
        }
        is ApiResult.Success -> {
            val res = response.value as SuccessStatusResponse?
            val resultData = res?.data
            // A success with no body still emits status 1, with null data.
            emit(Resource(1, resultData, null))
        }
        is ApiResult.UnknownError -> {
            val message = response.error?.message ?: "Unknown Error"
            emit(Resource(2, null, message))
        }
    }
}
