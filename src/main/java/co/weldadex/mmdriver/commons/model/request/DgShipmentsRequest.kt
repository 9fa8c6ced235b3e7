/*
 * Gson request body filtering shipments by who created, transited or received them.
 */
package co.weldadex.mmdriver.commons.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unset names default to null, and hasBeenReceived defaults to false.
 */
@Keep
data class DgShipmentsRequest(

        @SerializedName("created_by") val createdBy: String? = null,

        @SerializedName("transit_by") val transitBy: String? = null,

        @SerializedName("received_by") val receivedBy: String? = null,

        @SerializedName("has_been_received") val hasBeenReceived: Boolean = false
)
