package scanremove

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import co.weldadex.mmdriver.features.brarelor.ScanRemoveV2Fragment

/**
 * Submits the typed or wedge-scanned shipment id when the keyboard's search or done action, or
 * Enter, is pressed. Blank input is ignored.
 */
class ScanRemoveEditorActionListener(private val fragment: ScanRemoveV2Fragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val isSubmit = actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
            (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
        if (!isSubmit) {
            return false
        }
        val shipmentId = fragment.scanText.trim()
        if (shipmentId.isNotEmpty()) {
            fragment.onBarcodeScanned(shipmentId)
        }
        return true
    }
}
