package mawb

import co.weldadex.mmdriver.commons.model.MawbShipmentScan

/**
 * Orders scans by mawbRef, then by shipmentId, so the scans of one MAWB sit next to each other.
 */
class MawbShipmentScanComparator : Comparator<MawbShipmentScan> {
    override fun compare(scan1: MawbShipmentScan, scan2: MawbShipmentScan): Int =
        compareValuesBy(scan1, scan2, { it.mawbRef }, { it.shipmentId })
}
