package app.brarelor.navigation

import android.view.View
import android.widget.EditText
import co.weldadex.mmdriver.features.brarelor.ScanRemoveV2Fragment

internal class ScanRemoveSubmitClick(private val fragment : ScanRemoveV2Fragment) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        // Surrounding whitespace is trimmed, and blank input is ignored without submitting.
        val parcelId = (fragment.binding.parcelValueInput as EditText).text.toString().trim()
        if (parcelId.isNotEmpty()) {
            fragment.submitScan(parcelId)
        }
    }
}
