/*
 * Ties the signature pad to the fragment's departure approval. Signing and clearing flip
 * isDepartApproved and the clear link's visibility, then refresh the submit button.
 */
package safetycheck

import co.weldadex.mmdriver.features.safetycheck.SafetyCheckPageThreeFragment
import android.view.View
import com.github.gcacace.signaturepad.views.SignaturePad

class SignatureListener(private val fragment: SafetyCheckPageThreeFragment) :
    SignaturePad.OnSignedListener {

    override fun onStartSigning() {
    }

    /**
     * Sets approval and shows the clear button; onClear() undoes both.
     */
    override fun onSigned() {
        fragment.isDepartApproved = true
        fragment.binding.clearTxt.visibility = View.VISIBLE
        fragment.updateSubmitButton()
    }

    override fun onClear() {
        fragment.isDepartApproved = false
        // INVISIBLE hides the clear link but keeps its space in the layout.
        fragment.binding.clearTxt.visibility = View.INVISIBLE
        fragment.updateSubmitButton()
    }
}
