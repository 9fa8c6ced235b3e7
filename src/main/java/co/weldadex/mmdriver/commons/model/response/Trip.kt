/*
 * Models a trip between an origin hub and a destination hub as Gson reads it from JSON, with
 * SerializedName binding each snake_case key to its property. A second constructor builds the same
 * model from a stored TripEntity, turning its millisecond timestamps into Date values, so network
 * and database data share one type. The nested TripResponse wraps a list of trips with a count.
 */
package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep
import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.commons.model.shared.TripDriver
import co.weldadex.mmdriver.database.entity.TripEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Only expectedDepartureTime and expectedArrivalTime lack defaults, so every direct call must pass
 * them; other fields fall back to zero, an empty string, PENDING or null. The TripEntity
 * constructor maps each Long through Date(Long), so 1000L becomes one second after the epoch. It
 * keeps null optional times null, leaves the three scan lists null, replaces a null password with
 * an empty string and lets viewType take its default of 1.
 */
@Keep
data class Trip(
    val id: Long = 0L,

    @SerializedName("origin_hub_id")
    val originHubId: Long = 0L,

    @SerializedName("origin_hub_name")
    val originHubName: String = "",

    @SerializedName("origin_hub_system_id")
    val originHubSystemId: String = "",

    @SerializedName("destination_hub_id")
    val destinationHubId: Long = 0L,

    @SerializedName("destination_hub_name")
    val destinationHubName: String = "",

    @SerializedName("destination_hub_system_id")
    val destinationHubSystemId: String = "",

    @SerializedName("movement_type")
    val movementType: String = "",

    @SerializedName("status")
    val status: TripStatus = TripStatus.PENDING,

    @SerializedName("expected_departure_time")
    val expectedDepartureTime: Date,

    @SerializedName("expected_arrival_time")
    val expectedArrivalTime: Date,

    @SerializedName("actual_start_time")
    val actualStartTime: Date? = null,

    @SerializedName("actual_end_time")
    val actualEndTime: Date? = null,

    @SerializedName("completion_time")
    val completionTime: Date? = null,

    @SerializedName("drivers")
    val drivers: List<TripDriver>? = null,

    @SerializedName("trip_shipment_scans")
    val tripShipmentScans: List<TripShipmentScan>? = null,

    @SerializedName("missing_shipments")
    val missingTripShipments: List<TripShipmentScan>? = null,

    @SerializedName("stayover_shipments")
    val stayOverTripShipments: List<TripShipmentScan>? = null,

    @SerializedName("password")
    val password: String = "",

    val viewType: Int? = 1
) : Serializable {

    // Convert TripEntity to Trip domain model
    constructor(tripEntity: TripEntity) : this(
        id = tripEntity.id,
        originHubId = tripEntity.originHubId,
        originHubName = tripEntity.originHubName,
        originHubSystemId = tripEntity.originHubSystemId,
        destinationHubId = tripEntity.destinationHubId,
        destinationHubName = tripEntity.destinationHubName,
        destinationHubSystemId = tripEntity.destinationHubSystemId,
        movementType = tripEntity.movementType,
        status = tripEntity.status,
        expectedDepartureTime = Date(tripEntity.expectedDepartureTime),
        expectedArrivalTime = Date(tripEntity.expectedArrivalTime),
        actualStartTime = tripEntity.actualStartTime?.let { Date(it) },
        actualEndTime = tripEntity.actualEndTime?.let { Date(it) },
        completionTime = tripEntity.completionTime?.let { Date(it) },
        drivers = tripEntity.drivers,
        tripShipmentScans = null,
        missingTripShipments = null,
        stayOverTripShipments = null,
        password = tripEntity.password ?: ""
    )

    // With no SerializedName here, the JSON keys must match the property names data and count
    // exactly.
    @Keep
    data class TripResponse(
        val data: List<Trip>,
        val count: Int
    )
}
