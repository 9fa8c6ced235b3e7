package co.weldadex.mmdriver.commons.model.response

import com.google.gson.annotations.SerializedName

/**
 * Envelope of a list, as the list endpoints send it.
 */
data class ListResponse<T>(
    @SerializedName("data")
    val data: List<T>
)
