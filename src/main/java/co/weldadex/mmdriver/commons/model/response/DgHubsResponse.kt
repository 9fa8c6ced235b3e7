/*
 * Groups the origin, current and destination hubs, each parsed as a HubDetail from its own JSON
 * key. @Keep keeps the class from being removed by shrinking.
 */
package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep

import co.weldadex.mmdriver.commons.model.shared.HubDetail

import com.google.gson.annotations.SerializedName

@Keep
data class DgHubsResponse(
  @SerializedName("origin_hub") val originHub: HubDetail,
  @SerializedName("current_hub") val currentHub: HubDetail,
  @SerializedName("destination_hub") val destinationHub: HubDetail
)
