/*
 * Handles a click on the scan button by logging a "button_selected" analytics event for "scan",
 * then passing the text in the fragment's scan input on to processScanValue.
 */
package scanner2

import analytics.AnalyticsEventBuilder
import android.view.View
import java.time.Instant

internal class ScanButtonClickHandler(private val fragment: ScannerFragment) : (View) -> Unit {


    override fun invoke(@Suppress("UNUSED_PARAMETER") v: View) {
            fragment.firebaseAnalytics.logEvent("button_selected", AnalyticsEventBuilder().apply {
                put("button_name", "scan")
                setTimestamp(System.currentTimeMillis())
                put("datetime", Instant.now().toString())
                put("username", "${fragment.appConfig.username}")
            }.bundle)
            val scanValue = fragment.binding.scanInput.text
            // The event is logged on every click, even when the input is empty; only non-empty
            // text is processed.
            if (scanValue.toString().isNotEmpty()) {
                fragment.processScanValue(scanValue.toString())
            }
    }
}
