package app.tripdetail

import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment
import java.time.Instant

/**
 * Logs a shipment_in_trip_view event with the same timestamp, datetime and username fields as the
 * button events.
 */
class ShipmentInTripViewLogger(val fragment: TripDetailFragment) {
    fun log() {
        fragment.trackEvent {
            put("button_name", "shipment_in_trip_view")
            setTimestamp(System.currentTimeMillis())
            val instantString = Instant.now().toString()
            put("datetime", instantString)
            put("username", fragment.getAppConfig().getUsername().toString())
        }
    }
}
