/*
 * Models the trip record returned after a trip is completed. It holds the hubs at each end,
 * planned and actual times kept as strings, status and movement type, and the drivers attached to
 * the trip as nested entries.
 */
package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property is non-null in Kotlin, but Gson sets fields reflectively. A key missing from the
 * JSON can therefore still leave a null reference or a zero in these fields.
 */
@Keep
data class CompleteTripResponse(
    @field:SerializedName("actual_end_time")
    val actualEndTime: String,
    @field:SerializedName("actual_start_time")
    val actualStartTime: String,
    @field:SerializedName("completion_time")
    val completionTime: String,
    @field:SerializedName("destination_hub_id")
    val destinationHubId: Long,
    @field:SerializedName("destination_hub_name")
    val destinationHubName: String,
    @field:SerializedName("destination_hub_system_id")
    val destinationHubSystemId: String,
    @field:SerializedName("drivers")
    val drivers: List<Driver>,
    @field:SerializedName("expected_arrival_time")
    val expectedArrivalTime: String,
    @field:SerializedName("expected_departure_time")
    val expectedDepartureTime: String,
    @field:SerializedName("id")
    val id: Long,
    @field:SerializedName("movement_type")
    val movementType: String,
    @field:SerializedName("origin_hub_id")
    val originHubId: Long,
    @field:SerializedName("origin_hub_name")
    val originHubName: String,
    @field:SerializedName("origin_hub_system_id")
    val originHubSystemId: String,
    @field:SerializedName("password")
    val password: String,
    @field:SerializedName("status")
    val status: String
) {
    /**
     * One driver entry on the trip. It carries both driverId and its own id, and primary is a
     * per-entry boolean read as-is from JSON.
     */
    @Keep
    data class Driver(
        @field:SerializedName("driver_id")
        val driverId: Long,
        @field:SerializedName("id")
        val id: Long,
        @field:SerializedName("primary")
        val primary: Boolean
    )
}
