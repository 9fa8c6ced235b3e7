/*
 * Keeps the fragment's isSigned flag and title visibility in step with the signature pad, then has
 * the fragment recheck whether its submit button may be enabled.
 */
package app.approval

import android.view.View
import co.weldadex.mmdriver.features.approval.ApprovalFragment
import com.github.gcacace.signaturepad.views.SignaturePad

class ApprovalSignatureListener(private val fragment: ApprovalFragment) : SignaturePad.OnSignedListener {
    override fun onStartSigning() {}

    override fun onSigned() {
        fragment.isSigned = true
        fragment.binding!!.titleText.visibility = View.VISIBLE
        fragment.updateSubmitButton()
    }

    override fun onClear() {
        fragment.isSigned = false
        // INVISIBLE hides the title but keeps its layout space, so the screen does not shift when
        // the pad is cleared.
        fragment.binding!!.titleText.visibility = View.INVISIBLE
        fragment.updateSubmitButton()
    }
}
