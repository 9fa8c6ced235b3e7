package app.brarelor.navigation

import android.view.View
import androidx.navigation.fragment.findNavController
import co.weldadex.mmdriver.features.brarelor.ScanRemoveV2Fragment
import extensions.safeNavigate

internal class ScanRemoveConfirmClick(private val fragment : ScanRemoveV2Fragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // The count is 0 when scannedItems has no value yet.
        fragment.tracker.trackCheckInReviewShipments(fragment.viewModel.scannedItems.value?.size ?: 0, fragment.trip)
        // The ids are passed on unchanged from this screen's arguments.
        fragment.findNavController().safeNavigate(
            ActionScanRemoveV2FragmentToScanRemoveInReviewFragment(
                fragment.args().ids.toTypedArray()
            )
        )
    }
}
