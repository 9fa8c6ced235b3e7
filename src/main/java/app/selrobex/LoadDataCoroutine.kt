/*
 * Each invocation makes exactly one repository request and emits two states. The view model's
 * lists change only on success, so an error leaves the earlier list in place.
 */
package app.selrobex

import androidx.lifecycle.LiveDataScope
import api.call.ApiResult
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.Status
import co.weldadex.mmdriver.commons.model.MawbShipment
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse

// Emits the loading state, fetches the MAWB shipments and stores the loaded list on the view model.
class LoadDataCoroutine(
    private val viewModel: SelroBexViewModel,
    private val mawbId: Long,
    private val scanned: Boolean,
) {

    suspend operator fun invoke(liveData: LiveDataScope<Resource<List<MawbShipment>>>) {
        liveData.emit(Resource(Status.LOADING, null, null))
        when (val result = viewModel.mawbRepository.getMawbShipments(mawbId, scanned)) {
            is ApiResult.ApiError -> {
                // An error body without a message yields the text Unknown Error.
                val message = result.body?.error?.message ?: "Unknown Error"
                liveData.emit(Resource(Status.ERROR, null, message))
            }
            is ApiResult.Success -> {
                val data = result.body
                val list = data?.data?.scans
                // A missing body or scans field is emitted as SUCCESS with null data.
                liveData.emit(Resource(Status.SUCCESS, list, null))
                // The view model gets an empty list instead of null, so its size reads zero.
                val shipments = list ?: emptyList()
                // The scanned flag picks which list is replaced, matching the request made above.
                if (scanned) {
                    viewModel.scannedShipments = shipments
                } else {
                    viewModel.shipments = shipments
                }
            }
            is ApiResult.UnknownError -> {
                val throwable = result.error
                val message = throwable?.message ?: "Unknown Error"
                liveData.emit(Resource(Status.ERROR, null, message))
            }
        }
    }
}
