package co.weldadex.mmdriver.commons.model.request

import com.google.gson.annotations.SerializedName

/**
 * Sends shipment IDs as a list that keeps order and duplicates, plus an approver name.
 */
data class MawbManifestRequest(
  @SerializedName("shipment_ids") val shipmentIds: List<Long>,
  @SerializedName("approver_name") val approverName: String
)
