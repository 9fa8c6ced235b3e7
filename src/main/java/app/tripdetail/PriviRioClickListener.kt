/*
 * Click handler for the depart button: it logs a tracking event with the button name, the current
 * time as epoch milliseconds and as ISO-8601 text, and the username. It then navigates to the
 * PriviRio fragment by action id.
 */
package app.tripdetail

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment
import java.time.Instant

class PriviRioClickListener(val fragment: TripDetailFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.trackEvent {
            param("button_name", "depart")
            // The millisecond timestamp and the ISO-8601 text come from two separate clock reads,
            // so they can differ slightly.
            param("timestamp", System.currentTimeMillis())
            val instantString = Instant.now().toString()
            param("datetime", instantString)
            param("username", fragment.appConfig.getUsername().toString())
        }
        val actionTruck =
            ActionOnlyNavDirections(co.weldadex.mmdriver.R.id.action_tripDetailFragment_to_priviRioFragment)
        fragment.navigate(actionTruck)
    }
}
