/*
 * Runs once the cancel-collection dialog completes. It asks the fragment's view model to remove
 * the shipment by its id.
 */
package app.callbacks

import co.weldadex.mmdriver.commons.model.shared.ShipmentDetail
import co.weldadex.mmdriver.features.dgscan.DgSummaryFragment

class CancelCollectionCallback(
    private val fragment: DgSummaryFragment,
    private val shipmentDetail: ShipmentDetail
) : () -> Unit {
    override fun invoke() {
        val liveData = fragment.viewModel.removeDgShipment(shipmentDetail.id)
        // The result is observed against the view lifecycle by ShipmentRemoveObserver, which gets
        // the same fragment and shipment.
        liveData.observe(fragment.viewLifecycleOwner, ShipmentRemoveObserver(fragment, shipmentDetail))
    }
}
