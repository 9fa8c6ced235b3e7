package scanner2

import analytics.AnalyticsEventBuilder
import co.weldadex.mmdriver.features.shipmentscan.ShipmentScanFragment
import java.time.Instant

class ButtonEventLogger(
    private val buttonName: String,
    private val fragment: ShipmentScanFragment
) : (AnalyticsEventBuilder) -> Unit {

    /**
     * Fills an event with the button name, epoch milliseconds, an ISO-8601 instant and the
     * username.
     */
    override fun invoke(builder: AnalyticsEventBuilder) {
        builder.put("button_name", buttonName)
        builder.setTimestamp(System.currentTimeMillis())
        builder.put("datetime", Instant.now().toString())
        // The template stores a null username as the text "null".
        builder.put("username", "${fragment.appConfig.username}")
    }
}
