/*
 * Builds the navigation action from the parcel summary screen to the dashboard, carrying a
 * dgScanType argument that defaults to SHIPMENT. The companion factory wraps the value in a
 * private NavDirections, whose getArguments packs it under the "dgScanType" key.
 */
package co.weldadex.mmdriver.features.dgscan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.enums.DgScanType
import java.io.Serializable

class DgSummaryFragmentDirections private constructor() {
  private data class ActionDgParcelSummaryFragmentToDgDashboardFragment(
    val dgScanType: DgScanType = DgScanType.SHIPMENT
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_dgParcelSummaryFragment_to_dgDashboardFragment

    /**
     * If DgScanType is neither Parcelable nor Serializable, the bundle holds no dgScanType entry
     * at all.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(DgScanType::class.java)) {
        result.putParcelable("dgScanType", this.dgScanType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DgScanType::class.java)) {
        result.putSerializable("dgScanType", this.dgScanType as Serializable)
      }
      return result
    }
  }

  companion object {
    fun actionDgParcelSummaryFragmentToDgDashboardFragment(dgScanType: DgScanType =
        DgScanType.SHIPMENT): NavDirections =
        ActionDgParcelSummaryFragmentToDgDashboardFragment(dgScanType)
  }
}
