/*
 * Sorts shipment scans waiting to be unloaded by ascending shipmentId; for example, 20 and 8
 * become 8, 20.
 */
package co.weldadex.mmdriver.features.tripdetails

import co.weldadex.mmdriver.commons.entity.ShipmentScan

class ToUnloadShipmentIdComparator<T> : Comparator<T> {
    /**
     * Elements that are not ShipmentScan fail the cast with ClassCastException.
     */
    public override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as ShipmentScan).shipmentId,
            (o2 as ShipmentScan).shipmentId
        )
    }
}
