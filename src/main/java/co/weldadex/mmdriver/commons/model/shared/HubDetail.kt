package co.weldadex.mmdriver.commons.model.shared

import androidx.annotation.Keep
import d9.c_2
import java.io.Serializable

/**
 * Latitude and longitude may each be null on their own, so check both before use.
 */
@Keep
data class HubDetail(
    @c_2("id")
    val id: Long,
    @c_2("country")
    val country: String,
    @c_2("name")
    val name: String,
    @c_2("facility_type")
    val facilityType: String,
    @c_2("latitude")
    val latitude: Double? = null,
    @c_2("longitude")
    val longitude: Double? = null
) : Serializable
