/*
 * Comparator that casts both elements to ShipmentScan and orders them by shipmentId, ascending.
 */
package app.tripdetail

import co.weldadex.mmdriver.commons.entity.ShipmentScan

class ShipmentScanIdComparator<T> : Comparator<T> {
    override fun compare(obj1: T, obj2: T): Int {
        val shipmentScan1 = obj1 as ShipmentScan
        val shipmentScan2 = obj2 as ShipmentScan
        // An element of any other type makes the cast throw ClassCastException.
        return compareValues(shipmentScan1.shipmentId, shipmentScan2.shipmentId)
    }
}
