/*
 * Holds a tracking ID and a stamp ID, which may be null, read from JSON.
 */
package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class DGTIDResponse(
  @SerializedName("tracking_id") val trackingId: String,
  @SerializedName("stamp_id") val stampId: String?,
)
