/*
 * Describes one navigation from the parcel scan screen to the parcel summary screen, carrying a
 * scan type, an optional shipment array and a warehouse flag. getArguments packs these into a
 * Bundle under the keys dgScanType, shipmentDetails and toWarehouse, and the destination must read
 * them back under the same names. equals and hashCode compare the array by content, not identity,
 * so two directions holding equal shipment lists match.
 */
package app.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.enums.DgScanType
import co.weldadex.mmdriver.commons.model.shared.ShipmentDetail
import java.io.Serializable

class ActionDgParcelScanToSummary(
    val dgScanType: DgScanType = DgScanType.PARCEL,
    val shipmentDetails: Array<ShipmentDetail>? = null,
    val toWarehouse: Boolean = false

):NavDirections {
    override fun getActionId(): Int = R.id.action_dgParcelScanFragment_to_dgParcelSummaryFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // The scan type is stored as Parcelable if its class implements that, otherwise as
            // Serializable; if it is neither, the dgScanType key is left out of the Bundle.
            if (Parcelable::class.java.isAssignableFrom(DgScanType::class.java)){
                result.putParcelable("dgScanType",this.dgScanType as Parcelable)
            }else if (Serializable::class.java.isAssignableFrom(DgScanType::class.java)){
                result.putSerializable("dgScanType",this.dgScanType as Serializable)
            }

            // A null array is stored as null. The array cast succeeds only if ShipmentDetail
            // implements Parcelable; otherwise it throws ClassCastException.
            result.putParcelableArray("shipmentDetails",this.shipmentDetails as Array<Parcelable>?)
            result.putBoolean("toWarehouse",this.toWarehouse)
            return result
        }

    override fun equals(other: Any?): Boolean {
       if (this === other){
           return true
       }
        if(other == null || this::class != other::class){
            return false
        }
        other as ActionDgParcelScanToSummary
        if (this.dgScanType != other.dgScanType){
            return false
        }
        if(!this.shipmentDetails.contentEquals(other.shipmentDetails)){
            return false
        }
        if(this.toWarehouse != other.toWarehouse){
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = dgScanType.hashCode()
        // A null array adds 0. For example, a null array with toWarehouse true gives 31 times (31
        // times the scan type's hash) plus 1.
        result = 31 * result + (shipmentDetails?.contentHashCode() ?: 0)
        result = 31 * result + (if (toWarehouse) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ActionDgParcelScanFragmentToDgParcelSummaryFragment(dgScanType=$dgScanType, shipmentDetails=${shipmentDetails.contentToString()}, toWarehouse=$toWarehouse)"
    }
}
