/*
 * Reads the required "ids" string array for the removed error-shipment list out of a navigation
 * Bundle. It throws IllegalArgumentException when the key is missing or holds null. This is not a
 * data class, so equals, hashCode and toString are written out with content-based array calls. An
 * empty array passes the checks and compares equal to another empty array.
 */
package app.brarelor.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

class RemovedErrorShipmentListFragmentArgs(val ids: Array<String>) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RemovedErrorShipmentListFragmentArgs {
            bundle.classLoader = RemovedErrorShipmentListFragmentArgs::class.java.classLoader
            val __ids : Array<String>?
            if (bundle.containsKey("ids")) {
                // getStringArray also yields null if the value stored under "ids" is not a String
                // array, and that case then fails the null check below.
                __ids = bundle.getStringArray("ids")
                if (__ids == null) {
                    throw IllegalArgumentException("Argument \"ids\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ids\" is missing and does not have an android:defaultValue")
            }
            return RemovedErrorShipmentListFragmentArgs(__ids)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as RemovedErrorShipmentListFragmentArgs

        if (!ids.contentEquals(other.ids)) return false

        return true
    }

    override fun hashCode(): Int {
        return ids.contentHashCode()
    }

    override fun toString(): String {
        return "RemovedErrorShipmentListFragmentArgs(ids=${ids.contentToString()})"
    }
}
