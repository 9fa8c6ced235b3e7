/*
 * Maps a JSON error body nested under an error key, holding code, message, request_id and title
 * strings, with request_id read into requestId.
 */
package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HttpErrorResponse(
    @SerializedName("error")
    val error: Error
) {

    @Keep
    data class Error(
        @SerializedName("code")
        val code: String,
        @SerializedName("message")
        val message: String,
        @SerializedName("request_id")
        val requestId: String,
        @SerializedName("title")
        val title: String
    )
}
