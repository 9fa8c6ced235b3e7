/*
 * Reads safety check page two's arguments from a Bundle. Three values are optional and fall back
 * to defaults when their key is absent. trip, vehicleNumber and odometer are required and throw
 * IllegalArgumentException if missing. The constructor defaults match the fromBundle fallbacks, so
 * direct construction and a Bundle read agree.
 */
package safetycheck

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import co.weldadex.mmdriver.commons.model.response.Trip
import java.io.Serializable

data class SafetyCheckPageTwoFragmentArgs(
    val trip: Trip,
    val vehicleNumber: String,
    val odometer: Long,
    val tripId: Long = -1,
    val truckTypeId: Long = -1,
    val isDeparting: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SafetyCheckPageTwoFragmentArgs {
            bundle.setClassLoader(SafetyCheckPageTwoFragmentArgs::class.java.classLoader)
            // The optional keys are read first. These reads cannot fail, so any exception comes
            // from the required keys below.
            val __tripId : Long
            if (bundle.containsKey("tripId")) {
                __tripId = bundle.getLong("tripId")
            } else {
                __tripId = -1
            }
            val __truckTypeId : Long
            if (bundle.containsKey("truckTypeId")) {
                __truckTypeId = bundle.getLong("truckTypeId")
            } else {
                __truckTypeId = -1
            }
            val __isDeparting : Boolean
            if (bundle.containsKey("isDeparting")) {
                __isDeparting = bundle.getBoolean("isDeparting")
            } else {
                __isDeparting = false
            }
            val __trip : Trip?
            if (bundle.containsKey("trip")) {
                // If Trip is neither Parcelable nor Serializable, this throws
                // UnsupportedOperationException even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
                        Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                    __trip = bundle.get("trip") as Trip?
                    if (__trip == null) {
                        throw IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Trip::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"trip\" is missing and does not have an android:defaultValue")
            }
            val __vehicleNumber : String?
            if (bundle.containsKey("vehicleNumber")) {
                __vehicleNumber = bundle.getString("vehicleNumber")
                // A key present with a null string is rejected just like a missing key, but with a
                // different message.
                if (__vehicleNumber == null) {
                    throw IllegalArgumentException("Argument \"vehicleNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"vehicleNumber\" is missing and does not have an android:defaultValue")
            }
            val __odometer : Long
            // odometer is a primitive, so the only failure is a missing key.
            if (bundle.containsKey("odometer")) {
                __odometer = bundle.getLong("odometer")
            } else {
                throw IllegalArgumentException("Required argument \"odometer\" is missing and does not have an android:defaultValue")
            }
            // Example: a Bundle holding trip, vehicleNumber and odometer 1200 but no other keys
            // yields tripId -1, truckTypeId -1 and isDeparting false.
            return SafetyCheckPageTwoFragmentArgs(__trip, __vehicleNumber, __odometer, __tripId, __truckTypeId,
                    __isDeparting)
        }
    }
}
