/*
 * Gson fills this immutable holder from a JSON body carrying the creator's name and one shipment
 * object.
 */
package co.weldadex.mmdriver.commons.model.response

import co.weldadex.mmdriver.commons.model.shared.ShipmentDetail

import com.google.gson.annotations.SerializedName

data class CreateDgShipmentResponse(
  @SerializedName("created_by") val createdBy: String,
  @SerializedName("shipment") val shipment: ShipmentDetail,
)
