/*
 * Builds navigation actions that lead away from the trip detail screen. The companion factories
 * return private NavDirections whose action id names the destination. Each getArguments packs the
 * trip values into a fresh Bundle. The scan action requires one trip, while the dashboard action
 * takes two optional trips and an unload count.
 */
package co.weldadex.mmdriver.features.tripdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.Trip
import java.io.Serializable

/**
 * The private constructor means the class only holds the companion factories.
 */
class TripDetailFragmentDirections private constructor() {
  private data class ActionTripDetailFragmentToShipmentScan(
    val trip: Trip
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_tripDetailFragment_to_shipmentScan

    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
        result.putParcelable("trip", this.trip as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
        result.putSerializable("trip", this.trip as Serializable)
      } else {
        throw UnsupportedOperationException(Trip::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionTripDetailFragmentToDashboardFragment(
    val departedTrip: Trip? = null,
    val completedTrip: Trip? = null,
    val unloadCount: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_tripDetailFragment_to_dashboardFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
        // A null departedTrip is still written under its key, so the receiver finds the key
        // present with a null value.
        result.putParcelable("departedTrip", this.departedTrip as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
        result.putSerializable("departedTrip", this.departedTrip as Serializable?)
      }
      // When Trip is neither Parcelable nor Serializable, both trip keys are left out instead of
      // throwing as the scan action does.
      if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
        result.putParcelable("completedTrip", this.completedTrip as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
        result.putSerializable("completedTrip", this.completedTrip as Serializable?)
      }
      // unloadCount is written on every call and is 0 when the caller passes none.
      result.putInt("unloadCount", this.unloadCount)
      return result
    }
  }

  companion object {
    fun actionTripDetailFragmentToShipmentScan(trip: Trip): NavDirections =
        ActionTripDetailFragmentToShipmentScan(trip)

    fun actionTripDetailFragmentToDashboardFragment(
      departedTrip: Trip? = null,
      completedTrip: Trip? = null,
      unloadCount: Int = 0
    ): NavDirections =
        ActionTripDetailFragmentToDashboardFragment(departedTrip, completedTrip, unloadCount)
  }
}
