package co.weldadex.mmdriver.commons.model.request

import androidx.annotation.Keep

import co.weldadex.mmdriver.commons.enums.ScanAction
import co.weldadex.mmdriver.commons.enums.ShipmentScanType

import d9.c_2

@Keep
data class ScanRequest(
    @c_2("scan_value")
    val scanValue: String,
    @c_2("hub_system_id")
    val hubSystemId: String,
    @c_2("hub_id")
    val hubId: Long,
    @c_2("action_type")
    val actionType: ScanAction,
    @c_2("scan_type")
    val scanType: ShipmentScanType
)
