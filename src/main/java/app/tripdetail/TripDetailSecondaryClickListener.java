/*
 * Handles two clicks on the trip detail fragment. Action 0 reports a shipments-to-unload click to
 * the TripTracker with the count of unloaded scans, the trip id and the main-driver flag, then
 * opens shipment scans at index 1. It throws if the tracker or trip is unset. Any other action
 * closes the loading dialog if one is shown and marks the location as handled.
 */
package app.tripdetail;

import android.view.View;

import app.security.TripTracker;
import co.weldadex.mmdriver.commons.entity.ShipmentScan;
import co.weldadex.mmdriver.commons.model.response.Trip;
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment;
import loading.LoadingDialog;

import java.util.List;

public final class TripDetailSecondaryClickListener implements View.OnClickListener {
    public final int action;
    public final TripDetailFragment fragment;

    public TripDetailSecondaryClickListener(TripDetailFragment tripDetailFragment, int action) {
        this.action = action;
        this.fragment = tripDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                cb.h.f("this$0", this.fragment);
                TripTracker tripTracker = this.fragment.preferenceStore;
                if (tripTracker != null) {
                    Trip trip = this.fragment.trip;
                    if (trip != null) {
                        long id = trip.getId();
                        boolean isMainDriver = this.fragment.isMainDriver;
                        List<ShipmentScan> scans = this.fragment.getShipmentViewModel().unloadedScans.d();
                        // The count falls back to 0 when unloadedScans holds nothing.
                        tripTracker.trackClickShipmentsToUnload(scans != null ? scans.size() : 0, id, isMainDriver);
                        this.fragment.showShipmentScan(1);
                        return;
                    }
                    cb.h.k("mTrip");
                    throw null;
                }
                cb.h.k("tracker");
                throw null;
            default:
                cb.h.f("this$0", this.fragment);
                LoadingDialog loadingDialog = this.fragment.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Set even when no loading dialog existed, so the flag records the click in both
                // cases.
                this.fragment.isLocationHandled = true;
                return;
        }
    }
}
