/*
 * Describes the navigation from the third safety-check page to the trip detail screen. The action
 * id picks the destination, and getArguments packs the trip, the departing flag and forceReload
 * into a Bundle for that screen to read.
 */
package safetycheck

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.Trip
import java.io.Serializable

data class ActionToTripDetail(
    val trip: Trip,
    val isDeparting: Boolean,
    private val forceReload: Boolean = true
) : NavDirections {
  override fun getActionId(): Int = R.id.action_safetyCheckPageThreeFragment_to_tripDetailFragment

  override fun getArguments(): Bundle {
    val result = Bundle()
    // The trip goes in as Parcelable when Trip implements it, and otherwise as Serializable. A
    // Trip that is neither makes this call throw instead of building a Bundle.
    if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
      result.putParcelable("trip", this.trip as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
      result.putSerializable("trip", this.trip as Serializable)
    } else {
      throw UnsupportedOperationException(Trip::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("isDeparting", this.isDeparting)
    result.putBoolean("forceReload", this.forceReload)
    return result
  }

  override fun toString(): String {
    return "ActionSafetyCheckPageThreeFragmentToTripDetailFragment(trip=$trip, isDeparting=$isDeparting, forceReload=$forceReload)"
  }
}
