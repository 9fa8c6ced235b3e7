/*
 * Builds and shows the confirmation dialog for cancelling a DG shipment collection, picking the
 * message by destination, and passes CancelCollectionCallback as the continuation.
 */
package app.callbacks

import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.shared.ShipmentDetail
import co.weldadex.mmdriver.features.dgscan.DgSummaryFragment

class CancelCollectionDialog(
    private val fragment: DgSummaryFragment
) : (ShipmentDetail) -> Unit {
    override fun invoke(shipmentDetail: ShipmentDetail) {
        fragment.apply {
            // When args.toWarehouse is true, the warning names the shipment id as text and its
            // orders count; otherwise a fixed cancel message is used.
            val message = if (args.toWarehouse) {
                getString(
                    R.string.remove_warehouse_dg_warning,
                    shipmentDetail.id.toString(),
                    shipmentDetail.ordersCount
                )
            } else {
                getString(R.string.cancel_collection_message)
            }
            // The positive button is given the go-back label.
            showConfirmDialog(
                title = getString(R.string.cancel_collection),
                message = message,
                positiveButtonTitle = getString(R.string.common_go_back),
                continuation = CancelCollectionCallback(this, shipmentDetail)
            )
        }
    }
}
