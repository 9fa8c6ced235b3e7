/*
 * CountDownTimer that ticks every second and forwards onTick and onFinish to the given functions.
 * These functions have the same shapes as CountdownTickHandler and CountdownFinishHandler.
 */
package safetycheck

import android.os.CountDownTimer

class TickCountDownTimer(millisInFuture: Long, private val onTickAction: (Long) -> Unit, private val onFinishAction: () -> Unit) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() = onFinishAction.invoke()

    override fun onTick(millisUntilFinished: Long) = onTickAction.invoke(millisUntilFinished)
}
