/*
 * Carries one scanned value, the hub it was scanned at, and the action and scan type, as a Gson
 * request payload.
 */
package co.weldadex.mmdriver.commons.model.request

import androidx.annotation.Keep

import co.weldadex.mmdriver.commons.enums.ScanAction
import co.weldadex.mmdriver.commons.enums.ShipmentScanType

import com.google.gson.annotations.SerializedName

@Keep
data class ScanRequest(
    @SerializedName("scan_value")
    val scanValue: String,
    @SerializedName("hub_system_id")
    val hubSystemId: String,
    @SerializedName("hub_id")
    val hubId: Long,
    @SerializedName("action_type")
    val actionType: ScanAction,
    @SerializedName("scan_type")
    val scanType: ShipmentScanType
)
