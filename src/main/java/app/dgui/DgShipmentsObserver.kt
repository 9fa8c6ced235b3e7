package app.dgui

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.security.Resource
import co.weldadex.mmdriver.commons.enums.DgScanType
import co.weldadex.mmdriver.commons.model.shared.ShipmentDetail

class DgShipmentsObserver<T>(private val fragment: DgDriverFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // The cast is unchecked; only observe a Resource holding a ShipmentDetail list. Null data
        // passes a null array.
        val resource = t as Resource<MutableList<ShipmentDetail>>
        val nav = ActionDgDashboardToShipmentPrompt(
            DgScanType.SHIPMENT,
            resource.data?.toTypedArray(),
            true,
        )
        fragment.findNavController().navigate(nav)
    }
}
