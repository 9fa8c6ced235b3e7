/*
 * Enables the fragment's submit button only while the watched text is non-empty, and a null
 * Editable counts as empty. Only afterTextChanged acts; the other two callbacks do nothing.
 */
package app.mawb.summary

import android.text.Editable
import android.text.TextWatcher
import co.weldadex.mmdriver.features.mawb.summary.MawbScanSummaryFragment

class ApprovalTextWatcher(private val fragment: MawbScanSummaryFragment) : TextWatcher {
	override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
	}
	
	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
	override fun afterTextChanged(text: Editable?) {
		fragment.binding.submitButton.isEnabled = text?.isNotEmpty() ?: false
	}
}
