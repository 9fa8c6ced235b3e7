package app.brarelor.navigation

import android.view.View
import androidx.navigation.fragment.findNavController
import co.weldadex.mmdriver.features.brarelor.ScanRemoveV2Fragment
import extensions.safeNavigate

internal class ScanRemoveDoneClick(private val fragment : ScanRemoveV2Fragment) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        // The tracked count is the number of ids in the arguments, not the scanned items.
        fragment.tracker.trackCheckRemovedShipments(fragment.args().ids.size, fragment.trip)
        // The ids are converted to an array because the directions carry a String array.
        fragment.findNavController()
            .safeNavigate(
                ActionScanRemoveV2FragmentToRemovedErrorShipmentListFragment(
                    fragment.args().ids.toTypedArray()
                )
            )
    }
}
