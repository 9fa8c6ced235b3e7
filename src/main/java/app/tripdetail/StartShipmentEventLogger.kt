/*
 * Fills a Firebase Analytics parameter builder for the start-shipment button event. It records the
 * button name, the current time in milliseconds and in ISO-8601 form, and the username from the
 * fragment's app config.
 */
package app.tripdetail

import com.google.firebase.analytics.ktx.ParametersBuilder
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment
import java.time.Instant

class StartShipmentEventLogger(val fragment: TripDetailFragment) :
    Function1<ParametersBuilder, Unit> {
  override fun invoke(eventBuilder: ParametersBuilder) {
    eventBuilder.param("button_name", "start_shipment_inbound")
    eventBuilder.param("timestamp", System.currentTimeMillis())
    eventBuilder.param("datetime", Instant.now().toString())
    eventBuilder.param("username", fragment.appConfig.getUsername().toString())
  }
}
