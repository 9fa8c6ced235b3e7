/*
 * Gson model pairing the list of ids under driver_ids with the Trip under trip.
 */
package co.weldadex.mmdriver.commons.entity

import androidx.annotation.Keep

import co.weldadex.mmdriver.commons.model.response.Trip

import com.google.gson.annotations.SerializedName

@Keep
data class TripDepartErrorMessage(
    @SerializedName("driver_ids") val driverIds: List<Long>,
    @SerializedName("trip") val trip: Trip
)
