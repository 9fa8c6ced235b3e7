/*
 * Submits a manifest of shipment ids with an approver name and reports the outcome as LiveData of
 * Resource states. The liveData block runs once observed. It first emits LOADING, then emits one
 * SUCCESS or ERROR by mapping the three ApiResult cases.
 */
package app.mawb.summary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import api.call.ApiResult
import app.api.MawbApi
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.Status
import co.weldadex.mmdriver.commons.model.request.MawbManifestRequest
import co.weldadex.mmdriver.commons.model.response.SuccessData

class MawbScanSummaryViewModel(val mawbRepository: MawbApi) :
    ViewModel() {

    fun submitManifest(shipmentIds: List<Long>, approverName: String) =
        liveData<Resource<SuccessData>> {
            // Emit an in-progress state before the request is sent
            emit(Resource(Status.LOADING, null, null))
            val request = MawbManifestRequest(shipmentIds, approverName)
            // The when is exhaustive over these three results, so each request ends in exactly one
            // final emission after LOADING.
            when (val result = mawbRepository.submitMawbManifest(request)) {
                is ApiResult.ApiError -> {
                    // An API error with no message in its body falls back to "Unknown Error", so
                    // both ERROR branches always carry text for the toast.
                    val message = result.body?.error?.message ?: "Unknown Error"
                    emit(Resource(Status.ERROR, null, message))
                }
                is ApiResult.Success -> {
                    // SUCCESS may carry null data when the response body or its data is null.
                    emit(Resource(Status.SUCCESS, result.body?.data, null))
                }
                is ApiResult.UnknownError -> {
                    val message = result.error?.message ?: "Unknown Error"
                    emit(Resource(Status.ERROR, null, message))
                }
            }
        }
}
