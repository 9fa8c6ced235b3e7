/*
 * Moves the single required Trip argument into and out of a Bundle under the key "trip". toBundle
 * stores it as a Parcelable when Trip implements that interface, otherwise as a Serializable, and
 * throws when it is neither. fromBundle reads the value back and throws IllegalArgumentException
 * when the key is missing or holds null.
 */
package co.weldadex.mmdriver.features.shipmentscan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import co.weldadex.mmdriver.commons.model.response.Trip
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class ShipmentScanFragmentArgs(
  val trip: Trip
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
      result.putParcelable("trip", this.trip as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
      result.putSerializable("trip", this.trip as Serializable)
    } else {
      throw UnsupportedOperationException(Trip::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShipmentScanFragmentArgs {
      // Sets this class's loader on the bundle so the stored Trip class can be found when the
      // bundle unpacks its contents.
      bundle.setClassLoader(ShipmentScanFragmentArgs::class.java.classLoader)
      val __trip : Trip?
      if (bundle.containsKey("trip")) {
        // Either stored form is read back with the same bundle.get call and then cast to Trip.
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
            Serializable::class.java.isAssignableFrom(Trip::class.java)) {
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
      return ShipmentScanFragmentArgs(__trip)
    }
  }
}
