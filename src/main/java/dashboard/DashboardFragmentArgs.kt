/*
 * Rebuilds dashboard arguments from a Bundle. fromBundle reads five keys and falls back to the
 * constructor defaults (null, 0 or false) for any key that is absent. Keys are matched by exact
 * string, so they must agree with the code that wrote the Bundle.
 */
package dashboard

import android.os.Bundle
import android.os.Parcelable
import co.weldadex.mmdriver.commons.model.response.Trip
import androidx.navigation.NavArgs
import java.io.Serializable

data class DashboardFragmentArgs(
    val departedTrip: Trip? = null,
    val completedTrip: Trip? = null,
    val unloadCount: Int = 0,
    val successSubmitDgDriver: Boolean = false,
    val successSubmitDgWarehouse: Boolean = false
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DashboardFragmentArgs {
            // Sets the class loader before any read, so Trip values stored in the Bundle can be
            // unmarshalled with this app's classes.
            bundle.classLoader = DashboardFragmentArgs::class.java.classLoader
            val __departedTrip : Trip?
            if (bundle.containsKey("departedTrip")) {
                // This test depends only on Trip's declared interfaces, so it gives the same
                // result on every call. The throw below is reached only when Trip implements
                // neither.
                if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
                        Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                    // A key that is present but holds null yields a null trip. A value of another
                    // type fails the cast with ClassCastException.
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
            if (bundle.containsKey("unloadCount")) {
                // getInt returns 0 when the stored value is not an Int, so a wrongly typed value
                // quietly becomes 0, unlike the Trip casts.
                __unloadCount = bundle.getInt("unloadCount")
            } else {
                __unloadCount = 0
            }
            val __successSubmitDgDriver : Boolean
            if (bundle.containsKey("successSubmitDgDriver")) {
                // Likewise, getBoolean returns false for a value of another type.
                __successSubmitDgDriver = bundle.getBoolean("successSubmitDgDriver")
            } else {
                __successSubmitDgDriver = false
            }
            val __successSubmitDgWarehouse : Boolean
            if (bundle.containsKey("successSubmitDgWarehouse")) {
                __successSubmitDgWarehouse = bundle.getBoolean("successSubmitDgWarehouse")
            } else {
                __successSubmitDgWarehouse = false
            }
            // Values are passed by position, so their order must match the constructor's parameter
            // order.
            return DashboardFragmentArgs(
                    __departedTrip,
                    __completedTrip,
                    __unloadCount,
                    __successSubmitDgDriver,
                    __successSubmitDgWarehouse
            )
        }
    }
}
