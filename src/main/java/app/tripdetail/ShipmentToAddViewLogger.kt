package app.tripdetail

import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment
import java.time.Instant

/**
 * Logs a tracking event named shipment_to_add_view with the current time as epoch milliseconds and
 * as ISO-8601 text, and the username from app config.
 */
class ShipmentToAddViewLogger(val fragment: TripDetailFragment) {
    fun log() {
        fragment.trackEvent {
            param("button_name", "shipment_to_add_view")
            param("timestamp", System.currentTimeMillis())
            val instantString = Instant.now().toString()
            param("datetime", instantString)
            param("username", fragment.appConfig.getUsername().toString())
        }
    }
}
