/*
 * Manual-entry submit. It trims the typed parcel id and passes it to onBarcodeScanned unless
 * nothing is left, so blank input is ignored.
 */
package app.brarelor.navigation

import android.view.View
import co.weldadex.mmdriver.features.brarelor.ScanRemoveV2Fragment

internal class ScanRemoveSubmitClick(private val fragment : ScanRemoveV2Fragment) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        val parcelId = fragment.binding.edtParcelValue.text.toString().trim()
        if (parcelId.isNotEmpty()) {
            fragment.onBarcodeScanned(parcelId)
        }
    }
}
