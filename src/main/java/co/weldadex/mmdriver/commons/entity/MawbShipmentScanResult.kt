/*
 * Sealed outcomes of a shipment scan, where every variant except Loading carries the scanned
 * value; only Success can hold a MawbShipmentScan, so every other case reports null.
 */
package co.weldadex.mmdriver.commons.entity

import co.weldadex.mmdriver.commons.model.MawbShipmentScan

sealed class MawbShipmentScanResult(open val mawbShipmentScan: MawbShipmentScan? = null) {
    object Loading : MawbShipmentScanResult()
    data class Duplicate(val scanValue: String) : MawbShipmentScanResult()
    data class Error(val scanValue: String, val errorMessage: String) : MawbShipmentScanResult()
    data class Success(val scanValue: String, override val mawbShipmentScan: MawbShipmentScan? = null) : MawbShipmentScanResult(mawbShipmentScan)
    data class NotFound(val scanValue: String) : MawbShipmentScanResult()
    data class InvalidShipmentId(val scanValue: String) : MawbShipmentScanResult()
}
