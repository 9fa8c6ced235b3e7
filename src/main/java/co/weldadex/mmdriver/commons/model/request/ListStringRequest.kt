package co.weldadex.mmdriver.commons.model.request

import com.google.gson.annotations.SerializedName

/**
 * Wraps a list of strings under the single JSON key data.
 */
data class ListStringRequest(
  @SerializedName("data") val data: List<String>
)
