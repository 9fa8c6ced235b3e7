package app.mawb.summary

import android.content.Context.INPUT_METHOD_SERVICE
import android.view.View
import android.view.inputmethod.InputMethodManager
import co.weldadex.mmdriver.features.mawb.summary.MawbScanSummaryFragment

class SubmitManifestClickListener(fragment: MawbScanSummaryFragment) : Function1<View, Unit> {
	private val fragment = fragment
	
	override operator fun invoke(it: View) {
		
		val activity = fragment.activity
		val view = fragment.view
		// hide keyboard
		if (activity != null && view != null) {
			val inputMethodManager =
				activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
			inputMethodManager.hideSoftInputFromWindow(view.rootView.windowToken, 0)
		}
		
		// With no scans loaded, an empty id list is still submitted.
		fragment.summaryViewModel.submitManifest(fragment.scanViewModel.scans.value?.map { it.shipmentId }
			?: listOf(),
			fragment.binding.approverNameInput.text.toString())
			.observe(fragment.viewLifecycleOwner) {
				when (it.status) {
				}
			}
		
		
	}
}
