/*
 * Handles the end-trip button: it logs an end_outbound or end_inbound event, then navigates by
 * trip status and the fragment's shipment lists. A pending trip with no pending shipments goes to
 * trip detail, and one with pending shipments goes to the trip password screen. Any other status
 * goes to approval when both the failed and pending lists are empty, and to the discrepancy scan
 * otherwise.
 */
package scanner2

import android.os.Bundle
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.features.shipmentscan.ShipmentScanFragment

class TripEndClickHandler(private val fragment: ShipmentScanFragment) : (View) -> Unit {

    override fun invoke(v: View) {

        val eventName = if (fragment.tripStatus == TripStatus.PENDING) "end_outbound" else "end_inbound"
        fragment.trackEvent(ButtonEventLogger(eventName, fragment))

        // Outbound
        if (fragment.tripStatus == TripStatus.PENDING) {
            if (fragment.pendingShipments.isNullOrEmpty()) {
                // If trip is null, nothing happens after the event has been logged.
                fragment.trip?.let {
                    val directions: NavDirections = ShipmentScanToTripDetailAction(it)
                    fragment.navigate(directions)
                }
            } else {
                // Problematic outbound scans send the driver to the trip password screen, and on to
                // the review of the trip's error scans.
                fragment.loadPendingScans()
                val bundle = Bundle()
                fragment.findNavController()
                    .navigate(R.id.action_shipmentScanFragment_to_tripPassword, bundle)
            }
        } else {

            // Null lists count as empty here.
            if (fragment.failedShipments.isNullOrEmpty() && fragment.pendingShipments.isNullOrEmpty()) {
                val bundle = Bundle()
                fragment.findNavController()
                    .navigate(R.id.action_shipmentScanFragment_to_approvalFragment, bundle)
            } else {
                val bundle = Bundle()
                fragment.findNavController()
                    .navigate(R.id.action_shipmentScanFragment_to_discrepancyScanFragment, bundle)
            }
        }
    }
}
