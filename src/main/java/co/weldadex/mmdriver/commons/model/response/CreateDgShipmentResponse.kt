package co.weldadex.mmdriver.commons.model.response

import co.weldadex.mmdriver.commons.model.shared.ShipmentDetail

import d9.c_2

/**
 * Both fields are non-null here, unlike DgShipmentResponse, where createdBy may be null.
 */
data class CreateDgShipmentResponse(
  @c_2("created_by") val createdBy: String,
  @c_2("shipment") val shipment: ShipmentDetail,
)
