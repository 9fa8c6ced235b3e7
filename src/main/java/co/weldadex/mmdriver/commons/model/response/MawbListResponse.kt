package co.weldadex.mmdriver.commons.model.response

import co.weldadex.mmdriver.commons.model.Mawb
import com.google.gson.annotations.SerializedName

/**
 * Envelope of the staff's MAWB list.
 */
data class MawbListResponse(
    @SerializedName("data")
    val data: List<Mawb>
)
