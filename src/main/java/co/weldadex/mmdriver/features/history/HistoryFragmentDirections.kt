/*
 * Builds the navigation action from the history screen to the trip detail screen. The companion
 * factory wraps a required Trip and two flags in a private NavDirections object. That object
 * reports the action id from R. When navigation asks for its arguments, it packs the Trip under
 * "trip", along with isDeparting and forceReload, into a Bundle.
 */
package co.weldadex.mmdriver.features.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.Trip
import java.io.Serializable

/**
 * The private constructor means the class is used only through its companion factory.
 */
class HistoryFragmentDirections private constructor() {
    private data class ActionHistoryFragmentToTripDetailFragment(
        val trip: Trip,
        val isDeparting: Boolean = false,
        val forceReload: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_historyFragment_to_tripDetailFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Here trip is non-null. A Trip that is neither Parcelable nor Serializable throws
            // UnsupportedOperationException instead of being skipped, as it would be in
            // HistoryFragmentArgs.toBundle.
            if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
                result.putParcelable("trip", this.trip as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                result.putSerializable("trip", this.trip as Serializable)
            } else {
                throw UnsupportedOperationException(Trip::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Both flags are always written, so with the defaults the bundle holds false for each.
            result.putBoolean("isDeparting", this.isDeparting)
            result.putBoolean("forceReload", this.forceReload)
            return result
        }
    }

    companion object {
        /**
         * This is the only way to get this action, and flags left out default to false.
         */
        fun actionHistoryFragmentToTripDetailFragment(
            trip: Trip,
            isDeparting: Boolean = false,
            forceReload: Boolean = false
        ): NavDirections = ActionHistoryFragmentToTripDetailFragment(trip, isDeparting, forceReload)
    }
}
