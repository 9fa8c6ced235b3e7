/*
 * Navigation action from the DG dashboard to the parcel scan screen. It carries one scan type,
 * PARCEL unless given, and getArguments packs it into a Bundle under the key "dgScanType".
 */
package app.dgui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.enums.DgScanType
import java.io.Serializable

data class ActionDgDashboardToParcelScan(
    val dgScanType: DgScanType = DgScanType.PARCEL
) : NavDirections {
    override fun getActionId(): Int = R.id.action_dgDashboardFragment_to_dgParcelScanFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // The Bundle method is chosen by which interface DgScanType implements, with
            // Parcelable tried first. If it implements neither, no dgScanType entry is written.
            if (Parcelable::class.java.isAssignableFrom(DgScanType::class.java)) {
                result.putParcelable("dgScanType", this.dgScanType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DgScanType::class.java)) {
                result.putSerializable("dgScanType", this.dgScanType as Serializable)
            }
            return result
        }

    override fun toString(): String =
        "ActionDgDashboardFragmentToDgParcelScanFragment(dgScanType=$dgScanType)"
}
