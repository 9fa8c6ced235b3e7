/*
 * A zero-argument action that passes a blank TripDetailState (no trip id or trip, zero hijack
 * count, not loading, no error) to invokeSafely on the fragment's AppLogger.
 */
package app.tripdetail

import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment
import common.AppLogger
import kotlin.jvm.internal.Lambda
import ui.invokeSafely

class ReloadTripAction(
        val fragment: TripDetailFragment
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() = AppLogger.fromFragment(fragment).invokeSafely(TripDetailState(
            tripId = null,
            trip = null,
            hijackCount = 0,
            loading = false,
            error = false))
}
