/*
 * Orders ShipmentScan objects by shipmentId. Any argument of another type, or null, makes the cast
 * throw.
 */
package app.tripdetail

import co.weldadex.mmdriver.commons.entity.ShipmentScan

class ShipmentIdComparator<T> : java.util.Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        val shipmentScan1 = o1 as ShipmentScan
        val shipmentScan2 = o2 as ShipmentScan
        return compareValues(shipmentScan1.shipmentId, shipmentScan2.shipmentId)
    }
}
