/*
 * Watches the odometer field and enables submit only while the field holds text. On the first edit
 * after a submit attempt, it clears the error message and restores the normal field background.
 */
package safetycheck

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.safetycheck.OdometerFragment

class OdometerTextWatcher(val fragment: OdometerFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Reads the field's own text rather than s. An empty field disables submit.
        fragment.binding.submitBtn.isEnabled = fragment.binding.odometerEt.text.isNotEmpty()
        if (fragment.isSubmitted) {
            // Resetting the flag makes the error cleanup run once per submit attempt, not on every
            // keystroke.
            fragment.isSubmitted = false
            fragment.binding.errorTxt.visibility = View.GONE
            fragment.binding.odometerEt.setBackgroundResource(R.drawable.edit_text_rounded)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
