/*
 * Gson request body for departing a hub on a trip.
 */
package co.weldadex.mmdriver.commons.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unlike the arrival request, location and source are nullable here, and source defaults to null.
 */
@Keep
data class DepartTripRequest(

    @SerializedName("hub_id")
    val hubId: Long,

    @SerializedName("hub_system_id")
    val hubSystemId: String,

    @SerializedName("trip_location")
    val tripLocation: TripLocationRequest?,

    val source: String? = null

)
