/*
 * Makes the same searchTrips call as the arrived-trip query, with 100 and 1, so only the request
 * object sets the results apart.
 */
package app.repository

import co.weldadex.mmdriver.commons.model.request.TripSearchRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TripRepositoryImpl.getPendingTrips(searchTripRequest: TripSearchRequest) = withContext(Dispatchers.IO) {
    apiService.searchTrips(
        searchTripRequest,
        100,
        1
    )
}
