/*
 * Collects small helpers shared by screens. They compare a trip's departure date with today in a
 * given zone, navigate while reporting errors to Crashlytics, and copy a prefix of a list. Others
 * toggle a button's loading state with a spinning icon, set margins given in dp, wrap clicks in
 * SafeClickListener, and set LiveData from any thread.
 */
package app.ui

import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.Trip
import com.google.android.material.button.MaterialButton
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.commons.utils.TimeUtils
import co.weldadex.mmdriver.ui.listener.SafeClickListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dimension.DimensionUtils
import java.time.LocalDate

internal fun isDepartureToday(trip: Trip, timeZone: String): Boolean {
    val timeZoneId = TimeUtils.getZoneFromSystemId(timeZone)
    val today = LocalDate.now(timeZoneId)
    // Both dates are taken in the same zone: a departure at 23:30 UTC falls on the next day in a
    // zone one hour ahead of UTC, so it is not today there.
    val tripDate = trip.expectedDepartureTime.toInstant().atZone(timeZoneId).toLocalDate()
    return today.isEqual(tripDate)
}

/**
 * Any Exception from navigating is caught and reported to Crashlytics, so a failed navigation
 * never reaches the caller.
 */
internal fun invokeSafely(navController: NavController, directions: NavDirections) {
    try {
        navController.navigate(directions)
    } catch (caught: Exception) {
        FirebaseCrashlytics.getInstance().recordException(caught)
    }
}

/**
 * JvmName keeps this extension's JVM signature apart from the top-level overload, which has the
 * same (NavController, NavDirections) parameters on the JVM.
 */
@JvmName("invokeSafelyOn")
internal fun NavController.invokeSafely(directions: NavDirections) = invokeSafely(this, directions)

/**
 * Returns a copy of the first [n] items of [list], or an empty list.
 */
internal fun <T : Any> takeFirst(
    n: Int,
    list: List<T?>
): List<T?> {
    // endIndex is clamped to the last index: n=5 with 3 items gives 2, and n=2 with 5 items gives
    // 1, so subList(0, 2) is used.
    val endIndex = when {
        n - 1 > list.size - 1 -> list.size - 1
        else -> n - 1
    }
    val indices = IntRange(0, endIndex)
    // An empty range (n <= 0 or an empty list) gives emptyList; otherwise the sublist is copied,
    // so later changes to list do not show in the result.
    return indices.takeIf { it.isEmpty().not() }?.run {
        list.subList(this.first, last + 1).toList()
    } ?: emptyList()
}

internal fun MaterialButton.setLoading(isLoading: Boolean) {
    this.isEnabled = !isLoading
    // Clearing the loading state removes whatever icon the button has, not only the spinner.
    when (isLoading) {
        true -> startLoadingAnimation()
        false -> icon = null
    }
}

internal fun TextView.setMarginsDp(
    leftDp: Int,
    topDp: Int,
    rightDp: Int,
    bottomDp: Int
) {
    val left = DimensionUtils.dpToPx(context, leftDp)
    val top = DimensionUtils.dpToPx(context, topDp)
    val right = DimensionUtils.dpToPx(context, rightDp)
    val bottom = DimensionUtils.dpToPx(context, bottomDp)
    val params = layoutParams
    // Views whose layout params have no margins are left unchanged.
    if (params is ViewGroup.MarginLayoutParams) {
        params.setMargins(left, top, right, bottom)
        // Start and end are also set, taking left as start and right as end, so the margins still
        // hold where start and end margins take precedence.
        params.marginStart = left
        params.marginEnd = right
        requestLayout()
        invalidate()
    }
}

internal fun View.setOnClickSafe(k: (View) -> Unit) {
    SafeClickListener { k(it) }
        .let(this::setOnClickListener)
}

internal fun MaterialButton.startLoadingAnimation() {
    R.drawable.spin_animation
        .let(this::setIconResource)
    // If the icon is not an AnimationDrawable the cast fails and is only logged, so the icon stays
    // set but does not animate.
    try {
        (this.icon as AnimationDrawable).start()
    } catch (e: Exception) {
        Log.e("button animation", "Failed to animate the loading", e)
    }
}

internal fun <T> MutableLiveData<T>.setValueOnMainThread(value: T) {
    // API 23 and up asks the main Looper directly, while older versions compare the current thread
    // with the main thread.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        Looper.getMainLooper().isCurrentThread
    } else {
        Thread.currentThread() == Looper.getMainLooper().thread
    }.run {
        // On the main thread the value is set at once; from other threads postValue delivers it to
        // the main thread later.
        if (this) {
            this@setValueOnMainThread.value = value
        } else {
            this@setValueOnMainThread.postValue(value)
        }
    }
}
