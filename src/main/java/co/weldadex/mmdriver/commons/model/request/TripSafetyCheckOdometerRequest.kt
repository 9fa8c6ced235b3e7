/*
 * Submits the final odometer reading of a trip safety check as a whole number.
 */
package co.weldadex.mmdriver.commons.model.request

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TripSafetyCheckOdometerRequest(
    @SerializedName("final_odometer")
    val finalOdometer: Long
)
