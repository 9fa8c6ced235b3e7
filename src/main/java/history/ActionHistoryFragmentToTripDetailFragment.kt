/*
 * Builds the navigation action from the history screen to the trip detail screen. It packs the
 * trip and two flags into a Bundle under the keys trip, isDeparting and forceReload.
 */
package history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.Trip
import java.io.Serializable

data class ActionHistoryFragmentToTripDetailFragment(
    val trip: Trip, val isDeparting: Boolean, val forceReload: Boolean
) : NavDirections {
    override fun getActionId(): Int = R.id.action_historyFragment_to_tripDetailFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // The trip is stored as Parcelable if its class implements that, else as Serializable;
            // if it implements neither, building the arguments throws.
            if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
                result.putParcelable("trip", this.trip as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                result.putSerializable("trip", this.trip as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Trip::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            result.putBoolean("isDeparting", this.isDeparting)
            result.putBoolean("forceReload", this.forceReload)
            return result
        }
}
