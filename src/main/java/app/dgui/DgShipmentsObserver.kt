/*
 * Navigates from the driver tab to the summary screen whenever the observed sign-off data emits.
 */
package app.dgui

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import co.weldadex.mmdriver.commons.enums.DgScanType
import co.weldadex.mmdriver.commons.model.shared.ShipmentDetail
import co.weldadex.mmdriver.commons.utils.Resource

class DgShipmentsObserver<T>(private val fragment: DgDriverFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // The unchecked cast assumes each emitted value is a Resource holding a list of
        // ShipmentDetail.
        val resource = t as Resource<MutableList<ShipmentDetail>>
        // This runs on every emission, whatever the status. The array is null when the resource
        // has no data.
        val nav = ActionDgDashboardToSummary(
            DgScanType.SHIPMENT,
            resource.data?.toTypedArray(),
            true,
        )
        fragment.findNavController().navigate(nav)
    }
}
