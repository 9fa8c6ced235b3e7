/*
 * Handles a tap on submit. It hides the soft keyboard, then sends the current scans' shipment ids
 * and the typed approver name through the summary view model. It observes the resulting LiveData
 * on the fragment's view lifecycle. LOADING disables and animates the button, and SUCCESS or ERROR
 * re-enables it and clears its icon. SUCCESS also empties the shared scans, shows a toast and
 * navigates to the dashboard.
 */
package app.mawb.summary

import android.content.Context.INPUT_METHOD_SERVICE
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.navigation.ActionOnlyNavDirections
import app.ui.startLoadingAnimation
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.utils.Status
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
		
		// If scans has no value yet, an empty id list is submitted instead of failing.
		fragment.summaryViewModel.submitManifest(fragment.scanViewModel.scans.value?.map { it.shipmentId }
			?: listOf(),
			fragment.binding.nameEt.text.toString())
			.observe(fragment.viewLifecycleOwner) {
				when (it.status) {
					Status.SUCCESS -> {
						val submitButton = fragment.binding.submitButton
						submitButton.isEnabled = true
						submitButton.icon = null
						// Empties the scan list held by the scan view model so the submitted scans
						// are not kept after leaving.
						fragment.scanViewModel.scans.value = emptyList()
						Toast.makeText(fragment.context, fragment.getString(R.string.success_submit), Toast.LENGTH_SHORT).show()
						fragment.navigate(ActionOnlyNavDirections(R.id.action_mawbScanSummaryFragment_to_mawbDashboardFragment))
					}
					Status.ERROR -> {
						val submitButton = fragment.binding.submitButton
						submitButton.isEnabled = true
						submitButton.icon = null
						Toast.makeText(fragment.context, it.message, Toast.LENGTH_SHORT).show()
					}
					Status.LOADING -> {
						val submitButton = fragment.binding.submitButton
						submitButton.isEnabled = false
						submitButton.startLoadingAnimation()
					}
				}
			}
		
		
	}
}
