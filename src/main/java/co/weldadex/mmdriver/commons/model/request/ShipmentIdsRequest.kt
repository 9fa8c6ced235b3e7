package co.weldadex.mmdriver.commons.model.request

import d9.c_2

/**
 * Holds only an id list; the constructor accepts an empty list unchanged.
 */
data class ShipmentIdsRequest(
    @c_2("shipment_ids")
    val shipmentIds: List<Long>
)
