/*
 * Carries the one required Trip argument of the trip password screen to and from an Android Bundle
 * under the key "trip". toBundle checks Trip's class at runtime to choose between Parcelable and
 * Serializable storage. fromBundle reads the value back and throws on a missing key, a null value
 * or a type that is neither.
 */
package co.weldadex.mmdriver.features.trippassword

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import co.weldadex.mmdriver.commons.model.response.Trip
import java.io.Serializable

data class TripPasswordFragmentArgs(
    val trip: Trip
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a Trip that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
            result.putParcelable("trip", trip as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
            result.putSerializable("trip", trip as Serializable)
        } else {
            throw UnsupportedOperationException(Trip::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TripPasswordFragmentArgs {
            // The class loader is set before reading so that a parceled Trip can be rebuilt with
            // this app's classes.
            bundle.setClassLoader(TripPasswordFragmentArgs::class.java.classLoader)
            val __trip : Trip?
            if (bundle.containsKey("trip")) {
                if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
                    Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                    // Bundle.get returns the stored object, whichever of the two ways it was put
                    // in, so one cast covers both branches.
                    __trip = bundle.get("trip") as Trip?
                } else {
                    throw UnsupportedOperationException(Trip::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected in the same way as an absent
                // key, because trip is non-null.
                if (__trip == null) {
                    throw IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"trip\" is missing and does not have an android:defaultValue")
            }
            return TripPasswordFragmentArgs(__trip)
        }
    }
}
