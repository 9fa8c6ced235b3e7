/*
 * Provides the two navigation actions out of the discrepancy scan screen: one to trip detail,
 * carrying a Trip plus two flags, and one to approval with no arguments. The trip action is a
 * private data class, so callers only ever receive NavDirections from the companion factories.
 */
package co.weldadex.mmdriver.features.discrepancy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.Trip
import java.io.Serializable

class DiscrepancyScanFragmentDirections private constructor() {
  private data class ActionDiscrepancyScanFragmentToTripDetailFragment(
    val trip: Trip, val isDeparting: Boolean = false, val forceReload: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_discrepancyScanFragment_to_tripDetailFragment

    /**
     * Unlike the dgScanType writers, a Trip that is neither Parcelable nor Serializable throws
     * UnsupportedOperationException instead of leaving the key out, since trip has no default
     * value.
     */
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
      // Both flags are written on every call, even when false, under the keys isDeparting and
      // forceReload.
      result.putBoolean("isDeparting", this.isDeparting)
      result.putBoolean("forceReload", this.forceReload)
      return result
    }
  }

  companion object {
    fun actionDiscrepancyScanFragmentToTripDetailFragment(
      trip: Trip,
      isDeparting: Boolean = false,
      forceReload: Boolean = false
    ): NavDirections =
        ActionDiscrepancyScanFragmentToTripDetailFragment(trip, isDeparting, forceReload)

    fun actionDiscrepancyScanFragmentToApprovalFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_discrepancyScanFragment_to_approvalFragment)
  }
}
