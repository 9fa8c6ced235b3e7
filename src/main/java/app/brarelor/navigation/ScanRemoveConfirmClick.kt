package app.brarelor.navigation

import android.view.View
import androidx.navigation.fragment.findNavController
import co.weldadex.mmdriver.features.brarelor.ScanRemoveV2Fragment
import app.ui.invokeSafely

internal class ScanRemoveConfirmClick(private val fragment : ScanRemoveV2Fragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.tracker.trackCheckInReviewShipments(fragment.scanRemoveViewModel.shipments.size, fragment.trip)
        // The ids removed so far go along, so the in-review list leaves them out.
        fragment.findNavController().invokeSafely(
            ScanRemoveToReviewAction(
                fragment.scanRemoveViewModel.scannedIds.toTypedArray()
            )
        )
    }
}
