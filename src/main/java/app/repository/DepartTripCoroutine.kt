/*
 * Sends a depart request for a trip on the IO dispatcher, attaching a location only when it is
 * fully known and forwarding the force flag.
 */
package app.repository

import android.location.Location
import co.weldadex.mmdriver.commons.model.request.DepartTripRequest
import co.weldadex.mmdriver.commons.model.request.TripLocationRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TripRepositoryImpl.departTrip(location: Location?, altitude: Double?, createdAt: Long, notes: String, tripId: Long, force: Boolean) = withContext(Dispatchers.IO) {
    var tripLocationRequest: TripLocationRequest? = null
    // Both the fix and the altitude are needed; if either is null, no location is sent.
    if (location != null && altitude != null) {
        tripLocationRequest = TripLocationRequest(location.latitude, location.longitude, altitude)
    }
    // The source tag is set only along with a location; otherwise it is sent as null.
    var requestSource: String? = null
    if (tripLocationRequest != null) {
        requestSource = "MM_DRIVER_APP"
    }
    apiService.departTrip(tripId, DepartTripRequest(createdAt, notes, tripLocationRequest, requestSource), force)
}
