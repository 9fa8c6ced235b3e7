package app.tripdetail

import android.view.View
import app.ui.invokeSafely
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment

class ShipmentScanNavigationListener(
    val fragment: TripDetailFragment,
) : (View) -> Unit {

    override fun invoke(it: View) {
        // The click is tracked before navigating to the shipment scan screen.
        fragment.trackEvent(ScanButtonLogEvent(fragment))
        AppLogger.findNavController(fragment).invokeSafely(NavAction(R.id.action_tripDetailFragment_to_shipmentScan))
    }
}
