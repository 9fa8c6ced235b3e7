/*
 * Gson request body pairing one shipment's details with the tracking ids it covers.
 */
package co.weldadex.mmdriver.commons.model.request

import androidx.annotation.Keep
import co.weldadex.mmdriver.commons.model.shared.ShipmentDetail
import com.google.gson.annotations.SerializedName

/**
 * Both fields are required and non-null in Kotlin.
 */
@Keep
data class CreateDgShipmentRequest(

    @SerializedName("shipment") val shipment: ShipmentDetail,

    @SerializedName("tracking_ids") val trackingIds: List<String>
)
