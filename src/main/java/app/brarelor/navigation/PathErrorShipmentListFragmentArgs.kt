/*
 * Rebuilds the hub name and hub id for the per-path error-shipment list from a navigation Bundle.
 * fromBundle checks each key in turn and throws IllegalArgumentException if either key is absent
 * or the name is null. A caller therefore gets both values or an exception.
 */
package app.brarelor.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class PathErrorShipmentListFragmentArgs(val destinationHubName: String, val destinationHubId: Long) :
    NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PathErrorShipmentListFragmentArgs {
            bundle.classLoader = PathErrorShipmentListFragmentArgs::class.java.classLoader
            val __destinationHubName : String?
            if (bundle.containsKey("destinationHubName")) {
                __destinationHubName = bundle.getString("destinationHubName")
                // getString returns null for a key that is present but holds a null value, and the
                // non-null constructor parameter cannot take that.
                if (__destinationHubName == null) {
                    throw IllegalArgumentException("Argument \"destinationHubName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"destinationHubName\" is missing and does not have an android:defaultValue")
            }
            val __destinationHubId : Long
            if (bundle.containsKey("destinationHubId")) {
                // Only the key's presence is checked here; getLong gives 0 if the stored value has
                // another type.
                __destinationHubId = bundle.getLong("destinationHubId")
            } else {
                throw IllegalArgumentException("Required argument \"destinationHubId\" is missing and does not have an android:defaultValue")
            }
            return PathErrorShipmentListFragmentArgs(__destinationHubName, __destinationHubId)
        }
    }
}
