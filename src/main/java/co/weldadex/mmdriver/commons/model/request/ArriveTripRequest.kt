/*
 * Gson request body for a trip arrival at a hub, including the arrival location.
 */
package co.weldadex.mmdriver.commons.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The unannotated source field serializes under its own name.
 */
@Keep
data class ArriveTripRequest(

    @SerializedName("hub_id")
    val hubId: Long,

    @SerializedName("hub_system_id")
    val hubSystemId: String,

    val source: String = "MM_DRIVER_APP",

    @SerializedName("trip_arrival_location")
    val arrivalLocation: TripLocationRequest

)
