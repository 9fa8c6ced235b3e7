package app.tripdetail

import android.view.View
import androidx.lifecycle.liveData
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment
import java.time.Instant

/**
 * Logs the tap, then departs the trip from its origin hub as a starting trip with no new route or
 * consol scans.
 */
class StartShipmentClickListener(val fragment: TripDetailFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.trackEvent {
            put("button_name", "start_shipment_outbound")
            setTimestamp(System.currentTimeMillis())
            val instantString = Instant.now().toString()
            put("datetime", instantString)
            put("username", fragment.getAppConfig().getUsername().toString())
        }
        val viewModel = fragment.getTripViewModel()
        val value = fragment.mTrip
        val tripId = value.id
        val trip = fragment.mTrip
        val originHubId = trip.originHubId
        // The liveData block runs only while observed, and the observer is bound to the fragment's
        // view lifecycle.
        liveData {
            departTrip(
                viewModel = viewModel,
                tripId = tripId,
                originHubId = originHubId,
                isTripStarting = true,
                newRouteScans = null,
                newConsolScans = null
            )
        }
            .observe(fragment.viewLifecycleOwner, TripDetailObserver(fragment, 5))
    }
}
