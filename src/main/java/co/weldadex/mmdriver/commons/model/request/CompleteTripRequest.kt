/*
 * Gson request body for completing a trip at a hub, with an optional approved trip photo attached.
 */
package co.weldadex.mmdriver.commons.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Callers must supply source, while tripPhoto defaults to null.
 */
@Keep
data class CompleteTripRequest(

    @SerializedName("hub_id")
    val hubId: Long,

    @SerializedName("hub_system_id")
    val hubSystemId: String,

    @SerializedName("source")
    val source: String,

    @SerializedName("trip_photo")
    val tripPhoto: TripPhoto? = null

) {

    /**
     * Photo metadata holds the approver's name plus the full and thumbnail image URLs.
     */
    @Keep
    data class TripPhoto(

        @SerializedName("approver_name")
        val approverName: String,

        @SerializedName("thumbnail_url")
        val thumbnailUrl: String,

        @SerializedName("url")
        val url: String
    )
}
