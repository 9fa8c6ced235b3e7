/*
 * Carries the vehicles a lookup response returns, along with the strings listed under its
 * not_found key.
 */
package co.weldadex.mmdriver.commons.model.response

import co.weldadex.mmdriver.commons.model.Vehicle
import com.google.gson.annotations.SerializedName

data class GetVehicleResponse(
    @SerializedName("vehicles")
    val vehicles: List<Vehicle>,
    @SerializedName("not_found")
    val notFound: List<String>
)
