/*
 * Navigation directions for the action whose id is
 * R.id.action_dgSignoffFragment_to_dashboardFragment. It carries two optional trips, an unload
 * count and two submit flags, and writes them into a Bundle when navigation asks for arguments.
 */
package app.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.Trip
import java.io.Serializable

data class ActionDgSignoffFragmentToDashboardFragment(
  val departedTrip: Trip? = null,
  val completedTrip: Trip? = null,
  val unloadCount: Int = 0,
  val successSubmitDgDriver: Boolean = false,
  val successSubmitDgWarehouse: Boolean = false
) : NavDirections {
	override fun getActionId(): Int = R.id.action_dgSignoffFragment_to_dashboardFragment

	override fun getArguments(): Bundle {
			val __outBundle = Bundle()
			// Each trip is stored as Parcelable if Trip implements it, otherwise as Serializable;
			// if Trip implements neither, that key is left out of the bundle.
			if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
				__outBundle.putParcelable("departedTrip", this.departedTrip as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
				__outBundle.putSerializable("departedTrip", this.departedTrip as Serializable?)
			}
			if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
				__outBundle.putParcelable("completedTrip", this.completedTrip as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
				__outBundle.putSerializable("completedTrip", this.completedTrip as Serializable?)
			}
			// Primitive arguments are always written, defaults of 0 and false included.
			__outBundle.putInt("unloadCount", this.unloadCount)
			__outBundle.putBoolean("successSubmitDgDriver", this.successSubmitDgDriver)
			__outBundle.putBoolean("successSubmitDgWarehouse", this.successSubmitDgWarehouse)
			return __outBundle
		}
}
