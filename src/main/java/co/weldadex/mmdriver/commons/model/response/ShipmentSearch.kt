/*
 * Describes one shipment returned by a search. Gson fills each property from the JSON key in its
 * @SerializedName, or from the property name itself where none is given. Hub details come as
 * country, name and id for the current, origin and destination hubs. The nested Events type holds
 * the shipment and movement event lists, and ShipmentSearchResponse pairs a count with a list of
 * ShipmentSearch objects.
 */
package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep
import co.weldadex.mmdriver.commons.enums.ShipmentStatus
import co.weldadex.mmdriver.commons.model.shared.ShipmentTrip
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

@Keep
data class ShipmentSearch (
        @SerializedName("arrival_date_time")
        val arrivalDateTime: Date?,
        val comments: String?,
        @SerializedName("completed_at")
        val completedAt: Date?,
        @SerializedName("created_at")
        val createdAt: Date?,
        @SerializedName("curr_hub_country")
        val currentHubCountry: String?,
        @SerializedName("curr_hub_name")
        val currentHubName: String?,
        @SerializedName("curr_hub_id")
        val currentHubId: Long,
        @SerializedName("dest_hub_country")
        val destinationHubCountry: String,
        @SerializedName("dest_hub_id")
        val destinationHubId: Long,
        @SerializedName("dest_hub_name")
        val destinationHubName: String,
        @SerializedName("end_date")
        val endDate: Date?,
        val mawb: String,
        @SerializedName("orders_count")
        val ordersCount: Long?,
        @SerializedName("orig_hub_country")
        val originHubCountry: String,
        @SerializedName("orig_hub_id")
        val originHubId: Long,
        @SerializedName("orig_hub_name")
        val originHubName: String,
        @SerializedName("shipment_type")
        val shipmentType: String,
        val sla: Date?,
        @SerializedName("shipment_trip")
        val shipmentTrip: ShipmentTrip?,
        @SerializedName("status")
        val status: ShipmentStatus,
        val id: Long,
        val uuid: String,
        val events: Events?,
        @SerializedName("user_id")
        val userId: String
) {
        // Serializable, which only works at runtime if ShipmentEvent and MovementEvent are
        // serializable too.
        @Keep
        data class Events(
                @SerializedName("shipment_events")
                val shipmentEvents: List<ShipmentEvent>,
                @SerializedName("movement_events")
                val movementEvents: List<MovementEvent>

        ) : Serializable
        // Unlike the other types here it has no @Keep, and its JSON keys match the property names.
        data class ShipmentSearchResponse(
                val count: Long,
                val shipments: List<ShipmentSearch>
        )
}
