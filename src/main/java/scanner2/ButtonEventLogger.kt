/*
 * Fills an analytics parameter builder with the given button name, the current time as epoch
 * milliseconds and as an ISO-8601 string, and the fragment's configured username.
 */
package scanner2

import co.weldadex.mmdriver.features.shipmentscan.ShipmentScanFragment
import com.google.firebase.analytics.ktx.ParametersBuilder
import java.time.Instant

class ButtonEventLogger(
    private val buttonName: String,
    private val fragment: ShipmentScanFragment
) : (ParametersBuilder) -> Unit {

    override fun invoke(builder: ParametersBuilder) {
        builder.param("button_name", buttonName)
        builder.param("timestamp", System.currentTimeMillis())
        builder.param("datetime", Instant.now().toString())
        builder.param("username", "${fragment.appConfig.username}")
    }
}
