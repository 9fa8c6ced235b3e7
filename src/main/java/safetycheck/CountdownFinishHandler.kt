/*
 * When the page-two countdown ends, restores the button label, marks the page confirmed, then asks
 * the fragment to refresh its confirm button.
 */
package safetycheck

import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.safetycheck.SafetyCheckPageTwoFragment

class CountdownFinishHandler(val fragment: SafetyCheckPageTwoFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.nextBtn.text = fragment.context?.getString(R.string.common_next)
        fragment.isConfirmed = true
        fragment.updateConfirmButton()
    }
}
