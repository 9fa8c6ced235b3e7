/*
 * Holds one trip photo as Gson reads it: approver name, photo type, thumbnail URL and main URL.
 */
package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All four fields are required non-null Strings.
 */
@Keep
data class TripPhotoResponse(
    @SerializedName("approver_name")
    val approverName: String,

    @SerializedName("photo_type")
    val photoType: String,

    @SerializedName("thumbnail_url")
    val thumbnailUrl: String,

    @SerializedName("url")
    val url: String
)
