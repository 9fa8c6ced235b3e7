package co.weldadex.mmdriver.commons.model.request

import androidx.annotation.Keep

import co.weldadex.mmdriver.commons.model.shared.DateRange

import d9.c_2

/**
 * includeOrders and showCount may be null but must be passed; arrival and both trip ids default to
 * null.
 */
@Keep
data class ShipmentSearchRequest(
    @c_2("include_orders")
    val includeOrders: Boolean?,
    @c_2("show_count")
    val showCount: Boolean?,
    val arrival: DateRange? = null,
    @c_2("current_trip_id")
    val currentTripId: Long? = null,
    @c_2("next_trip_id")
    val nextTripId: Long? = null,
    @c_2("shipment_status")
    val shipmentStatus: List<String>
)
