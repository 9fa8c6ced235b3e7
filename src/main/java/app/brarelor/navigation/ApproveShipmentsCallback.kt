/*
 * Approves every shipment in the given paths. The ids are gathered across all paths, with null
 * entries and null ids dropped, and sent with the fragment's trip id through
 * scanViewModel.approveShipments. The result is observed on the view lifecycle.
 */
package app.brarelor.navigation

import app.callbacks.shipmentApprovalObserver
import co.weldadex.mmdriver.commons.model.ErrorShipmentPathDto
import co.weldadex.mmdriver.features.brarelor.ReviewErrorShipmentsFragment

internal class ApproveShipmentsCallback(private val fragment : ReviewErrorShipmentsFragment) :
    Function1<List<ErrorShipmentPathDto>, Unit> {
    override fun invoke(paths: List<ErrorShipmentPathDto>) {
        val shipmentIds = paths.flatMap { it.shipmentList }
            .mapNotNull { it?.shipmentId }

        fragment.scanViewModel.approveShipments(shipmentIds, fragment.trip.id)
            .observe(fragment.viewLifecycleOwner, fragment.shipmentApprovalObserver(paths, shipmentIds))
    }
}
