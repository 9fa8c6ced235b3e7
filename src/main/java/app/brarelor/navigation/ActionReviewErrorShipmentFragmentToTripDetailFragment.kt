/*
 * Navigation action from the error-shipment review screen to the trip detail screen, carrying one
 * Trip plus two flags that are always true. getArguments picks how to store the Trip by checking
 * its class at run time, then adds both flags. equals and hashCode cover the trip and both flags.
 */
package app.brarelor.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.Trip
import java.io.Serializable

class ActionReviewErrorShipmentFragmentToTripDetailFragment(val trip: Trip) : NavDirections {
    /**
     * Neither flag is a constructor parameter, so every instance sends isDeparting and forceReload
     * as true.
     */
    val isDeparting: Boolean = true
    val forceReload: Boolean = true
    override fun getActionId(): Int = R.id.action_reviewErrorShipmentFragment_to_tripDetailFragment
    override fun getArguments(): Bundle {
            @Suppress("UNCHECKED_CAST")
            val result = Bundle()
            // Parcelable is checked first, so a Trip that implements both interfaces is stored as
            // a Parcelable. If it implements neither, getArguments throws instead of returning a
            // Bundle.
            if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
                result.putParcelable("trip", this.trip as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                result.putSerializable("trip", this.trip as Serializable)
            } else {
                throw UnsupportedOperationException(Trip::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putBoolean("isDeparting", this.isDeparting)
            result.putBoolean("forceReload", this.forceReload)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ActionReviewErrorShipmentFragmentToTripDetailFragment

        if (trip != other.trip) return false
        if (isDeparting != other.isDeparting) return false
        if (forceReload != other.forceReload) return false

        return true
    }

    override fun hashCode(): Int {
        var result = trip.hashCode()
        // Each boolean folds in as 1 or 0 with the usual 31 multiplier. With both flags true, the
        // result is (trip.hashCode() * 31 + 1) * 31 + 1.
        result = 31 * result + (if (isDeparting) 1 else 0)
        result = 31 * result + (if (forceReload) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ActionReviewErrorShipmentFragmentToTripDetailFragment(trip=$trip, isDeparting=$isDeparting, forceReload=$forceReload)"
    }
}
