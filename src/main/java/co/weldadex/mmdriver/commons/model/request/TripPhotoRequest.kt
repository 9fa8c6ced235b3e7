/*
 * Uploads a trip photo inline as a Base64 string, tagged with the driver, a type and the
 * approver's name.
 */
package co.weldadex.mmdriver.commons.model.request

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TripPhotoRequest(
    @SerializedName("driver_id")
    val driverId: Long,
    val type: String,
    @SerializedName("approver_name")
    val approverName: String,
    @SerializedName("base64_image")
    val base64Image: String
)
