/*
 * Declares suspend reads of Trip objects (all of them, by time range, or by id), each of which may
 * return null, plus saves.
 */
package app.api

import co.weldadex.mmdriver.commons.model.response.Trip

interface TripQueryApi {
    suspend fun getTrips(): List<Trip>?
    suspend fun saveTrip()
    suspend fun saveTrips(trips: List<Trip>)
    suspend fun getTripsByRange(startTime: Long, endTime: Long): List<Trip>?
    suspend fun getTrip(tripId: Long): Trip?
}
