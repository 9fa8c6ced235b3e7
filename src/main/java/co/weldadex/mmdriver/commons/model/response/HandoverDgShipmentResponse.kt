/*
 * Holds the single url field of a handover response, which may be null.
 */
package co.weldadex.mmdriver.commons.model.response

import com.google.gson.annotations.SerializedName

data class HandoverDgShipmentResponse(
    @SerializedName("url")
    val url: String?
)
