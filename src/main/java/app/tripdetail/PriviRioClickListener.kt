package app.tripdetail

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment
import java.time.Instant

/**
 * Logs the depart tap, then opens the truck utilisation screen.
 */
class PriviRioClickListener(val fragment: TripDetailFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.trackEvent {
            put("button_name", "depart")
            setTimestamp(System.currentTimeMillis())
            // ISO-8601 UTC text, logged next to the epoch-millisecond timestamp.
            val instantString = Instant.now().toString()
            put("datetime", instantString)
            put("username", fragment.getAppConfig().getUsername().toString())
        }
        val actionTruck =
            ActionOnlyNavDirections(co.weldadex.mmdriver.R.id.action_tripDetailFragment_to_priviRioFragment)
        fragment.navigate(actionTruck)
    }
}
