/*
 * Navigation action to the MAWB summary shipment list that carries the shipment ids, the MAWB
 * reference and the scanned flag as arguments.
 */
package app.selrobex

import android.os.Bundle
import co.weldadex.mmdriver.R
import androidx.navigation.NavDirections

internal data class ActionSelroBexFragmentToMawbSummaryShipmentListFragment(
    val shipmentIds: LongArray?,
    val mawbRef: String?,
    val isScanned: Boolean
) : NavDirections {

    override fun getActionId(): Int = R.id.action_selroBexFragment_to_mawbSummaryShipmentListFragment

    /**
     * Keys must match the destination's argument names; null ids or a null reference are stored as
     * null.
     */
    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLongArray("shipmentIds", this.shipmentIds)
            result.putString("mawbRef", this.mawbRef)
            result.putBoolean("isScanned", this.isScanned)
            return result
        }
}
