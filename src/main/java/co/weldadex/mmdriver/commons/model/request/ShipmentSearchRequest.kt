/*
 * Describes a shipment search in which the status list is required, while the arrival range and
 * trip ids default to null.
 */
package co.weldadex.mmdriver.commons.model.request

import androidx.annotation.Keep

import co.weldadex.mmdriver.commons.model.shared.DateRange

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves out null fields unless its instance enables serializeNulls, so filters that are not
 * set are not sent.
 */
@Keep
data class ShipmentSearchRequest(
    @SerializedName("include_orders")
    val includeOrders: Boolean?,
    @SerializedName("show_count")
    val showCount: Boolean?,
    val arrival: DateRange? = null,
    @SerializedName("current_trip_id")
    val currentTripId: Long? = null,
    @SerializedName("next_trip_id")
    val nextTripId: Long? = null,
    @SerializedName("shipment_status")
    val shipmentStatus: List<String>
)
