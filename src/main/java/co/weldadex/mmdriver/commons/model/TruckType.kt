/*
 * Maps one truck type entry from JSON: its id and name.
 */
package co.weldadex.mmdriver.commons.model

import com.google.gson.annotations.SerializedName

data class TruckType(
    @SerializedName("id")
    val id: Long,
    @SerializedName("truck_type")
    val truckType: String
)
