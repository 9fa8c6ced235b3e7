/*
 * Wraps a list of shipment ids under the JSON key shipment_ids.
 */
package co.weldadex.mmdriver.commons.model.request

import com.google.gson.annotations.SerializedName

data class ShipmentIdsRequest(
    @SerializedName("shipment_ids")
    val shipmentIds: List<Long>
)
