/*
 * Packs a trip and two flags into a Bundle under fixed string keys, and pairs it with the resource
 * id R.id.action_dashboardFragment_to_tripDetailFragment. a() returns the Bundle and b() returns
 * that id.
 */
package dashboard

import android.os.Bundle
import android.os.Parcelable
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.Trip
import d1.z
import java.io.Serializable

data class ActionDashboardToTripDetail(
    val trip: Trip,
    val isDeparting: Boolean,
    val forceReload: Boolean
): z {
    val actionId: Int = R.id.action_dashboardFragment_to_tripDetailFragment

    /**
     * Builds a new Bundle on each call. Whatever reads it must use the same keys.
     */
    override fun a(): Bundle {
        val bundle = Bundle()
        // The test looks at the Trip class, not the instance, so the same branch runs for every
        // trip. Parcelable wins when Trip implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
            bundle.putParcelable("trip", this.trip as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
            bundle.putSerializable("trip", this.trip as Serializable)
        } else {
            // Reached only when Trip implements neither interface. Every call then fails rather
            // than returning a Bundle without the trip.
            throw UnsupportedOperationException(Trip::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        bundle.putBoolean("isDeparting", this.isDeparting)
        bundle.putBoolean("forceReload", this.forceReload)
        return bundle
    }

    override fun b(): Int = actionId

    override fun toString(): String =
        "ActionDashboardFragmentToTripDetailFragment(trip=$trip, isDeparting=$isDeparting, forceReload=$forceReload)"
}
