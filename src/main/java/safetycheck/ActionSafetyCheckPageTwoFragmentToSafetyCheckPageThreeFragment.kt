/*
 * Carries everything gathered up to safety check page two into the Bundle for page three: trip,
 * vehicle number, odometer reading, checked items, direction, truck type and free-text issues. No
 * field has a default, so the caller must supply each one.
 */
package safetycheck

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.SafetyCheckItem
import co.weldadex.mmdriver.commons.model.response.Trip
import java.io.Serializable

data class ActionSafetyCheckPageTwoFragmentToSafetyCheckPageThreeFragment(
    val trip: Trip,
    val vehicleNumber: String,
    val odometer: Long,
    val safetyCheckItem: Array<SafetyCheckItem>,
    val isDeparting: Boolean,
    val truckTypeId: Long,
    val otherIssues: String?
) : NavDirections {
    override fun getActionId(): Int = R.id.action_safetyCheckPageTwoFragment_to_safetyCheckPageThreeFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // Keys must match the names page three reads. Each key is written once, so the order
            // of the puts does not matter.
            result.putBoolean("isDeparting", this.isDeparting)
            result.putLong("truckTypeId", truckTypeId)
            if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
                result.putParcelable("trip", this.trip as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                result.putSerializable("trip", this.trip as Serializable)
            } else {
                throw UnsupportedOperationException(Trip::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("vehicleNumber", this.vehicleNumber)
            // otherIssues may be null. It is then stored as a null string value, so the key is
            // present either way.
            result.putString("otherIssues", this.otherIssues)
            result.putLong("odometer", this.odometer)
            // The array is stored as a Parcelable array, so this only compiles if SafetyCheckItem
            // is Parcelable.
            result.putParcelableArray("safetyCheckItem", safetyCheckItem)
            return result
        }
}
