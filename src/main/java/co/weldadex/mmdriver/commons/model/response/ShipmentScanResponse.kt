package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep

import co.weldadex.mmdriver.commons.model.shared.Shipment

import d9.c_2

@Keep
data class ShipmentScanResponse(
    @c_2("scans") val scans: List<Scan>
) {
    /**
     * message is the only nullable field; every other field, including shipment, is declared
     * non-null.
     */
    @Keep
    data class Scan(
        @c_2("action_type") val actionType: String,
        @c_2("hub_id") val hubId: Long,
        @c_2("hub_system_id") val hubSystemId: String,
        @c_2("message") val message: String?,
        @c_2("scan_type") val scanType: String,
        @c_2("scan_value") val scanValue: String,
        @c_2("shipment") val shipment: Shipment
    )
}
