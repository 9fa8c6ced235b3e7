package app.selrobex

import androidx.lifecycle.ViewModel
import api.call.ApiResult
import app.api.MawbApi
import co.weldadex.mmdriver.commons.model.MawbShipment

class SelroBexViewModel(val mawbRepository: MawbApi) : ViewModel() {
    var scannedShipments = emptyList<MawbShipment>()
    /**
     * Both start empty. LoadDataCoroutine replaces one or the other on each successful load.
     */
    var shipments = scannedShipments

    /**
     * Loads the MAWB's scanned or unscanned shipments, keeps them for the shipment-id list and
     * gives their count. A failed load keeps the list loaded before.
     */
    suspend fun getPcsCount(mawbId: Long, scanned: Boolean): Int {
        val result = mawbRepository.getMawbShipments(mawbId, scanned)
        if (result is ApiResult.Success) {
            if (scanned) scannedShipments = result.body.data.scans else shipments = result.body.data.scans
        }
        return if (scanned) scannedShipments.size else shipments.size
    }
}
