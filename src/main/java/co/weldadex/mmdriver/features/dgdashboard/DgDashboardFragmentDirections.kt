/*
 * Builds the navigation action from the dashboard to the scan screen, carrying a DgScanType
 * argument. The companion factory wraps the type in a private NavDirections whose arguments getter
 * builds a fresh Bundle under the key dgScanType on every read.
 */
package co.weldadex.mmdriver.features.dgdashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.enums.DgScanType
import java.io.Serializable

class DgDashboardFragmentDirections private constructor() {
  private data class ActionDgDashboardFragmentToDgParcelScanFragment(
    val dgScanType: DgScanType = DgScanType.PARCEL,
  ) : NavDirections {
    override val actionId: Int = R.id.action_dgDashboardFragment_to_dgParcelScanFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // An enum class implements Serializable, so unless DgScanType is also Parcelable the
        // second branch stores it; if neither held, the Bundle would stay empty.
        if (Parcelable::class.java.isAssignableFrom(DgScanType::class.java)) {
          result.putParcelable("dgScanType", this.dgScanType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DgScanType::class.java)) {
          result.putSerializable("dgScanType", this.dgScanType as Serializable)
        }
        return result
      }
  }

  companion object {
    fun actionDgDashboardFragmentToDgParcelScanFragment(dgScanType: DgScanType = DgScanType.PARCEL):
        NavDirections = ActionDgDashboardFragmentToDgParcelScanFragment(dgScanType)
  }
}
