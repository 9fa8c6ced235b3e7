/*
 * Holds one shipment as parsed by Gson from snake_case JSON keys: its origin, destination and
 * optional dropoff hub, each given by id, name and system id, plus an optional trip. It is
 * Serializable, so a nested ShipmentTrip travels with it in the same stream.
 */
package co.weldadex.mmdriver.commons.model.shared

import androidx.annotation.Keep
import co.weldadex.mmdriver.commons.enums.ShipmentStatus
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Kotlin defaults fill status and type only when the constructor is called from code with those
 * arguments left out; a direct call then yields a null status and the type "OTHERS".
 */
@Keep
data class Shipment(
    @SerializedName("destination_hub_id")
    val destinationHubId: Long,
    @SerializedName("destination_hub_name")
    val destinationHubName: String,
    @SerializedName("destination_hub_system_id")
    val destinationHubSystemId: String,
    @SerializedName("dropoff_hub_id")
    val dropoffHubId: Long?,
    @SerializedName("dropoff_hub_name")
    val dropoffHubName: String?,
    @SerializedName("dropoff_hub_system_id")
    val dropoffHubSystemId: String?,
    @SerializedName("origin_hub_id")
    val originHubId: Long,
    @SerializedName("origin_hub_name")
    val originHubName: Any,
    @SerializedName("origin_hub_system_id")
    val originHubSystemId: String,
    @SerializedName("shipment_id")
    val shipmentId: Long,
    @SerializedName("shipment_trip")
    val shipmentTrip: ShipmentTrip?,
    @SerializedName("shipment_status")
    val shipmentStatus: ShipmentStatus? = null,
    @SerializedName("shipment_type")
    val shipmentType: String? = "OTHERS"
) : Serializable
