package app.callbacks

import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.enums.ScanStatus
import co.weldadex.mmdriver.features.dgscan.DgSummaryFragment

class RemoveParcelCallback(
    private val fragment: DgSummaryFragment,
    private val parcelValue: String
) : () -> Unit {
    override fun invoke() {
        // Observing with viewLifecycleOwner ties the observer to the fragment's view, so results
        // stop arriving once the view is destroyed.
        val liveData = fragment.viewModel.removeParcel(parcelValue)
        liveData.observe(fragment.viewLifecycleOwner) { removed ->
            // true gives a SUCCESS toast with the removed text, and false an ERROR toast with the
            // failure text.
            fragment.showToast(
                if (removed) ScanStatus.SUCCESS else ScanStatus.ERROR,
                fragment.getString(
                    if (removed) R.string.parcel_id_x_has_been_removed else R.string.remove_parcel_id_x_failed,
                    parcelValue
                )
            )
        }
    }
}
