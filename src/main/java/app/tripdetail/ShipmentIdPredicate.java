/*
 * Tests whether a scan has the same shipment id as the target scan fixed at construction. The
 * argument is cast to ShipmentScan, so any other type throws ClassCastException.
 */
package app.tripdetail;

import co.weldadex.mmdriver.commons.entity.ShipmentScan;

import java.util.function.Predicate;

public final class ShipmentIdPredicate implements Predicate {
    public final ShipmentScan targetScan;

    public ShipmentIdPredicate(ShipmentScan shipmentScan) {
        targetScan = shipmentScan;
    }

    @Override
    public final boolean test(Object obj) {
        ShipmentScan scan = (ShipmentScan) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.targetScan, "$scan");
        return scan.getShipmentId() == this.targetScan.getShipmentId();
    }
}
