/*
 * Holds a parcel scan mapped by Gson, and treats two scans as duplicates when their tracking ids
 * match, whatever their scanValue.
 */
package co.weldadex.mmdriver.commons.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DgParcelScan(
        @SerializedName("tracking_id") val trackingId: String,
        @SerializedName("scanValue") val scanValue: String
) {

    fun isDuplicate(_trackingId: String): Boolean {
        return _trackingId == trackingId
    }
}
