/*
 * Carries the dgScanType navigation argument and converts it to and from a Bundle under the key
 * "dgScanType". toBundle writes the value as Parcelable or Serializable, depending on which of the
 * two DgScanType implements. fromBundle reads it back and falls back to PARCEL when the key is
 * absent.
 */
package co.weldadex.mmdriver.features.dgscan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import co.weldadex.mmdriver.commons.enums.DgScanType
import java.io.Serializable

data class DgScanFragmentArgs(
  val dgScanType: DgScanType = DgScanType.PARCEL
) : NavArgs {
  /**
   * If DgScanType implements neither interface, the bundle comes back empty, so fromBundle on it
   * yields PARCEL.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(DgScanType::class.java)) {
      result.putParcelable("dgScanType", this.dgScanType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DgScanType::class.java)) {
      result.putSerializable("dgScanType", this.dgScanType as Serializable)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DgScanFragmentArgs {
      bundle.classLoader = DgScanFragmentArgs::class.java.classLoader
      val __dgScanType : DgScanType?
      if (bundle.containsKey("dgScanType")) {
        if (Parcelable::class.java.isAssignableFrom(DgScanType::class.java) ||
            Serializable::class.java.isAssignableFrom(DgScanType::class.java)) {
          // A key that is present but holds null is rejected instead of falling back to PARCEL.
          __dgScanType = bundle.get("dgScanType") as DgScanType?
          if (__dgScanType == null) {
            throw IllegalArgumentException("Argument \"dgScanType\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(DgScanType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __dgScanType = DgScanType.PARCEL
      }
      return DgScanFragmentArgs(__dgScanType)
    }
  }
}
