package app.tripdetail

import co.weldadex.mmdriver.commons.entity.ShipmentScan

/**
 * Orders ShipmentScan items by shipmentId, ascending. Any other element type throws
 * ClassCastException.
 */
class ShipmentIdComparator4<T> : Comparator<T> {
    override fun compare(obj1: T, obj2: T): Int {
        val shipmentScan1 = obj1 as ShipmentScan
        val shipmentScan2 = obj2 as ShipmentScan
        val value1 = shipmentScan1.shipmentId
        val value2 = shipmentScan2.shipmentId
        return compareValues(value1, value2)
    }
}
