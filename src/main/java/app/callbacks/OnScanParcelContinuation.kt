/*
 * Turns one scanned value into a stream of parcel scan results for a LiveData builder: it emits
 * Loading, asks the repository for the value's tracking id, then emits one outcome. A 404 becomes
 * InvalidShipmentId, a 410 becomes Completed, and other API errors carry the server's message. A
 * found tracking id is compared with the view model's shared scans list and appended to it unless
 * already there. Unknown failures are passed to the view model's throwError.
 */
package app.callbacks

import androidx.lifecycle.LiveDataScope
import api.call.ApiResult
import co.weldadex.mmdriver.commons.entity.DgParcelScan
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult

// Parcel scan block: looks up the tracking id of the scanned value and adds it unless already scanned.
internal class OnScanParcelContinuation(
    private val viewModel: DgSignOffViewModel,
    private val scanValue: String
) : suspend (LiveDataScope<ShipmentScanResult>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<ShipmentScanResult>) {
        scope.emit(ShipmentScanResult.Loading)
        val response = viewModel.dgRepository.getDgTid(scanValue)
        if (response is ApiResult.ApiError) {
            val code = response.code
            // A code of 500, for example, falls through to the final branch and becomes Error with
            // the server message.
            if (code == 404) {
                scope.emit(ShipmentScanResult.InvalidShipmentId(scanValue))
            } else if (code == 410) {
                scope.emit(ShipmentScanResult.Completed(scanValue))
            } else {
                val errorResponse = response.body
                // Uses "Unknown Error" when the body or its nested message is null.
                val msg = errorResponse?.error?.message ?: "Unknown Error"
                scope.emit(ShipmentScanResult.Error(scanValue, msg))
            }
        } else if (response is ApiResult.Success) {
            val dgTidResponse = response.body
            if (dgTidResponse == null) {
                scope.emit(ShipmentScanResult.Error(scanValue, "Unknown Error"))
            } else {
                val scannedParcels = viewModel.scans
                // The value!! means scans must hold a list before any scan runs. The comparison
                // uses the resolved trackingId, not the raw scan value, so two different scan
                // values that resolve to the same tracking id count as duplicates.
                val isDuplicate = scannedParcels.value!!.any {
                    it.isDuplicate(dgTidResponse.trackingId)
                }
                if (isDuplicate) {
                    scope.emit(ShipmentScanResult.Duplicate(scanValue))
                } else {
                    val scan = DgParcelScan(dgTidResponse.trackingId, scanValue)
                    val list = scannedParcels.value as ArrayList<DgParcelScan>
                    list.add(scan)
                    // Assigning the changed list back to value is what notifies observers of
                    // scans.
                    scannedParcels.value = list
                    scope.emit(ShipmentScanResult.Success(scanValue))
                }
            }
        } else if (response is ApiResult.UnknownError) {
            with(viewModel) { scope.throwError(scanValue, response.error) }
        }
    }
}
