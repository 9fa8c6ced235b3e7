/*
 * Reads and holds the navigation arguments of the shipment list screen. fromBundle requires all
 * three keys and throws IllegalArgumentException when a key is absent. It also throws when the
 * array or the string is stored as null. The values go into the constructor unchanged, and
 * equality, hashing and toString follow the same scheme as ActionToShipmentList.
 */
package app.mawb.summary

import android.os.Bundle
import androidx.navigation.NavArgs

class MawbSummaryShipmentListFragmentArgs(
    val shipmentIds: LongArray,
    val mawbRef: String,
    val isScanned: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MawbSummaryShipmentListFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.classLoader = MawbSummaryShipmentListFragmentArgs::class.java.classLoader
            val __shipmentIds: LongArray
            // containsKey separates a missing key from a key stored with a null value, so each
            // case gets its own message.
            if (bundle.containsKey("shipmentIds")) {
                // getLongArray also returns null when the key holds a value of another type, which
                // lands in the same non-null error.
                __shipmentIds = bundle.getLongArray("shipmentIds")
                    ?: throw IllegalArgumentException("Argument \"shipmentIds\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"shipmentIds\" is missing and does not have an android:defaultValue")
            }
            val __mawbRef: String?
            if (bundle.containsKey("mawbRef")) {
                __mawbRef = bundle.getString("mawbRef")
                // As with the array, a stored null and a non-string value under this key both end
                // up here.
                if (__mawbRef == null) {
                    throw IllegalArgumentException("Argument \"mawbRef\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mawbRef\" is missing and does not have an android:defaultValue")
            }
            val __isScanned: Boolean
            if (bundle.containsKey("isScanned")) {
                // There is no default here, unlike ActionToShipmentList where it is true; bundles
                // built by that action's getArguments always contain this key.
                __isScanned = bundle.getBoolean("isScanned")
            } else {
                throw IllegalArgumentException("Required argument \"isScanned\" is missing and does not have an android:defaultValue")
            }
            return MawbSummaryShipmentListFragmentArgs(__shipmentIds, __mawbRef, __isScanned)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as MawbSummaryShipmentListFragmentArgs

        if (shipmentIds != other.shipmentIds) return false
        if (mawbRef != other.mawbRef) return false
        if (isScanned != other.isScanned) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 before adding: with array hash h, the result is 31 * (31 * h
        // + mawbRef hash) + 1 when scanned, or + 0 when not.
        var result = shipmentIds.contentHashCode()
        result = 31 * result + mawbRef.hashCode()
        result = 31 * result + (if (isScanned) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "MawbSummaryShipmentListFragmentArgs(shipmentIds=${shipmentIds.contentToString()}, mawbRef=$mawbRef, isScanned=$isScanned)"
    }
}
