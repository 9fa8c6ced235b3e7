/*
 * Describes the navigation action from the trip detail screen to the dashboard. It carries
 * optional departed and completed trips, an unload count and two submit flags. getArguments packs
 * them into a Bundle under keys equal to the property names, so the receiving screen must read
 * them back with those same keys.
 */
package app.tripdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.Trip
import java.io.Serializable

data class ActionTripDetailFragmentToDashboardFragment(
  val departedTrip: Trip? = null,
  val completedTrip: Trip? = null,
  val unloadCount: Int = 0,
  val successSubmitDgDriver: Boolean = false,
  val successSubmitDgWarehouse: Boolean = false
) : NavDirections {
  override fun getActionId(): Int = R.id.action_tripDetailFragment_to_dashboardFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun getArguments(): Bundle {
      val result = Bundle()
      // Trip's type is checked at run time to choose parcelable or serializable storage; if Trip
      // implements neither, both trip keys are left out of the bundle.
      if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
        result.putParcelable("departedTrip", this.departedTrip as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
        result.putSerializable("departedTrip", this.departedTrip as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
        result.putParcelable("completedTrip", this.completedTrip as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
        result.putSerializable("completedTrip", this.completedTrip as Serializable?)
      }
      result.putInt("unloadCount", this.unloadCount)
      result.putBoolean("successSubmitDgDriver", this.successSubmitDgDriver)
      result.putBoolean("successSubmitDgWarehouse", this.successSubmitDgWarehouse)
      return result
    }
}
