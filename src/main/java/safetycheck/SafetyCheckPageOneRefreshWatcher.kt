/*
 * Rechecks the start button after every edit to the watched text by calling the fragment's
 * updateStartButtonState, and the other two callbacks do nothing.
 */
package safetycheck

import android.text.Editable
import android.text.TextWatcher
import co.weldadex.mmdriver.features.safetycheck.SafetyCheckPageOneFragment

class SafetyCheckPageOneRefreshWatcher(
    private val fragment: SafetyCheckPageOneFragment
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        fragment.updateStartButtonState()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
