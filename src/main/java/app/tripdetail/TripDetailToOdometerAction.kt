/*
 * Navigation directions from the trip detail screen to the odometer screen, carrying a
 * safety-check status and a trip. Both are kept in a map keyed by argument name. getArguments
 * writes each non-null entry into a Bundle as Parcelable or Serializable, depending on which
 * interface the declared class implements. The typed getters, equality, hash and text all read the
 * same map.
 */
package app.tripdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.SafetyCheckStatusResponse
import co.weldadex.mmdriver.commons.model.response.Trip
import java.io.Serializable

class TripDetailToOdometerAction(
    safetyCheckStatus: SafetyCheckStatusResponse,
    trip: Trip
) : NavDirections {
    /**
     * Keys here must match the argument names read by getArguments and the getters.
     */
    private val argumentValues = HashMap<String, Any?>()

    init {
        argumentValues.put("safetyCheckStatus", safetyCheckStatus)
        argumentValues.put("trip", trip)
    }

    override fun getActionId(): Int = R.id.action_tripDetailFragment_to_odometerFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            argumentValues["safetyCheckStatus"]?.let {
                // The check looks at the declared class, not the runtime value, so every instance
                // takes the same branch. A class that is neither Parcelable nor Serializable
                // throws UnsupportedOperationException when the bundle is built.
                if (Parcelable::class.java.isAssignableFrom(SafetyCheckStatusResponse::class.java)) {
                    result.putParcelable("safetyCheckStatus", argumentValues["safetyCheckStatus"] as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SafetyCheckStatusResponse::class.java)) {
                    result.putSerializable("safetyCheckStatus", argumentValues["safetyCheckStatus"] as Serializable?)
                } else {
                    throw UnsupportedOperationException(SafetyCheckStatusResponse::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            argumentValues["trip"]?.let {
                if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
                    result.putParcelable("trip", argumentValues["trip"] as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                    result.putSerializable("trip", argumentValues["trip"] as Serializable?)
                } else {
                    throw UnsupportedOperationException(Trip::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }

    fun getSafetyCheckStatus(): SafetyCheckStatusResponse = argumentValues["safetyCheckStatus"] as SafetyCheckStatusResponse

    fun getTrip(): Trip = argumentValues["trip"] as Trip

    /**
     * Two actions are equal when both stored arguments are equal, which matches the hash below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripDetailToOdometerAction) return false
        if (argumentValues["safetyCheckStatus"] != other.argumentValues["safetyCheckStatus"]) return false
        if (argumentValues["trip"] != other.argumentValues["trip"]) return false
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // The hash combines both entries in a fixed order with the usual 31 multiplier, and a null
        // entry counts as 0.
        result = 31 * result + (argumentValues["safetyCheckStatus"]?.hashCode() ?: 0)
        result = 31 * result + (argumentValues["trip"]?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionTripDetailFragmentToOdometerFragment(" +
                "safetyCheckStatus=" + argumentValues["safetyCheckStatus"] +
                ", trip=" + argumentValues["trip"] +
                ")"
    }
}
