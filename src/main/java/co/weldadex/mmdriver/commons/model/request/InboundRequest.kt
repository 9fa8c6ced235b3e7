/*
 * Sends the inbound body with shipment IDs instead of Shipment objects; its own Hub has the same
 * shape as FullInboundRequest.Hub but is a separate type.
 */
package co.weldadex.mmdriver.commons.model.request

import androidx.annotation.Keep
import co.weldadex.mmdriver.commons.model.shared.TripDriver
import com.google.gson.annotations.SerializedName
import java.util.HashSet

@Keep
data class InboundRequest(
  @SerializedName("current_hub") val currentHub: Hub,
  @SerializedName("driver") val driver: TripDriver,
  @SerializedName("scans") val scans: HashSet<Long>,
  @SerializedName("missing_shipments") val missingShipments: HashSet<Long>,
  @SerializedName("stayover_shipments") val stayOverShipments: HashSet<Long>
) {
  @Keep
  data class Hub(
    @SerializedName("id") val id: Long,
    @SerializedName("system_id") val systemId: String
  )
}
