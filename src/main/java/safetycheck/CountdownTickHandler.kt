/*
 * On each countdown tick, shows the remaining whole seconds on the next button, or cancels the
 * timer once the fragment flags the countdown stopped.
 */
package safetycheck

import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.safetycheck.SafetyCheckPageTwoFragment

class CountdownTickHandler(val fragment: SafetyCheckPageTwoFragment) : (Long) -> Unit {
    override fun invoke(millisUntilFinished: Long) {
        if (!fragment.isCountdownStopped)
            // Integer division truncates, so 4999 ms remaining shows 4.
            fragment.binding.nextBtn.text = fragment.context?.getString(R.string.next_countdown, millisUntilFinished / 1000)
        else
            fragment.countDownTimer?.cancel()
    }
}
