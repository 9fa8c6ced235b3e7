/*
 * Models a scan response as a list of scans, each tying a scanned value and its action to a hub
 * and a Shipment; Gson fills the fields by their serialized names, which @Keep protects from
 * renaming.
 */
package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep

import co.weldadex.mmdriver.commons.model.shared.Shipment

import com.google.gson.annotations.SerializedName

@Keep
data class ShipmentScanResponse(
    @SerializedName("scans") val scans: List<Scan>
) {
    @Keep
    data class Scan(
        @SerializedName("action_type") val actionType: String,
        @SerializedName("hub_id") val hubId: Long,
        @SerializedName("hub_system_id") val hubSystemId: String,
        @SerializedName("message") val message: String?,
        @SerializedName("scan_type") val scanType: String,
        @SerializedName("scan_value") val scanValue: String,
        @SerializedName("shipment") val shipment: Shipment
    )
}
