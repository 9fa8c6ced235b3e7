package app.callbacks

import co.weldadex.mmdriver.features.dgscan.DgSummaryFragment

class RemoveParcelCallback(
    private val fragment: DgSummaryFragment,
    private val parcelValue: String
) : () -> Unit {
    override fun invoke() {
        // Observing with viewLifecycleOwner ties the observer to the fragment's view, so results
        // stop arriving once the view is destroyed.
        val liveData = fragment.viewModel.removeParcel(parcelValue)
        liveData.observe(fragment.viewLifecycleOwner, ScanObserver(fragment, parcelValue))
    }
}
