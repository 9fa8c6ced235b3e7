/*
 * Keeps the fragment's scanText in step with the input field by copying the text after every
 * change. The before-change and during-change callbacks do nothing.
 */
package app.brarelor.navigation

import android.text.Editable
import android.text.TextWatcher
import co.weldadex.mmdriver.features.brarelor.ScanRemoveV2Fragment

internal class ScanRemoveTextWatcher(private val fragment : ScanRemoveV2Fragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        fragment.scanText = s.toString()
    }
}
