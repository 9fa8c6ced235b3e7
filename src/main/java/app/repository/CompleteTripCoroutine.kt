/*
 * Marks a trip complete on the server from a coroutine, moving the API call onto the IO
 * dispatcher.
 */
package app.repository

import co.weldadex.mmdriver.commons.model.request.CompleteTripRequest
import co.weldadex.mmdriver.commons.model.response.TripPhotoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TripRepositoryImpl.completeTrip(response: TripPhotoResponse, shipmentId: Long, completedAt: String, tripId: Long) = withContext(Dispatchers.IO) {
    var tripPhoto = CompleteTripRequest.TripPhoto(
        response.approverName,
        response.thumbnailUrl,
        response.url
    )

    // The photo's approver, thumbnail and URL go inside the request with a fixed app source tag.
    apiService.completeTrip(tripId, CompleteTripRequest(shipmentId,  completedAt, "MM_DRIVER_APP", tripPhoto))
}
