/*
 * Describes the navigation step from the shipment scan screen to trip detail. It carries the trip
 * plus isDeparting and forceReload, both fixed at true. getArguments packs these into a bundle,
 * and equals, hashCode and toString all cover the same three values.
 */
package scanner2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.Trip
import java.io.Serializable

class ShipmentScanToTripDetailAction(
    private val trip: Trip
) : NavDirections {
    private val isDeparting = true

    private val forceReload = true

    override fun getActionId(): Int = R.id.action_shipmentScanFragment_to_tripDetailFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // The trip is stored as Parcelable if its class implements it, else as Serializable;
            // otherwise building the arguments throws.
            if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
                result.putParcelable("trip", this.trip as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                result.putSerializable("trip", this.trip as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Trip::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            result.putBoolean("isDeparting", this.isDeparting)
            result.putBoolean("forceReload", this.forceReload)
            return result
        }

    override fun equals(
        other: Any?
    ): Boolean {
        if (this === other) return true

        if (other == null || other !is ShipmentScanToTripDetailAction) return false

        if (trip != other.trip) return false

        if (isDeparting != other.isDeparting) return false
        if (forceReload != other.forceReload) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash; with Boolean true hashing to
        // 1231, a trip hash h gives 31 * (31 * h + 1231) + 1231.
        var result: Int = trip.hashCode()
        result = 31 *
            result + isDeparting.hashCode()
        result = 31 * result + forceReload.hashCode()
        return result
    }

    override fun toString(): String =
        "ActionShipmentScanFragmentToTripDetailFragment(trip=$trip, isDeparting=$isDeparting, forceReload=$forceReload)"
}
