package co.weldadex.mmdriver.commons.model.request

import androidx.annotation.Keep

import d9.c_2

/**
 * finalOdometer is a Long and the only field, never null.
 */
@Keep
data class TripSafetyCheckOdometerRequest(
    @c_2("final_odometer")
    val finalOdometer: Long
)
