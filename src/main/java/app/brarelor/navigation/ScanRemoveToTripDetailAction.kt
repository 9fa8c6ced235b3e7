/*
 * Builds navigation directions to the trip detail destination, packing the trip and two flags into
 * a Bundle. The trip is stored as Parcelable or Serializable, depending on which interface the
 * Trip class implements, and this is checked by reflection each time the arguments are built.
 * Equality, hash and string form cover the trip and both flags.
 */
package app.brarelor.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.Trip
import java.io.Serializable

class ScanRemoveToTripDetailAction (val trip: Trip) : NavDirections {

    /**
     * Both flags are fixed at true, so every instance sends isDeparting and forceReload as true.
     */
    val isDeparting: Boolean = true
    val forceReload: Boolean = true

    override fun getActionId(): Int = R.id.action_scanRemoveV2Fragment_to_tripDetailFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is checked first, so a Trip implementing both interfaces is stored as
            // Parcelable; if it implements neither, building the arguments throws
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
                result.putParcelable("trip", this.trip as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                result.putSerializable("trip", this.trip as Serializable)
            } else {
                throw UnsupportedOperationException(
                    "${Trip::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            this.isDeparting.also { result.putBoolean("isDeparting", it) }
            this.forceReload.also { result.putBoolean("forceReload", it) }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is ScanRemoveToTripDetailAction) {
            return false
        }
        if (this.trip != other.trip) {
            return false
        }
        if (this.isDeparting != other.isDeparting) {
            return false
        }
        if (this.forceReload != other.forceReload) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = trip.hashCode()
        // Each flag adds 1 when true, so with both true the result is 31*(31*h+1)+1, where h is
        // the trip's hash.
        result = 31 * result + (if (isDeparting) 1 else 0)
        result = 31 * result + (if (forceReload) 1 else 0)
        return result
    }

    override fun toString(): String {
        var returnValue = "ActionScanRemoveV2FragmentToTripDetailFragment("
        returnValue += "trip" + "=" + trip + ", "
        returnValue += "isDeparting" + "=" + isDeparting + ", "
        returnValue += "forceReload" + "=" + forceReload
        returnValue += ")"
        return returnValue
    }
}
