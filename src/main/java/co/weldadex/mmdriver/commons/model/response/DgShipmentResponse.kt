/*
 * Describes one shipment, with optional names of who created it, moved it in transit and received
 * it, plus an optional delivery date.
 */
package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep

import co.weldadex.mmdriver.commons.model.shared.ShipmentDetail

import com.google.gson.annotations.SerializedName

import java.util.Date

@Keep
data class DgShipmentResponse(
    @SerializedName("created_by") val createdBy: String? = null,
    @SerializedName("transit_by") val transitBy: String? = null,
    @SerializedName("received_by") val receivedBy: String? = null,
    @SerializedName("shipment") val shipment: ShipmentDetail,
    @SerializedName("delivery_date") val deliveryDate: Date? = null
)
