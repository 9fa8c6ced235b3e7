package safetycheck

import android.text.Editable
import android.text.TextWatcher
import co.weldadex.mmdriver.features.safetycheck.SafetyCheckPageOneFragment

class SafetyCheckPageOneInputWatcher(
    private val fragment: SafetyCheckPageOneFragment
) : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            fragment.updateStartButtonState()
            // Set after updateStartButtonState, so this wins: null or blank text always disables
            // the button, whatever that call decided.
            fragment.binding.startButton.isEnabled =
                (s != null) && !s.isBlank()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
}
