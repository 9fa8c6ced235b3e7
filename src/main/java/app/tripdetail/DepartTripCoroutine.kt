/*
 * Emits into a LiveData scope the single TripDepartResult that the view model's departTripSuspend
 * returns for the held trip, hub, force flag, location and distance.
 */
package app.tripdetail

import android.location.Location
import androidx.lifecycle.LiveDataScope
import co.weldadex.mmdriver.commons.entity.TripDepartResult

class DepartTripCoroutine(
    val viewModel: TripDetailViewModel,
    val tripId: Long,
    val hubId: Long,
    val forceDepart: Boolean,
    val location: Location?,
    val distance: Double?,
) {
    suspend fun run(scope: LiveDataScope<TripDepartResult>) {
        scope.emit(viewModel.departTripSuspend(tripId, hubId, forceDepart, location, distance))
    }
}
