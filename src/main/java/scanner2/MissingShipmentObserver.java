/*
 * Copies each emitted shipment list into ShipmentScanFragment.failedShipments after logging its
 * size at verbose level. Both kinds assign the same field, so kind only changes the log tag, and
 * whichever list arrives last replaces the one before it.
 */
package scanner2;

import android.util.Log;

import androidx.lifecycle.Observer;

import co.weldadex.mmdriver.features.shipmentscan.ShipmentScanFragment;

import java.util.List;

public final class MissingShipmentObserver implements Observer {
    // 0 for outbound shipments, anything else for inbound shipments
    public final int kind;
    public final ShipmentScanFragment fragment;

    public MissingShipmentObserver(ShipmentScanFragment shipmentScanFragment, int kind) {
        this.kind = kind;
        this.fragment = shipmentScanFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        ShipmentScanFragment shipmentScanFragment = this.fragment;
        switch (kind) {
            case 0: {
                List list = (List) obj;
                // size() runs before the assignment, so a null emission throws here and
                // failedShipments keeps its previous value.
                Log.v("Missing outbound shipment", String.valueOf(list.size()));
                shipmentScanFragment.failedShipments = list;
                return;
            }
            default: {
                List list = (List) obj;
                Log.v("Missing inbound shipment", String.valueOf(list.size()));
                shipmentScanFragment.failedShipments = list;
                return;
            }
        }
    }
}
