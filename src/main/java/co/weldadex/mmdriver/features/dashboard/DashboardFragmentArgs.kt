/*
 * Holds the dashboard destination's optional arguments, which are a departed trip, a completed
 * trip and an unload count, and converts them to and from a Bundle. toBundle stores each trip as
 * Parcelable or Serializable, depending on which interface Trip implements, checked at run time.
 * fromBundle reads them back under the same string keys, so the keys must match in both methods.
 * Missing keys fall back to null trips and a count of zero, which are the same as the constructor
 * defaults.
 */
package co.weldadex.mmdriver.features.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import co.weldadex.mmdriver.commons.model.response.Trip
import java.io.Serializable

data class DashboardFragmentArgs(
    val departedTrip: Trip? = null,
    val completedTrip: Trip? = null,
    val unloadCount: Int = 0
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // If Trip implements neither interface, toBundle skips the trip keys, and fromBundle then
        // returns null for them.
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
            // A null trip is still written under its key, so fromBundle finds the key and reads
            // back null.
            result.putParcelable("departedTrip", this.departedTrip as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
            result.putSerializable("departedTrip", this.departedTrip as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
            result.putParcelable("completedTrip", this.completedTrip as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
            result.putSerializable("completedTrip", this.completedTrip as Serializable?)
        }
        result.putInt("unloadCount", this.unloadCount)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DashboardFragmentArgs {
            // Setting the class loader lets the bundle unmarshal a Parcelable Trip using the app's
            // own classes.
            bundle.classLoader = DashboardFragmentArgs::class.java.classLoader
            val __departedTrip : Trip?
            if (bundle.containsKey("departedTrip")) {
                // The exception is thrown only when the key is present but Trip has neither
                // interface, so the stored value could not be read as a Trip.
                if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
                    Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                    // If the key holds a value of another type, the cast to Trip? throws
                    // ClassCastException.
                    __departedTrip = bundle.get("departedTrip") as Trip?
                } else {
                    throw UnsupportedOperationException(Trip::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __departedTrip = null
            }
            val __completedTrip : Trip?
            if (bundle.containsKey("completedTrip")) {
                if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
                    Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                    __completedTrip = bundle.get("completedTrip") as Trip?
                } else {
                    throw UnsupportedOperationException(Trip::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __completedTrip = null
            }
            val __unloadCount : Int
            // For example, a bundle with unloadCount 3 yields 3, and a bundle without the key
            // yields 0.
            if (bundle.containsKey("unloadCount")) {
                __unloadCount = bundle.getInt("unloadCount")
            } else {
                __unloadCount = 0
            }
            return DashboardFragmentArgs(__departedTrip, __completedTrip, __unloadCount)
        }
    }
}
