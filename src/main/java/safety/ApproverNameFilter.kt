package safety

import android.text.InputFilter
import android.text.Spanned
import co.weldadex.mmdriver.features.safetycheck.SafetyCheckPageThreeFragment

/**
 * Input filter of the approver name: blocks any insertion whose text occurs within the fragment's
 * allowedSymbols.
 */
class ApproverNameFilter(private val fragment: SafetyCheckPageThreeFragment) : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Returning "" drops the insertion, and null keeps it unchanged.
        if (source != null && fragment.allowedSymbols.contains(source.toString())) {
            return ""
        }
        return null
    }
}
