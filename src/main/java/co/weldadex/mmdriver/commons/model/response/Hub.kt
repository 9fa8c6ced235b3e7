package co.weldadex.mmdriver.commons.model.response

import com.google.gson.annotations.SerializedName

/**
 * A hub: its name, and where it lies, which the arrival check measures the device's distance to.
 */
data class Hub(
    @SerializedName("id")
    val id: Long,

    @SerializedName("name")
    val name: String,

    @SerializedName("latitude")
    val latitude: Double,

    @SerializedName("longitude")
    val longitude: Double
)
