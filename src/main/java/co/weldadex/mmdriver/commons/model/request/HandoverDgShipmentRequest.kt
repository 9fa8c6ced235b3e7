package co.weldadex.mmdriver.commons.model.request

import com.google.gson.annotations.SerializedName

/**
 * Gson serializes this handover body; it reuses FullInboundRequest.Hub, so changing that nested
 * class also changes the current_hub JSON sent here.
 */
data class HandoverDgShipmentRequest(
  @SerializedName("current_hub") val currentHub: FullInboundRequest.Hub,
  @SerializedName("shipment_ids") val shipmentIds: List<Long>,
  @SerializedName("driver_username") val driverUsername: String,
  @SerializedName("signature_image") val signatureImage: String,
  @SerializedName("handover_type") val handoverType: String,
  @SerializedName("approver_name") val approverName: String
)
