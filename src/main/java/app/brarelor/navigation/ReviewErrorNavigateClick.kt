/*
 * Click handler on the review screen. It records the start of error removal for the fragment's
 * trip through the tracker, then moves to the scan-remove screen with an action that carries no
 * arguments.
 */
package app.brarelor.navigation

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.brarelor.ReviewErrorShipmentsFragment

class ReviewErrorNavigateClick(private val fragment : ReviewErrorShipmentsFragment) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.tracker.trackStartRemovingErrors(fragment.trip)
        fragment.navigate(ActionOnlyNavDirections(R.id.action_reviewErrorShipmentFragment_to_ScanRemoveV2Fragment))
    }
}
