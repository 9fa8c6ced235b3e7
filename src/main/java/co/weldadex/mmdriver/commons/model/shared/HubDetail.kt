/*
 * Describes a hub by id, country, name and facility type, read by Gson from matching JSON keys,
 * with latitude and longitude left null when absent.
 */
package co.weldadex.mmdriver.commons.model.shared

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class HubDetail(
    @SerializedName("id")
    val id: Long,
    @SerializedName("country")
    val country: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("facility_type")
    val facilityType: String,
    @SerializedName("latitude")
    val latitude: Double? = null,
    @SerializedName("longitude")
    val longitude: Double? = null
) : Serializable
