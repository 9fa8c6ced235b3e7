/*
 * Stores each emitted list on ShipmentScanPagerFragment and then rebuilds its pager. Kind 0 writes
 * listInTrip and any other kind writes listToAdd. Both paths call setupViewPager only after the
 * assignment, so the pager is always built from the list that just arrived.
 */
package scanner2;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ListObserver implements Observer {
    // Selects which list of the pager fragment this observer updates
    public final int kind;
    public final ShipmentScanPagerFragment fragment;

    public ListObserver(ShipmentScanPagerFragment shipmentScanPagerFragment, int kind) {
        this.kind = kind;
        this.fragment = shipmentScanPagerFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        ShipmentScanPagerFragment shipmentScanPagerFragment = this.fragment;
        // Only 0 is matched; every other value, negative ones included, takes the listToAdd
        // branch.
        switch (kind) {
            case 0: {
                List list = (List) obj;
                shipmentScanPagerFragment.listInTrip = list;
                shipmentScanPagerFragment.setupViewPager();
                return;
            }
            default: {
                List list = (List) obj;
                shipmentScanPagerFragment.listToAdd = list;
                shipmentScanPagerFragment.setupViewPager();
                return;
            }
        }
    }
}
