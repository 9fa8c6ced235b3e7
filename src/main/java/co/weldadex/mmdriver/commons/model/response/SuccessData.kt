/*
 * Holds the single success flag read from the JSON key success.
 */
package co.weldadex.mmdriver.commons.model.response

import com.google.gson.annotations.SerializedName

data class SuccessData(
    @SerializedName("success")
    val success: Boolean
)
