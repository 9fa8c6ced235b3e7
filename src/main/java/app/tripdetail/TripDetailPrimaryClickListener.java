/*
 * Handles two click actions on the trip detail fragment. Action 0 opens shipment scans at index 0,
 * and any other action opens them at index 1. Each path first logs an event through trackEvent,
 * then reports the click to the TripTracker with the trip id, the main-driver flag and a scan
 * count, and finally calls showShipmentScan. If the trip or the tracker is unset, the path calls
 * cb.h.k and then throws, so nothing is reported or shown.
 */
package app.tripdetail;

import android.view.View;

import app.security.TripTracker;
import co.weldadex.mmdriver.commons.entity.ShipmentScan;
import co.weldadex.mmdriver.commons.enums.TripStatus;
import co.weldadex.mmdriver.commons.model.response.Trip;
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment;

import java.util.List;

public final class TripDetailPrimaryClickListener implements View.OnClickListener {
    /**
     * 0 selects the shipments-in-trip click, and any other value selects the add-shipments click.
     */
    public final int action;
    public final TripDetailFragment fragment;

    public TripDetailPrimaryClickListener(TripDetailFragment tripDetailFragment, int action) {
        this.action = action;
        this.fragment = tripDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                cb.h.f("this$0", this.fragment);
                this.fragment.trackEvent(new ShipmentInTripViewLogger(this.fragment));
                TripDetailFragment tripDetailFragment = this.fragment;
                Trip trip = tripDetailFragment.trip;
                if (trip == null) {
                    cb.h.k("mTrip");
                    throw null;
                }
                // The location label is "Van" while the trip is PENDING, and "Hub" for every other
                // status.
                String str = trip.getStatus() == TripStatus.PENDING ? "Van" : "Hub";
                TripTracker tripTracker = this.fragment.preferenceStore;
                if (tripTracker == null) {
                    cb.h.k("tracker");
                    throw null;
                }
                Trip trip2 = tripDetailFragment.trip;
                if (trip2 != null) {
                    long id = trip2.getId();
                    boolean isMainDriver = this.fragment.isMainDriver;
                    List<ShipmentScan> scans = this.fragment.getShipmentViewModel().combinedScans.d();
                    // The count is the size of the combined scans, or 0 when none are available.
                    tripTracker.trackClickShipmentsInTrip(id, isMainDriver, str, scans != null ? scans.size() : 0);
                    this.fragment.showShipmentScan(0);
                    return;
                }
                cb.h.k("mTrip");
                throw null;
            default:
                TripDetailFragment tripDetailFragment2 = this.fragment;
                cb.h.f("this$0", tripDetailFragment2);
                // Unlike action 0, this path checks the tracker before the trip.
                tripDetailFragment2.trackEvent(new ShipmentToAddViewLogger(tripDetailFragment2));
                TripTracker tripTracker2 = tripDetailFragment2.preferenceStore;
                if (tripTracker2 != null) {
                    Trip trip3 = tripDetailFragment2.trip;
                    if (trip3 == null) {
                        cb.h.k("mTrip");
                        throw null;
                    }
                    long id2 = trip3.getId();
                    boolean isMainDriver2 = tripDetailFragment2.isMainDriver;
                    List<ShipmentScan> scans2 = tripDetailFragment2.getShipmentViewModel().scannedShipments.d();
                    // The count comes from scannedShipments rather than combinedScans, and 0 is
                    // used when none are available.
                    tripTracker2.trackClickAddShipments(scans2 != null ? scans2.size() : 0, id2, isMainDriver2);
                    tripDetailFragment2.showShipmentScan(1);
                    return;
                }
                cb.h.k("tracker");
                throw null;
        }
    }
}
