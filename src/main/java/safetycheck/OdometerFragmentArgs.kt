/*
 * Rebuilds the odometer screen's arguments from a Bundle and requires both a safety check status
 * and a trip. Each value is checked for presence, then for a usable class, then for null. Each
 * failure throws its own exception.
 */
package safetycheck

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import co.weldadex.mmdriver.commons.model.response.SafetyCheckStatusResponse
import co.weldadex.mmdriver.commons.model.response.Trip
import java.io.Serializable

data class OdometerFragmentArgs(
    val safetyCheckStatus: SafetyCheckStatusResponse,
    val trip: Trip
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OdometerFragmentArgs {
            // Setting the class loader lets the Bundle unparcel app-defined classes such as Trip
            // when they are read.
            bundle.setClassLoader(OdometerFragmentArgs::class.java.classLoader)
            val __safetyCheckStatus : SafetyCheckStatusResponse?
            if (bundle.containsKey("safetyCheckStatus")) {
                // Accepts either serialization form. If the value under the key has some other
                // type, the cast below throws ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(SafetyCheckStatusResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(SafetyCheckStatusResponse::class.java)) {
                    __safetyCheckStatus = bundle.get("safetyCheckStatus") as SafetyCheckStatusResponse?
                    if (__safetyCheckStatus == null) {
                        throw IllegalArgumentException("Argument \"safetyCheckStatus\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(SafetyCheckStatusResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // safetyCheckStatus is checked first, so a Bundle missing both keys reports this
                // key and never reaches trip.
                throw IllegalArgumentException("Required argument \"safetyCheckStatus\" is missing and does not have an android:defaultValue")
            }
            val __trip : Trip?
            if (bundle.containsKey("trip")) {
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
            // Execution reaches this point only when both values are present and non-null, so the
            // constructor receives non-null arguments.
            return OdometerFragmentArgs(__safetyCheckStatus, __trip)
        }
    }
}
