/*
 * Stores each emitted shipment list in ShipmentScanFragment.pendingShipments after logging its
 * size under the tag "problematic shipment". The two kinds run identical code, so the kind value
 * has no effect on the outcome, and each emission overwrites the previous list.
 */
package scanner2;

import android.util.Log;

import androidx.lifecycle.Observer;

import co.weldadex.mmdriver.features.shipmentscan.ShipmentScanFragment;

import java.util.List;

public final class ProblematicShipmentObserver implements Observer {
    /**
     * Used only to pick a switch branch, and both branches behave the same.
     */
    public final int kind;
    public final ShipmentScanFragment fragment;

    public ProblematicShipmentObserver(ShipmentScanFragment shipmentScanFragment, int kind) {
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
                Log.v("problematic shipment", String.valueOf(list.size()));
                shipmentScanFragment.pendingShipments = list;
                return;
            }
            default: {
                List list = (List) obj;
                Log.v("problematic shipment", String.valueOf(list.size()));
                shipmentScanFragment.pendingShipments = list;
                return;
            }
        }
    }
}
