/*
 * After each completed edit, strips newlines from the watched field's text, so "AB12\n" becomes
 * "AB12". It then sets that text as a navigation result and pops this fragment off the back stack.
 */
package safetycheck

import android.text.Editable
import android.text.TextWatcher
import androidx.navigation.fragment.findNavController
import co.weldadex.mmdriver.features.safetycheck.ScanVehicleFragment
import extensions.setNavigationResult

class ScanVehicleTextWatcher(private val fragment: ScanVehicleFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

    override fun afterTextChanged(s: Editable?) {
        val text = s.toString().replace("\n", "")
        fragment.setNavigationResult(text)
        fragment.findNavController()
            .popBackStack()
    }

}
