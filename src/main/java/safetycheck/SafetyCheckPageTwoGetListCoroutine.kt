package safetycheck

import api.call.ApiResult
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import app.security.Resource

// Resource status: 1 success, 2 error, 3 loading
suspend fun SafetyCheckPageTwoViewModel.getList() {
    liveData.value = Resource(3, null, null)
    val response = safetyCheckRepository.getSafetyChecks()
    when (response) {
        is ApiResult.Success -> {
            response.value?.data?.let { data ->
                checkItems.apply {
                    // Cleared before refilling so a repeated fetch replaces the items instead of
                    // appending. External items always come before internal ones.
                    clear()
                    addAll(data.external ?: emptyList())
                    addAll(data.internal ?: emptyList())
                }
                externalItems.value = data.external
                internalItems.value = data.internal
            }
            // Success is posted even when the body has no data, so the earlier lists stay as they
            // were.
            liveData.value = Resource(1, null, null)
        }
        is ApiResult.ApiError -> {
            val msg = (response.body as DepartErrorResponse?)?.error?.message ?: "Unknown Error"
            liveData.value = Resource(2, null, msg)
        }
        is ApiResult.UnknownError -> {
            liveData.value = Resource(2, null, response.error?.message ?: "Unknown Error")
        }
    }
}
