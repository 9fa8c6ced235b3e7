package co.weldadex.mmdriver.commons.model.response

import co.weldadex.mmdriver.commons.model.TruckType
import d9.c_2

/**
 * count is an Int here and is not checked against truckTypes.
 */
data class TruckTypeResponse(
    @c_2("truck_type")
    val truckTypes: List<TruckType>,
    @c_2("count")
    val count: Int,
)
