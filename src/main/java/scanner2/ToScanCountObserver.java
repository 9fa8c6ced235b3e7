/*
 * Shows the size of an emitted shipment list in toScanCountText and stores the list on
 * ScannerFragment: kind 0 goes to shipmentsToScan and any other kind to shipmentsRemoved.
 */
package scanner2;

import androidx.lifecycle.Observer;

import app.ui.binding.ScannerBinding;
import co.weldadex.mmdriver.R;

import java.util.List;

public final class ToScanCountObserver implements Observer {
    // Selects which list of the scanner fragment this observer updates
    public final int kind;
    public final ScannerFragment fragment;

    /**
     * kind is fixed at construction, so each instance feeds exactly one of the two fields.
     */
    public ToScanCountObserver(ScannerFragment scannerFragment, int kind) {
        this.kind = kind;
        this.fragment = scannerFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        ScannerFragment scannerFragment = this.fragment;
        switch (kind) {
            case 0: {
                List list = (List) obj;
                ScannerBinding scannerBinding = scannerFragment.binding;
                // Both kinds write the same text view, so it reflects whichever list was emitted
                // last. A null list throws at size() before either update.
                scannerBinding.toScanCountText.setText(scannerFragment.getString(R.string.x_to_scan, new Object[]{list.size()}));
                scannerFragment.shipmentsToScan = list;
                return;
            }
            default: {
                List list = (List) obj;
                ScannerBinding scannerBinding = scannerFragment.binding;
                scannerBinding.toScanCountText.setText(scannerFragment.getString(R.string.x_to_scan, new Object[]{list.size()}));
                scannerFragment.shipmentsRemoved = list;
                return;
            }
        }
    }
}
