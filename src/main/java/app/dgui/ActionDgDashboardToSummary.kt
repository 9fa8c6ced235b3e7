/*
 * Navigation action from the DG dashboard to the summary screen. It carries the scan type, an
 * optional array of shipment details and a warehouse flag, and getArguments writes all three into
 * a Bundle. toString prints the array's contents, not its reference.
 */
package app.dgui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.enums.DgScanType
import co.weldadex.mmdriver.commons.model.shared.ShipmentDetail
import java.io.Serializable
import java.util.Arrays

data class ActionDgDashboardToSummary(
    val dgScanType: DgScanType = DgScanType.PARCEL,
    val shipmentDetails: Array<ShipmentDetail>? = null,
    val toWarehouse: Boolean = false
) : NavDirections {
    override fun getActionId(): Int = R.id.action_dgDashboardFragment_to_dgSummaryFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // Uses the same Parcelable-then-Serializable choice as the parcel scan action, so
            // neither interface means no dgScanType key.
            if (Parcelable::class.java.isAssignableFrom(DgScanType::class.java)) {
                result.putParcelable("dgScanType", this.dgScanType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DgScanType::class.java)) {
                result.putSerializable("dgScanType", this.dgScanType as Serializable)
            }
            // A null array passes through the cast and is stored as a null value under the key. A
            // non-null array needs ShipmentDetail to implement Parcelable, or the cast fails.
            result.putParcelableArray("shipmentDetails", this.shipmentDetails as Array<Parcelable>?)
            result.putBoolean("toWarehouse", this.toWarehouse)
            return result
        }

    override fun toString(): String =
        "ActionDgDashboardFragmentToDgSummaryFragment(dgScanType=$dgScanType, shipmentDetails=" +
            Arrays.toString(shipmentDetails) + ", toWarehouse=$toWarehouse)"
}
