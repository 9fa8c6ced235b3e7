/*
 * Navigation directions from the trip detail screen to the first safety-check screen, carrying a
 * trip and two flags for primary driver and departing. The arguments live in one name-keyed map
 * that feeds the bundle, the typed getters, equality, hash and text.
 */
package app.tripdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.Trip
import java.io.Serializable

class TripDetailToSafetyCheck1Action(
    trip: Trip,
    isPrimaryDriver: Boolean,
    isDeparting: Boolean
) : NavDirections {
    private val argumentValues = HashMap<String, Any?>()

    init {
        argumentValues.put("trip", trip)
        argumentValues.put("isPrimaryDriver", isPrimaryDriver)
        argumentValues.put("isDeparting", isDeparting)
    }

    override fun getActionId(): Int = R.id.action_tripDetailFragment_to_safetyCheck1Fragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            argumentValues["trip"]?.let {
                // The trip goes in as Parcelable or Serializable according to its declared class,
                // and a class that is neither throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
                    result.putParcelable("trip", argumentValues["trip"] as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                    result.putSerializable("trip", argumentValues["trip"] as Serializable?)
                } else {
                    throw UnsupportedOperationException(Trip::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // The flags are stored as boxed Booleans and written with putBoolean under the same
            // names the getters read.
            argumentValues["isPrimaryDriver"]?.let { result.putBoolean("isPrimaryDriver", it as Boolean) }
            argumentValues["isDeparting"]?.let { result.putBoolean("isDeparting", it as Boolean) }
            return result
        }

    fun getTrip(): Trip = argumentValues["trip"] as Trip

    fun getIsPrimaryDriver(): Boolean = argumentValues["isPrimaryDriver"] as Boolean

    fun getIsDeparting(): Boolean = argumentValues["isDeparting"] as Boolean

    /**
     * Equality compares the three stored values one by one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripDetailToSafetyCheck1Action) return false
        if (argumentValues["trip"] != other.argumentValues["trip"]) return false
        if (argumentValues["isPrimaryDriver"] != other.argumentValues["isPrimaryDriver"]) return false
        if (argumentValues["isDeparting"] != other.argumentValues["isDeparting"]) return false
        return true
    }

    /**
     * Each flag adds 1 when true and 0 when false. For example, a trip hash of 5 with both flags
     * true gives ((0*31+1)*31+5)*31+1 = 1117.
     */
    override fun hashCode(): Int {
        var result = 0
        // The cast needs a non-null Boolean, which the init block always supplies.
        result = 31 * result + (if (argumentValues["isPrimaryDriver"] as Boolean) 1 else 0)
        result = 31 * result + (argumentValues["trip"]?.hashCode() ?: 0)
        result = 31 * result + (if (argumentValues["isDeparting"] as Boolean) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ActionTripDetailFragmentToSafetyCheck1Fragment(" +
                "isPrimaryDriver=" + argumentValues["isPrimaryDriver"] +
                ", trip=" + argumentValues["trip"] +
                ", isDeparting=" + argumentValues["isDeparting"] +
                ")"
    }
}
