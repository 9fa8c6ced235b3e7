/*
 * Moves an optional Trip argument between a Bundle and HistoryFragmentArgs under the key "trip".
 * Both directions check at runtime whether Trip is Parcelable or Serializable and store or read it
 * that way. A missing key gives a null trip.
 */
package co.weldadex.mmdriver.features.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import co.weldadex.mmdriver.commons.model.response.Trip
import java.io.Serializable

data class HistoryFragmentArgs(
    val trip: Trip? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a Trip implementing both is stored as a Parcelable. If
        // Trip implements neither, nothing is written, and fromBundle later returns null.
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
            result.putParcelable("trip", this.trip as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
            result.putSerializable("trip", this.trip as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HistoryFragmentArgs {
            // Sets the class loader so the stored Trip can be rebuilt with the app's classes.
            bundle.classLoader = HistoryFragmentArgs::class.java.classLoader
            val __trip : Trip?
            if (bundle.containsKey("trip")) {
                if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
                        Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                    __trip = bundle.get("trip") as Trip?
                } else {
                    // This is reached only when the key is present but Trip is neither Parcelable
                    // nor Serializable.
                    throw UnsupportedOperationException(Trip::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __trip = null
            }
            return HistoryFragmentArgs(__trip)
        }
    }
}
