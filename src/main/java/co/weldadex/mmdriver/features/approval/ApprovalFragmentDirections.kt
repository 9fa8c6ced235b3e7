/*
 * Builds the navigation step from the approval screen to the dashboard, with an optional departed
 * trip, an optional completed trip and an unload count. Callers get a NavDirections from the
 * companion factory. The navigation library reads its action id and its argument Bundle when it
 * navigates.
 */
package co.weldadex.mmdriver.features.approval

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.Trip
import java.io.Serializable

class ApprovalFragmentDirections private constructor() {
    private data class ActionApprovalFragmentToDashboardFragment(
        val departedTrip: Trip? = null,
        val completedTrip: Trip? = null,
        val unloadCount: Int = 0
    ) :
        NavDirections {
        override fun getActionId(): Int = R.id.action_approvalFragment_to_dashboardFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Trip is packed as Parcelable when it implements that interface, otherwise as
            // Serializable; if it implements neither, the key is left out of the Bundle. A null
            // trip is still written under its key, as null.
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
            // The count is always written; it is 0 when the caller leaves it out.
            result.putInt("unloadCount", this.unloadCount)
            return result
        }
    }

    companion object {
        /**
         * Every argument has a default, so a call with no arguments gives null trips and an unload
         * count of 0.
         */
        fun actionApprovalFragmentToDashboardFragment(
            departedTrip: Trip? = null,
            completedTrip: Trip? = null,
            unloadCount: Int = 0
        ): NavDirections =
            ActionApprovalFragmentToDashboardFragment(
                departedTrip,
                completedTrip,
                unloadCount
            )
    }
}
