package co.weldadex.mmdriver.commons.model.shared

import androidx.annotation.Keep
import co.weldadex.mmdriver.commons.enums.ShipmentStatus
import com.google.gson.annotations.SerializedName as JsonKey
import java.io.Serializable

/**
 * Shipment is Serializable, so ShipmentTrip must stay Serializable too. The dropoff hub fields and
 * the trip may be null. When the constructor omits them, shipmentType defaults to "OTHERS" and
 * shipmentStatus to null.
 */
@Keep
data class Shipment(
    @JsonKey("destination_hub_id")
    val destinationHubId: Long,
    @JsonKey("destination_hub_name")
    val destinationHubName: String,
    @JsonKey("destination_hub_system_id")
    val destinationHubSystemId: String,
    @JsonKey("dropoff_hub_id")
    val dropoffHubId: Long?,
    @JsonKey("dropoff_hub_name")
    val dropoffHubName: String?,
    @JsonKey("dropoff_hub_system_id")
    val dropoffHubSystemId: String?,
    @JsonKey("origin_hub_id")
    val originHubId: Long,
    @JsonKey("origin_hub_name")
    val originHubName: Any,
    @JsonKey("origin_hub_system_id")
    val originHubSystemId: String,
    @JsonKey("shipment_id")
    val shipmentId: Long,
    @JsonKey("shipment_trip")
    val shipmentTrip: ShipmentTrip?,
    @JsonKey("shipment_status")
    val shipmentStatus: ShipmentStatus? = null,
    @JsonKey("shipment_type")
    val shipmentType: String? = "OTHERS"
) : Serializable
