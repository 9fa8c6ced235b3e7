/*
 * Carries the arguments for the trip detail screen. toBundle writes the trip and two flags under
 * fixed keys, and fromBundle reads them back. fromBundle requires a non-null trip and defaults
 * both flags to false when their keys are absent. Both methods must use the same keys and the same
 * storage form for a round trip to work.
 */
package co.weldadex.mmdriver.features.tripdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import co.weldadex.mmdriver.commons.model.response.Trip
import java.io.Serializable

data class TripDetailFragmentArgs(
  val trip: Trip,
  val isDeparting: Boolean = false,
  val forceReload: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Tests Trip's class rather than the instance, so Parcelable is chosen whenever Trip
    // implements it, even if Trip is also Serializable.
    if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
      result.putParcelable("trip", this.trip as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
      result.putSerializable("trip", this.trip as Serializable)
    } else {
      throw UnsupportedOperationException(Trip::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("isDeparting", this.isDeparting)
    result.putBoolean("forceReload", this.forceReload)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TripDetailFragmentArgs {
      // Sets the class loader before any read so that the stored Trip can be rebuilt from its
      // stored form.
      bundle.setClassLoader(TripDetailFragmentArgs::class.java.classLoader)
      val __trip : Trip?
      if (bundle.containsKey("trip")) {
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
            Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          // The untyped get plus a cast works for either storage form that toBundle may have
          // chosen.
          __trip = bundle.get("trip") as Trip?
        } else {
          throw UnsupportedOperationException(Trip::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__trip == null) {
          throw IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"trip\" is missing and does not have an android:defaultValue")
      }
      val __isDeparting : Boolean
      if (bundle.containsKey("isDeparting")) {
        __isDeparting = bundle.getBoolean("isDeparting")
      } else {
        // A missing key yields false, which matches the constructor default.
        __isDeparting = false
      }
      val __forceReload : Boolean
      if (bundle.containsKey("forceReload")) {
        __forceReload = bundle.getBoolean("forceReload")
      } else {
        __forceReload = false
      }
      return TripDetailFragmentArgs(__trip, __isDeparting, __forceReload)
    }
  }
}
