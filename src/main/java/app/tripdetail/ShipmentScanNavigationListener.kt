/*
 * Click handler that logs a start-shipment event, then navigates from trip detail to the shipment
 * scan screen with the fragment's current trip.
 */
package app.tripdetail

import android.view.View
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragmentDirections

class ShipmentScanNavigationListener(
    val fragment: TripDetailFragment,
) : (View) -> Unit {

    override fun invoke(it: View) {
        fragment.trackEvent(StartShipmentEventLogger(fragment))
        fragment.navigate(TripDetailFragmentDirections.actionTripDetailFragmentToShipmentScan(fragment.mTrip))
    }
}
