/*
 * After each edit, marks the approver name as filled when the text is non-empty, then has the
 * fragment re-evaluate its submit button; the other two callbacks do nothing.
 */
package app.approval

import android.text.Editable
import android.text.TextWatcher
import co.weldadex.mmdriver.features.approval.ApprovalFragment

class ApprovalTextWatcher(private val fragment: ApprovalFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        fragment.isNameFilled = s != null && s.length > 0
        fragment.updateSubmitButton()
    }
}
