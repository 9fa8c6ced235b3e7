package app.tripdetail

import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment
import java.time.Instant

/**
 * Logs a shipment_to_add_view event carrying the epoch timestamp, the ISO-8601 datetime and the
 * username.
 */
class ShipmentToAddViewLogger(val fragment: TripDetailFragment) {
    fun log() {
        fragment.trackEvent {
            put("button_name", "shipment_to_add_view")
            setTimestamp(System.currentTimeMillis())
            val instantString = Instant.now().toString()
            put("datetime", instantString)
            put("username", fragment.getAppConfig().getUsername().toString())
        }
    }
}
