/*
 * Gson mapping of the shipment_id and destination_hub_id JSON fields into two Long ids.
 */
package co.weldadex.mmdriver.commons.entity

import com.google.gson.annotations.SerializedName

data class ShipmentQR(
        @SerializedName("shipment_id")
        val shipmentId: Long,

        @SerializedName("destination_hub_id")
        val destinationHubId: Long
)
