/*
 * Rebuilds a destination's scan type argument from a Bundle and falls back to PARCEL when the key
 * is missing. fromBundle sets the class loader first so that the stored value can be unpacked. It
 * throws IllegalArgumentException when the key is present but holds null.
 */
package app.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import co.weldadex.mmdriver.commons.enums.DgScanType
import java.io.Serializable

class DgScanFragmentArgs(
    val dgScanType: DgScanType = DgScanType.PARCEL,
) : NavArgs{


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DgScanFragmentArgs

        // Equality rests on the scan type alone, which matches hashCode returning that value's
        // hash.
        return dgScanType == other.dgScanType
    }

    override fun hashCode(): Int {
        return dgScanType.hashCode()
    }

    companion object{
        @JvmStatic
        fun fromBundle(bundle : Bundle): DgScanFragmentArgs {
            bundle.classLoader = DgScanFragmentArgs::class.java.classLoader

            val dgScanType = if(bundle.containsKey("dgScanType")){
                // If DgScanType is neither Parcelable nor Serializable, reading fails with
                // UnsupportedOperationException even though the key exists.
                if (Parcelable::class.java.isAssignableFrom(DgScanType::class.java) || Serializable::class.java.isAssignableFrom(
                        DgScanType::class.java
                    )) {
                    bundle["dgScanType"] as DgScanType? ?: throw IllegalArgumentException("Argument \"dgScanType\" is marked as non-null but was passed a null value.")
                }else{
                    throw UnsupportedOperationException("${DgScanType::class.java.name} must implement Parcelable or Serializable" + " or must be an Enum.")
                }
            }else{
                DgScanType.PARCEL
            }
            return DgScanFragmentArgs(dgScanType)
        }
    }

    override fun toString(): String {
        return "DgScanFragmentArgs(dgScanType=$dgScanType)"
    }
}
