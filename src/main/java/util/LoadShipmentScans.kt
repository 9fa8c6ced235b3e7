package util

import androidx.lifecycle.ViewModelProvider
import app.tripdetail.ShipmentScanViewModel
import co.weldadex.mmdriver.features.brarelor.ScanRemoveInReviewFragment

/**
 * Brings the activity's outbound scans up to date with the shipments already scanned off the trip
 * ([removedIds]), so that the in-review lists hold only the shipments still in review.
 */
fun loadShipmentScans(fragment: ScanRemoveInReviewFragment, removedIds: List<String>) {
    val viewModel = ViewModelProvider(fragment.requireActivity(), fragment.mViewModelFactory)
        .get(ShipmentScanViewModel::class.java)
    removedIds.forEach { viewModel.removeShipmentById(it) }
}
