/*
 * Logs a tracking event named shipment_in_trip_view with the current time as epoch milliseconds
 * and as ISO-8601 text, and the username from app config.
 */
package app.tripdetail

import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment
import java.time.Instant

class ShipmentInTripViewLogger(val fragment: TripDetailFragment) {
    fun log() {
        fragment.trackEvent {
            param("button_name", "shipment_in_trip_view")
            param("timestamp", System.currentTimeMillis())
            val instantString = Instant.now().toString()
            param("datetime", instantString)
            param("username", fragment.appConfig.getUsername().toString())
        }
    }
}
