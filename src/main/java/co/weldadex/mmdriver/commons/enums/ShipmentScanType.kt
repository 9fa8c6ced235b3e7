/*
 * Two shipment scan types whose value string exactly equals the constant's name.
 */
package co.weldadex.mmdriver.commons.enums

import androidx.annotation.Keep

@Keep
enum class ShipmentScanType(val value: String) {
    SHIPMENT_VAN_INBOUND("SHIPMENT_VAN_INBOUND"),
    SHIPMENT_HUB_INBOUND("SHIPMENT_HUB_INBOUND")
}
