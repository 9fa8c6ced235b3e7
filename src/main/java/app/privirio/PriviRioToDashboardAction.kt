/*
 * Navigation directions from this fragment to the dashboard, carrying two optional trips, an
 * unload count and two submit flags in a Bundle. getArguments writes each field under its property
 * name, and toString lists them in the same order.
 */
package app.privirio

import android.os.Bundle
import android.os.Parcelable
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.Trip
import androidx.navigation.NavDirections
import java.io.Serializable

data class PriviRioToDashboardAction(
    val departedTrip: Trip? = null,
    val completedTrip: Trip? = null,
    val unloadCount: Int = 0,
    val successSubmitDgDriver: Boolean = false,
    val successSubmitDgWarehouse: Boolean = false
) : NavDirections {
    override fun getActionId(): Int {
        return R.id.action_priviRioFragment_to_dashboardFragment
    }

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        // The check looks at the Trip class, not at the value, so a null trip is still stored
        // under its key. Parcelable is tried first, then Serializable. If Trip implements neither
        // interface, the key is left out.
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
            bundle.putParcelable("departedTrip", departedTrip as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
            bundle.putSerializable("departedTrip", departedTrip as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
            bundle.putParcelable("completedTrip", completedTrip as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
            bundle.putSerializable("completedTrip", completedTrip as Serializable?)
        }
        // Primitive fields are always written, even at their defaults, such as an unloadCount of
        // 0.
        bundle.putInt("unloadCount", unloadCount)
        bundle.putBoolean("successSubmitDgDriver", successSubmitDgDriver)
        bundle.putBoolean("successSubmitDgWarehouse", successSubmitDgWarehouse)
        return bundle
    }

    override fun toString(): String {
        return "ActionPriviRioFragmentToDashboardFragment(departedTrip=" + departedTrip +
            ", completedTrip=" + completedTrip +
            ", unloadCount=" + unloadCount +
            ", successSubmitDgDriver=" + successSubmitDgDriver +
            ", successSubmitDgWarehouse=" + successSubmitDgWarehouse + ')'
    }
}
