/*
 * Navigation action from the MAWB scan summary screen to its shipment list screen, carrying
 * shipmentIds, mawbRef and isScanned in a Bundle. getArguments writes the same keys that
 * MawbSummaryShipmentListFragmentArgs.fromBundle reads back, so renaming a key on one side breaks
 * the other.
 */
package app.mawb.summary

import android.os.Bundle
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R

class ActionToShipmentList(
    val shipmentIds: LongArray,
    val mawbRef: String,
    val isScanned: Boolean = true
) : NavDirections {
    override fun getActionId(): Int = R.id.action_mawbScanSummaryFragment_to_mawbSummaryShipmentListFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // isScanned defaults to true, so callers that pass only ids and reference, such as
            // ShipmentListNavigation, store true here.
            result.putLongArray("shipmentIds", this.shipmentIds)
            result.putString("mawbRef", this.mawbRef)
            result.putBoolean("isScanned", this.isScanned)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ActionToShipmentList

        if (shipmentIds != other.shipmentIds) return false
        if (mawbRef != other.mawbRef) return false
        if (isScanned != other.isScanned) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the array by its contents, so two distinct arrays both holding [1, 2] start from
        // the same value before mawbRef and isScanned are mixed in.
        var result = shipmentIds.contentHashCode()
        result = 31 * result + mawbRef.hashCode()
        result = 31 * result + (if (isScanned) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ActionMawbScanSummaryFragmentToMawbSummaryShipmentListFragment(shipmentIds=${shipmentIds.contentToString()}, mawbRef=$mawbRef, isScanned=$isScanned)"
    }
}
