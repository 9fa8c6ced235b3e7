package co.weldadex.mmdriver.commons.model.request

import com.google.gson.annotations.SerializedName

/**
 * Holds one scanned value, sent under the JSON key scan_value.
 */
data class MawbScanRequest(
  @SerializedName("scan_value") val scanValue: String
)
