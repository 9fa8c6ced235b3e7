/*
 * Turns each navigation action that leaves the shipment scan screen into a NavDirections value.
 * Companion factory methods build either a private data class that carries arguments or an
 * ActionOnlyNavDirections that holds only an action id. The data classes pack their arguments into
 * a new Bundle on every getArguments call. The Trip is stored as Parcelable or Serializable,
 * chosen by a runtime check of its class.
 */
package co.weldadex.mmdriver.features.shipmentscan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.Trip
import java.io.Serializable

/**
 * The private constructor means instances are never made, so callers use the companion factories.
 */
class ShipmentScanFragmentDirections private constructor() {
  private data class ActionShipmentScanFragmentToTripPassword(
    val trip: Trip
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_shipmentScanFragment_to_tripPassword

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is tested first, so a Trip that implements both interfaces is stored with
      // putParcelable under the key "trip".
      if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
        result.putParcelable("trip", this.trip as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
        result.putSerializable("trip", this.trip as Serializable)
      } else {
        // This is reached only when Trip implements neither interface, and the failure shows up
        // when arguments are requested, not when the directions object is built.
        throw UnsupportedOperationException(Trip::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Both flags default to false and are always written to the bundle, so the destination receives
   * an explicit value either way.
   */
  private data class ActionShipmentScanFragmentToTripDetailFragment(
    val trip: Trip,
    val isDeparting: Boolean = false,
    val forceReload: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_shipmentScanFragment_to_tripDetailFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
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
      result.putBoolean("isDeparting", this.isDeparting)
      result.putBoolean("forceReload", this.forceReload)
      return result
    }
  }

  companion object {
    fun actionShipmentScanFragmentToTripPassword(trip: Trip): NavDirections =
        ActionShipmentScanFragmentToTripPassword(trip)

    fun actionShipmentScanFragmentToTripDetailFragment(
      trip: Trip,
      isDeparting: Boolean = false,
      forceReload: Boolean = false
    ): NavDirections = ActionShipmentScanFragmentToTripDetailFragment(trip, isDeparting, forceReload)

    /**
     * This action carries no arguments, only the action id.
     */
    fun actionShipmentScanFragmentToDiscrepancyScanFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_shipmentScanFragment_to_discrepancyScanFragment)

    fun actionShipmentScanFragmentToApprovalFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_shipmentScanFragment_to_approvalFragment)
  }
}
