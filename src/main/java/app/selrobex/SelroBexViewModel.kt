package app.selrobex

import androidx.lifecycle.ViewModel
import app.api.MawbApi
import co.weldadex.mmdriver.commons.model.MawbShipment

class SelroBexViewModel(val mawbRepository: MawbApi) : ViewModel() {
    var scannedShipments = emptyList<MawbShipment>()
    /**
     * Both start empty. LoadDataCoroutine replaces one or the other on each successful load.
     */
    var shipments = scannedShipments
}
