/*
 * Holds the trip detail screen's arguments and rebuilds them from a Bundle: trip is required,
 * while isDeparting and forceReload default to false when their keys are absent.
 */
package app.tripdetail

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
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TripDetailFragmentArgs {
      // Uses this class's class loader for the bundle so the stored Trip can be restored with the
      // app's classes.
      bundle.classLoader = TripDetailFragmentArgs::class.java.classLoader
      val __trip : Trip?
      if (bundle.containsKey("trip")) {
        // Trip must be Parcelable or Serializable; otherwise reading fails with
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
            Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          __trip = bundle.get("trip") as Trip?
        } else {
          throw UnsupportedOperationException(Trip::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, because trip
        // is non-null.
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
