/*
 * Fills an analytics event for the remove-discrepancy-shipment button with the item id, the app
 * config username and the current time.
 */
package discrepancy

import co.weldadex.mmdriver.features.discrepancy.DiscrepancyScanFragment
import java.time.Instant

class RemoveScanEventLogger(
    private val fragment: DiscrepancyScanFragment,
    private val itemId: String
) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(builder: AnalyticsEventBuilder) {
        builder.apply {
            put("button_name", "remove_discrepancy_shipment")
            // timestamp holds epoch milliseconds and datetime holds the ISO-8601 text of
            // Instant.now(); the two are read separately.
            timestamp = System.currentTimeMillis()
            put("datetime", Instant.now().toString())
            put("username", fragment.appConfig.username.toString())
            put("item_id", itemId)
        }
    }
}
