package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep

import co.weldadex.mmdriver.commons.model.shared.ShipmentDetail

import d9.c_2

import java.util.Date

/**
 * Only shipment is required; createdBy, transitBy, receivedBy and deliveryDate default to null.
 */
@Keep
data class DgShipmentResponse(
    @c_2("created_by") val createdBy: String? = null,
    @c_2("transit_by") val transitBy: String? = null,
    @c_2("received_by") val receivedBy: String? = null,
    @c_2("shipment") val shipment: ShipmentDetail,
    @c_2("delivery_date") val deliveryDate: Date? = null
)
