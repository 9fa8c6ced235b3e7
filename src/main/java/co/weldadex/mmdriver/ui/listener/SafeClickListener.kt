package co.weldadex.mmdriver.ui.listener

import android.os.SystemClock
import android.view.View

/**
 * A view can have [OnClickListener] which still being clickable, this listener is for preventing
 * onClick too frequently
 *
 * @property defaultInterval a safe minimum period between onClicks
 */
class SafeClickListener(
        private var defaultInterval: Int = 1000,
        private val onSafeClick: (View) -> Unit
) : View.OnClickListener {
    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        // Clicks within defaultInterval milliseconds of the last accepted click are dropped and do
        // not restart the interval.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
