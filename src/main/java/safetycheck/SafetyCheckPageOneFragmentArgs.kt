/*
 * Rebuilds the first safety-check page's arguments, a trip and two flags for primary driver and
 * departing, from a Bundle, and compares, hashes and prints them by value. fromBundle checks each
 * key in turn and throws IllegalArgumentException when a required value is missing, so the Bundle
 * it gets must be written under exactly these keys.
 */
package safetycheck

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import co.weldadex.mmdriver.commons.model.response.Trip
import java.io.Serializable

class SafetyCheckPageOneFragmentArgs(
    val trip: Trip,
    val isPrimaryDriver: Boolean,
    val isDeparting: Boolean
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SafetyCheckPageOneFragmentArgs) return false

        if (isPrimaryDriver != other.isPrimaryDriver) return false
        if (trip != other.trip) return false
        if (isDeparting != other.isDeparting) return false

        return true
    }

    /**
     * Starts from isPrimaryDriver as 1 or 0, then folds in trip and isDeparting with 31, covering
     * the same three fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = if (isPrimaryDriver) 1 else 0
        result = 31 * result + trip.hashCode()
        result = 31 * result + if (isDeparting) 1 else 0
        return result
    }

    override fun toString(): String {
        return "SafetyCheckPageOneFragmentArgs(" +
                "isPrimaryDriver=$isPrimaryDriver, " +
                "trip=$trip, " +
                "isDeparting=$isDeparting" +
                ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SafetyCheckPageOneFragmentArgs {
            // Setting the class loader first lets the Bundle resolve the app's Trip class when it
            // unpacks that value.
            bundle.classLoader = SafetyCheckPageOneFragmentArgs::class.java.classLoader
            val __isDeparting: Boolean
            // isDeparting is optional, and an absent key means false.
            if (bundle.containsKey("isDeparting")) {
                __isDeparting = bundle.getBoolean("isDeparting")
            } else {
                __isDeparting = false
            }
            val __isPrimaryDriver: Boolean
            // isPrimaryDriver has no default and is checked before trip, so a Bundle missing both
            // keys reports this one.
            if (bundle.containsKey("isPrimaryDriver")) {
                __isPrimaryDriver = bundle.getBoolean("isPrimaryDriver")
            } else {
                throw IllegalArgumentException("Required argument \"isPrimaryDriver\" is missing and does not have an android:defaultValue")
            }
            val __trip: Trip?
            if (bundle.containsKey("trip")) {
                if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
                    Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                    // The value is read as nullable so that a key present with null is reported
                    // separately from a missing key.
                    __trip = bundle.get("trip") as Trip?
                } else {
                    throw UnsupportedOperationException("${Trip::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__trip == null) {
                    throw IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"trip\" is missing and does not have an android:defaultValue")
            }
            return SafetyCheckPageOneFragmentArgs(__trip, __isPrimaryDriver, __isDeparting)
        }
    }
}
