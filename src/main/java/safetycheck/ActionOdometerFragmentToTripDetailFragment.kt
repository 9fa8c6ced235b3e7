/*
 * Builds the navigation request from the odometer screen to trip detail, packing a trip and two
 * flags into a Bundle under the keys the destination reads. A NavController uses the action id and
 * the Bundle from getArguments together.
 */
package safetycheck

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.Trip
import java.io.Serializable

/**
 * With only a trip supplied, isDeparting is false and forceReload is true.
 */
data class ActionOdometerFragmentToTripDetailFragment(
    val trip: Trip,
    val isDeparting: Boolean = false,
    val forceReload: Boolean = true,
) : NavDirections {

    override fun getActionId(): Int = R.id.action_odometerFragment_to_tripDetailFragment

    override fun getArguments(): Bundle {
            val bundle = Bundle()
            // The check tests the Trip class, not the instance. If Trip implements neither
            // interface, every call throws instead of writing the trip.
            if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
                bundle.putParcelable("trip", this.trip as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                bundle.putSerializable("trip", this.trip as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Trip::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putBoolean("isDeparting", this.isDeparting)
            bundle.putBoolean("forceReload", this.forceReload)
            return bundle
        }
}
