/*
 * Exposes the single navigation action from the parcel scan screen to the parcel summary screen,
 * which carries no arguments.
 */
package co.weldadex.mmdriver.features.dgscan

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R

class DgScanFragmentDirections private constructor() {
  companion object {
    fun actionDgParcelScanFragmentToDgParcelSummaryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dgParcelScanFragment_to_dgParcelSummaryFragment)
  }
}
