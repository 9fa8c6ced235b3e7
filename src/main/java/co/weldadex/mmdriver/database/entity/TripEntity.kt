/*
 * Keeps a flat, serializable copy of a trip for local storage, with times held as epoch
 * milliseconds and drivers kept as a nullable list.
 */
package co.weldadex.mmdriver.database.entity

import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.model.shared.TripDriver
import java.io.Serializable
import java.util.Date

data class TripEntity(
    val id: Long,
    val originHubId: Long,
    val originHubName: String,
    val originHubSystemId: String,
    val destinationHubId: Long,
    val destinationHubName: String,
    val destinationHubSystemId: String,
    val movementType: String,
    val status: TripStatus,
    val expectedDepartureTime: Long,
    val expectedArrivalTime: Long,
    val actualStartTime: Long?,
    val actualEndTime: Long?,
    val completionTime: Long?,
    val localUpdatedAt: Long? = null,
    val drivers: List<TripDriver>? = null,
    val password: String?,
) : Serializable {
    /**
     * Converts each Date of the Trip with .time, so a departure of Date(1000) stores 1000; the
     * three optional times stay null when absent. Here localUpdatedAt defaults to now, unlike the
     * primary constructor's null.
     */
    constructor(trip: Trip, localUpdatedAt: Long? = Date().time) : this(
        trip.id,
        trip.originHubId,
        trip.originHubName,
        trip.originHubSystemId,
        trip.destinationHubId,
        trip.destinationHubName,
        trip.destinationHubSystemId,
        trip.movementType,
        trip.status,
        trip.expectedDepartureTime.time,
        trip.expectedArrivalTime.time,
        trip.actualStartTime?.time,
        trip.actualEndTime?.time,
        trip.completionTime?.time,
        localUpdatedAt,
        trip.drivers,
        trip.password,
    )
}
