/*
 * Rebuilds the fragment's required mawb argument from a navigation Bundle. It throws an exception
 * instead of returning null when the key is absent, when the value is null, or when Mawb can be
 * stored in a Bundle neither as Parcelable nor as Serializable.
 */
package app.selrobex

import android.os.Bundle
import android.os.Parcelable
import co.weldadex.mmdriver.commons.model.Mawb
import androidx.navigation.NavArgs
import java.io.Serializable

data class SelroBexFragmentArgs(
    val mawb: Mawb
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SelroBexFragmentArgs {
            // The class loader is set before reading so that the Mawb object stored in the bundle
            // can be resolved.
            bundle.setClassLoader(SelroBexFragmentArgs::class.java.classLoader)
            val _mawb : Mawb?
            if (bundle.containsKey("mawb")) {
                if (Parcelable::class.java.isAssignableFrom(Mawb::class.java) ||
                    Serializable::class.java.isAssignableFrom(Mawb::class.java)
                ) {
                    // bundle.get returns the stored value untyped; the cast accepts null, which
                    // the check below rejects.
                    _mawb = bundle.get("mawb") as Mawb?
                } else {
                    throw UnsupportedOperationException(Mawb::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"mawb\" is missing " +
                            "and does not have an android:defaultValue")
            }
            if (_mawb == null) {
                throw IllegalArgumentException(
                    "Argument \"mawb\" is marked as non-null " +
                            "but was passed a null value."
                )
            }
            return SelroBexFragmentArgs(_mawb)
        }
    }
}
