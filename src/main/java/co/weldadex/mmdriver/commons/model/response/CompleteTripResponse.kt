package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep
import d9.c_2

/**
 * All times stay raw Strings here, and any parsing happens where they are read. Every field is
 * non-null, so each one must be present to build this response.
 */
@Keep
data class CompleteTripResponse(
    @field:c_2("actual_end_time")
    val actualEndTime: String,
    @field:c_2("actual_start_time")
    val actualStartTime: String,
    @field:c_2("completion_time")
    val completionTime: String,
    @field:c_2("destination_hub_id")
    val destinationHubId: Long,
    @field:c_2("destination_hub_name")
    val destinationHubName: String,
    @field:c_2("destination_hub_system_id")
    val destinationHubSystemId: String,
    @field:c_2("drivers")
    val drivers: List<Driver>,
    @field:c_2("expected_arrival_time")
    val expectedArrivalTime: String,
    @field:c_2("expected_departure_time")
    val expectedDepartureTime: String,
    @field:c_2("id")
    val id: Long,
    @field:c_2("movement_type")
    val movementType: String,
    @field:c_2("origin_hub_id")
    val originHubId: Long,
    @field:c_2("origin_hub_name")
    val originHubName: String,
    @field:c_2("origin_hub_system_id")
    val originHubSystemId: String,
    @field:c_2("password")
    val password: String,
    @field:c_2("status")
    val status: String
) {
    /**
     * Each entry carries its own id as well as a separate driverId. primary is a per-entry flag.
     */
    @Keep
    data class Driver(
        @field:c_2("driver_id")
        val driverId: Long,
        @field:c_2("id")
        val id: Long,
        @field:c_2("primary")
        val primary: Boolean
    )
}
