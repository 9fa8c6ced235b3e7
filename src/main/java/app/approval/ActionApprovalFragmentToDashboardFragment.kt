/*
 * A navigation action to the dashboard that carries two optional trips, an unload count and two
 * submission flags. b() gives the action id, and a() packs the fields into a Bundle under keys
 * named after the fields.
 */
package app.approval

import android.os.Bundle
import android.os.Parcelable
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.Trip
import d1.z
import java.io.Serializable

data class ActionApprovalFragmentToDashboardFragment(
    val departedTrip: Trip? = null,
    val completedTrip: Trip? = null,
    val unloadCount: Int = 0,
    val successSubmitDgDriver: Boolean = false,
    val successSubmitDgWarehouse: Boolean = false,
) : z {
    override fun b(): Int = R.id.action_approvalFragment_to_dashboardFragment

    override fun a(): Bundle = Bundle().apply {
        // Trip goes in as Parcelable when its class implements Parcelable, otherwise as
        // Serializable; if it implements neither, the key is left out of the bundle. The same
        // check is repeated for completedTrip.
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
            putParcelable("departedTrip", departedTrip as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
            putSerializable("departedTrip", departedTrip as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
            putParcelable("completedTrip", completedTrip as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
            putSerializable("completedTrip", completedTrip as Serializable?)
        }
        putInt("unloadCount", unloadCount)
        putBoolean("successSubmitDgDriver", successSubmitDgDriver)
        putBoolean("successSubmitDgWarehouse", successSubmitDgWarehouse)
    }
}
