package safetycheck

import co.weldadex.mmdriver.features.safetycheck.SafetyCheckPageThreeFragment
import android.view.View
import com.github.gcacace.signaturepad.views.SignaturePad

/**
 * Keeps isDepartApproved and the clear button's visibility in step, and refreshes the submit
 * button after each change.
 */
class SignatureListener(private val fragment: SafetyCheckPageThreeFragment) :
    SignaturePad.OnSignedListener {

    override fun c() {
    }

    /**
     * Sets approval and shows the clear button; b() undoes both.
     */
    override fun a() {
        fragment.isDepartApproved = true
        fragment.binding.clearButton.visibility = View.VISIBLE
        fragment.updateSubmitButton()
    }

    override fun b() {
        fragment.isDepartApproved = false
        fragment.binding.clearButton.visibility = View.INVISIBLE
        fragment.updateSubmitButton()
    }
}
