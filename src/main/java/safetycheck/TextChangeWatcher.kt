/*
 * Keeps the fragment's approver-name flag in step with the text field. After each edit, the name
 * counts as valid only when non-empty, and the submit button is refreshed.
 */
package safetycheck

import android.text.Editable
import android.text.TextWatcher
import co.weldadex.mmdriver.features.safetycheck.SafetyCheckPageThreeFragment

class TextChangeWatcher(private val fragment: SafetyCheckPageThreeFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.isApproverNameValid = s?.isNotEmpty() ?: false
        fragment.updateSubmitButton()
    }
}
