package app.tripdetail

import app.analytics.AnalyticsEventBuilder
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment
import java.time.Instant

/**
 * Callback that fills the analytics event for the start-shipment inbound button.
 */
class StartShipmentEventLogger(val fragment: TripDetailFragment) :
    Function1<AnalyticsEventBuilder, Unit> {
  override fun invoke(eventBuilder: AnalyticsEventBuilder) {
    eventBuilder.put("button_name", "start_shipment_inbound")
    // The clock is read twice here, so the two time values can differ slightly.
    eventBuilder.putTime(System.currentTimeMillis())
    eventBuilder.put("datetime", Instant.now().toString())
    eventBuilder.put("username", fragment.appConfig.getUsername().toString())
  }
}
