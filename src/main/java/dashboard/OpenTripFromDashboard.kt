/*
 * Trip callback that navigates from the dashboard fragment to trip detail for the given trip
 * through invokeSafely, passing false and true.
 */
package dashboard

import androidx.navigation.fragment.findNavController
import app.ui.invokeSafely
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.features.dashboard.DashboardFragment

class OpenTripFromDashboard(val fragment: DashboardFragment) : (Trip) -> Unit {
  override fun invoke(trip: Trip) {
    val directions = ActionDashboardToTripDetail(trip, false, true)
    fragment.findNavController().invokeSafely(directions)
  }
}
