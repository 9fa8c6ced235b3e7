/*
 * Reads a response whose truck_type key holds the truck type list, plus its count.
 */
package co.weldadex.mmdriver.commons.model.response

import co.weldadex.mmdriver.commons.model.TruckType
import com.google.gson.annotations.SerializedName

data class TruckTypeResponse(
    @SerializedName("truck_type")
    val truckTypes: List<TruckType>,
    @SerializedName("count")
    val count: Int,
)
