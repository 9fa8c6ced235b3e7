/*
 * Keeps ScannerFragment's scanned count in step with a shipment list. Each emission passes a
 * "page" parameter and a kind-specific name to firebaseAnalytics.a, writes the list size into
 * scannedCountText, and then stores the list: kind 0 goes to shipmentsScanned and any other kind
 * to shipmentsAdded. firebaseAnalytics must be set before the first emission.
 */
package scanner2;

import androidx.lifecycle.Observer;

import app.ui.binding.ScannerBinding;
import co.weldadex.mmdriver.R;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public final class ShipmentCountObserver implements Observer {
    // 0 for outbound shipments, anything else for inbound shipments
    public final int kind;
    public final ScannerFragment fragment;

    public ShipmentCountObserver(ScannerFragment scannerFragment, int kind) {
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
                FirebaseAnalytics firebaseAnalytics = scannerFragment.firebaseAnalytics;
                // If firebaseAnalytics is null, its name goes to cb.h.k and a NullPointerException
                // is thrown before the count text or the list is touched.
                if (firebaseAnalytics != null) {
                    f7.b_2 parameters = new f7.b_2();
                    parameters.b("page", "ScannerFragment");
                    firebaseAnalytics.a(parameters.a, "set_outbound_shipments");
                    ScannerBinding scannerBinding = scannerFragment.binding;
                    // For example, a list of 3 shipments formats x_scanned with 3. Both kinds
                    // write the same view, so the last emission from either source wins.
                    scannerBinding.scannedCountText.setText(scannerFragment.getString(R.string.x_scanned, new Object[]{list.size()}));
                    scannerFragment.shipmentsScanned = list;
                    return;
                }
                cb.h.k("firebaseAnalytics");
                throw null;
            }
            default: {
                List list = (List) obj;
                FirebaseAnalytics firebaseAnalytics = scannerFragment.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    f7.b_2 parameters = new f7.b_2();
                    parameters.b("page", "ScannerFragment");
                    firebaseAnalytics.a(parameters.a, "set_inbound_shipments");
                    ScannerBinding scannerBinding = scannerFragment.binding;
                    // Unlike kind 0, this branch stores the list in shipmentsAdded, but it shows
                    // it in the same scanned count.
                    scannerBinding.scannedCountText.setText(scannerFragment.getString(R.string.x_scanned, new Object[]{list.size()}));
                    scannerFragment.shipmentsAdded = list;
                    return;
                }
                cb.h.k("firebaseAnalytics");
                throw null;
            }
        }
    }
}
