/*
 * Describes the navigation from the parcel summary screen to the dashboard, carrying a scan type
 * and a tab index that default to SHIPMENT and 0. getArguments writes them into a Bundle under
 * dgScanType and tabPosition, and equals and hashCode compare both fields, so equal directions are
 * interchangeable.
 */
package app.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.enums.DgScanType
import java.io.Serializable

class ActionDgParcelSummaryToDashboard(
    val dgScanType: DgScanType = DgScanType.SHIPMENT,

    val tabPosition: Int = 0
):NavDirections{

    override fun getActionId(): Int = R.id.action_dgParcelSummaryFragment_to_dgDashboardFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // The scan type is stored as Parcelable if its class implements that, otherwise as
            // Serializable; if it is neither, the key is absent from the Bundle.
            if(Parcelable::class.java.isAssignableFrom(DgScanType::class.java)) {
                result.putParcelable("dgScanType", this.dgScanType as Parcelable)
            } else if(Serializable::class.java.isAssignableFrom(DgScanType::class.java)) {
                result.putSerializable("dgScanType", this.dgScanType as Serializable)
            }

            result.putInt("tabPosition", this.tabPosition)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if(this === other){
            return true
        }
        if(other == null || this::class != other::class){
            return false
        }

        other as ActionDgParcelSummaryToDashboard
        if(this.dgScanType != other.dgScanType){
            return false
        }
        if(this.tabPosition != other.tabPosition){
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = dgScanType.hashCode()
        // For example, with tabPosition 2 the result is 31 times the scan type's hash plus 2.
        result = 31 * result + tabPosition
        return result
    }

    override fun toString(): String {
        return "ActionDgParcelSummaryFragmentToDgDashboardFragment(dgScanType=$dgScanType, tabPosition=$tabPosition)"
    }
}
