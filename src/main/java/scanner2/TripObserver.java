/*
 * Feeds ScannerFragment from two sources chosen by kind. Kind 0 stores the emitted Trip in
 * observedTrip, then passes a page parameter and "set_trip" to firebaseAnalytics.a. Any other kind
 * stores a list in listStayOver. Only the trip branch depends on firebaseAnalytics.
 */
package scanner2;

import androidx.lifecycle.Observer;

import co.weldadex.mmdriver.commons.model.response.Trip;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public final class TripObserver implements Observer {
    // Selects whether this observer receives the trip or the stay-over list
    public final int kind;
    public final ScannerFragment fragment;

    public TripObserver(ScannerFragment scannerFragment, int kind) {
        this.kind = kind;
        this.fragment = scannerFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        ScannerFragment scannerFragment = this.fragment;
        switch (kind) {
            case 0: {
                Trip trip = (Trip) obj;
                // observedTrip is assigned before the firebaseAnalytics check, so the trip is kept
                // even when that check throws.
                scannerFragment.observedTrip = trip;
                FirebaseAnalytics firebaseAnalytics = scannerFragment.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    f7.b_2 parameters = new f7.b_2();
                    parameters.b("page", "ScannerFragment");
                    firebaseAnalytics.a(parameters.a, "set_trip");
                    return;
                }
                cb.h.k("firebaseAnalytics");
                throw null;
            }
            default: {
                List list = (List) obj;
                // This branch needs no firebaseAnalytics, so stay-over lists are stored even
                // before it is set.
                scannerFragment.listStayOver = list;
                return;
            }
        }
    }
}
