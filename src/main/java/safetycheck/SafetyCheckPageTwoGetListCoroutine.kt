/*
 * Loads the safety check items for the second page and sets the view model's liveData directly,
 * which LiveData allows only on the main thread. The SUCCESS resource carries no data, so
 * observers read externalItems and internalItems instead.
 */
package safetycheck

import api.call.ApiResult
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.Status

suspend fun SafetyCheckPageTwoViewModel.getList() {
    liveData.value = Resource(Status.LOADING, null, null)
    val response = safetyCheckRepository.getSafetyChecks()
    when (response) {
        is ApiResult.Success -> {
            response.body.data?.let { data ->
                checkItems.apply {
                    // checkItems is rebuilt with the external items first and then the internal
                    // ones, and a null group adds nothing.
                    clear()
                    addAll(data.external ?: emptyList())
                    addAll(data.internal ?: emptyList())
                }
                externalItems.value = data.external
                internalItems.value = data.internal
            }
            liveData.value = Resource(Status.SUCCESS, null, null)
        }
        is ApiResult.ApiError -> {
            val msg = response.body?.error?.message ?: "Unknown Error"
            liveData.value = Resource(Status.ERROR, null, msg)
        }
        is ApiResult.UnknownError -> {
            liveData.value = Resource(Status.ERROR, null, response.error?.message ?: "Unknown Error")
        }
    }
}
