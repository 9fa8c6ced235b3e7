package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep

import co.weldadex.mmdriver.commons.model.shared.HubDetail

import d9.c_2

/**
 * All three hubs are required and share the HubDetail shape.
 */
@Keep
data class DgHubsResponse(
  @c_2("origin_hub") val originHub: HubDetail,
  @c_2("current_hub") val currentHub: HubDetail,
  @c_2("destination_hub") val destinationHub: HubDetail
)
