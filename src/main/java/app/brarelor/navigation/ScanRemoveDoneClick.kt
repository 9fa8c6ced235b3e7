/*
 * Done click on the scan-remove screen. It tracks how many ids have been scanned for the trip,
 * then opens the removed error-shipment list with those ids copied into an array. The navigation
 * goes through invokeSafely on the fragment's nav controller.
 */
package app.brarelor.navigation

import android.view.View
import androidx.navigation.fragment.findNavController
import co.weldadex.mmdriver.features.brarelor.ScanRemoveV2Fragment
import app.ui.invokeSafely

internal class ScanRemoveDoneClick(private val fragment : ScanRemoveV2Fragment) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.tracker.trackCheckRemovedShipments(fragment.scanRemoveViewModel.scannedIds.size, fragment.trip)
        fragment.findNavController()
            .invokeSafely(
                ActionScanRemoveV2FragmentToRemovedErrorShipmentListFragment(
                    fragment.scanRemoveViewModel.scannedIds.toTypedArray()
                )
            )
    }
}
