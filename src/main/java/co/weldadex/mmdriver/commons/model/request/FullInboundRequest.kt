/*
 * Gson turns this inbound body into JSON, pairing the current hub and driver with three sets of
 * whole Shipment objects rather than IDs.
 */
package co.weldadex.mmdriver.commons.model.request

import androidx.annotation.Keep
import co.weldadex.mmdriver.commons.model.shared.Shipment
import co.weldadex.mmdriver.commons.model.shared.TripDriver
import com.google.gson.annotations.SerializedName
import java.util.HashSet

@Keep
data class FullInboundRequest(
  @SerializedName("current_hub") val currentHub: Hub,
  @SerializedName("driver") val driver: TripDriver,
  @SerializedName("scans") val scans: HashSet<Shipment>,
  @SerializedName("missing_shipments") val missingShipments: HashSet<Shipment>,
  @SerializedName("stayover_shipments") val stayOverShipments: HashSet<Shipment>
) {
  @Keep
  data class Hub(
    @SerializedName("id") val id: Long,
    @SerializedName("system_id") val systemId: String
  )
}
