/*
 * Reacts to each ShipmentScanResult for one scanned id by updating ScannerFragment. Loading
 * disables submit and Success goes to handleScanResult. Status and path errors build a message,
 * change the view model's scans and report an event to the trip tracker. Invalid-id and generic
 * errors only show an error. The retry id is fixed per observer and serves as both the shipment id
 * in messages and the id of every ShipmentScan built here. Nothing runs once the fragment's view
 * is gone.
 */
package scanner2;

import androidx.lifecycle.Observer;

import app.dialog.OneButtonDialog;
import app.security.TripTracker;
import app.ui.binding.ScannerBinding;
import co.weldadex.mmdriver.R;
import co.weldadex.mmdriver.commons.entity.ShipmentScan;
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult;
import co.weldadex.mmdriver.commons.enums.ScanStatus;
import co.weldadex.mmdriver.commons.enums.TripShipmentScanStatus;
import co.weldadex.mmdriver.commons.model.response.Trip;
import co.weldadex.mmdriver.commons.model.response.TripShipmentScan;
import co.weldadex.mmdriver.commons.model.shared.Shipment;

public final class ScanResultDialogObserver implements Observer {
    public final ScannerFragment fragment;
    /**
     * Scan id this observer reports on; it also appears in dialog and error messages.
     */
    public final long retryScanId;

    public ScanResultDialogObserver(ScannerFragment scannerFragment, long retryScanId) {
        this.fragment = scannerFragment;
        this.retryScanId = retryScanId;
    }

    @Override
    public final void onChanged(Object obj) {
        final long retryScanId = this.retryScanId;
        ShipmentScanResult shipmentScanResult = (ShipmentScanResult) obj;
        final ScannerFragment scannerFragment = this.fragment;
        // Results that arrive after the view is destroyed are dropped before any binding or dialog
        // access.
        if (scannerFragment.getView() != null) {
            // isPaused is true only for Loading, so any later result clears it.
            scannerFragment.isPaused = shipmentScanResult instanceof ShipmentScanResult.Loading;
            if (scannerFragment.isPaused) {
                ScannerBinding scannerBinding = scannerFragment.binding;
                scannerBinding.submitButton.setEnabled(false);
                scannerFragment.isPaused = true;
            } else if (shipmentScanResult instanceof ShipmentScanResult.Success) {
                TripShipmentScan tripShipmentScan = shipmentScanResult.getTripShipmentScan();
                boolean duplicate = false;
                // A null TripShipmentScan counts as not duplicate, and Boolean.TRUE.equals also
                // treats a null flag as false.
                if (tripShipmentScan != null) {
                    duplicate = Boolean.TRUE.equals(tripShipmentScan.isDuplicate());
                }
                ShipmentScan shipmentScan = new ShipmentScan(retryScanId, shipmentScanResult);
                // A fresh scan goes to handleScanResult. A duplicate instead shows the
                // has-been-scanned error and is added to the view model's scans.
                if (!duplicate) {
                    scannerFragment.handleScanResult(retryScanId, shipmentScanResult);
                } else {
                    String message = scannerFragment.getString(R.string.has_been_scanned);
                    scannerFragment.showScanError(ScanStatus.ERROR, message);
                    scannerFragment.getScannerViewModel().addScan(shipmentScan);
                }
            } else if (shipmentScanResult instanceof ShipmentScanResult.StatusError) {
                ShipmentScanResult.StatusError statusError = (ShipmentScanResult.StatusError) shipmentScanResult;
                // Without an attached activity the whole status error is skipped: there is no
                // dialog, no view-model change and no tracker report.
                if (scannerFragment.getActivity() != null) {
                    TripShipmentScan tripShipmentScan = statusError.getTripShipmentScan();
                    String shipmentId = String.valueOf(retryScanId);
                    // Here getTripShipmentScan must return non-null, because isDuplicate is called
                    // on it directly.
                    boolean duplicate = Boolean.TRUE.equals(tripShipmentScan.isDuplicate());
                    StringBuilder sb = new StringBuilder();
                    // For a duplicate, the message starts with the has-been-scanned text and a
                    // space, and the status text follows.
                    if (duplicate) {
                        sb.append(scannerFragment.getString(R.string.has_been_scanned));
                        sb.append(" ");
                    }
                    TripShipmentScanStatus scanStatus = tripShipmentScan.getScanStatus();
                    // Event name reported to the tracker for this status
                    String eventName = "Shipment Cancelled";
                    // CANCELLED keeps the default event name and COMPLETED gets its own. Any other
                    // status, null included, is treated as pending.
                    if (scanStatus == TripShipmentScanStatus.CANCELLED) {
                        sb.append(scannerFragment.getString(R.string.shipment_x_is_cancelled, new Object[]{shipmentId}));
                    } else if (scanStatus == TripShipmentScanStatus.COMPLETED) {
                        eventName = "Shipment Completed";
                        sb.append(scannerFragment.getString(R.string.shipment_x_is_completed_popup, new Object[]{shipmentId}));
                    } else {
                        eventName = "Shipment Status Pending";
                        sb.append(scannerFragment.getString(R.string.shipment_x_is_pending_popup, new Object[]{shipmentId}));
                    }
                    // Duplicate overrides the status-based event name, although the message still
                    // contains the status text.
                    if (duplicate) {
                        eventName = "Duplicate Shipment";
                    }
                    String message = sb.toString();
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(scannerFragment.requireContext(), true, scannerFragment.getString(R.string.action_needed), message, scannerFragment.getString(R.string.common_done), true, false, null, 384);
                    // The view-model change waits for the dismiss listener, so the scan list only
                    // changes after the dialog is closed.
                    oneButtonDialog.setOnDismissListener(new ScanDismissListener(scannerFragment, retryScanId, statusError, duplicate));
                    oneButtonDialog.show();
                    // tracker and trip must be set before a status error arrives. If either is
                    // null, its name goes to cb.h.k and a NullPointerException is thrown while the
                    // dialog is already showing.
                    TripTracker tripTracker = scannerFragment.tracker;
                    if (tripTracker != null) {
                        Trip trip = scannerFragment.trip;
                        if (trip != null) {
                            TripTracker.TripTrackerHelper.reportBrareLor(tripTracker, trip, scannerFragment.tripLabel, String.valueOf(retryScanId), eventName, message);
                        } else {
                            cb.h.k("trip");
                            throw null;
                        }
                    } else {
                        cb.h.k("tracker");
                        throw null;
                    }
                }
            } else if (shipmentScanResult instanceof ShipmentScanResult.PathError) {
                ShipmentScanResult.PathError pathError = (ShipmentScanResult.PathError) shipmentScanResult;
                TripShipmentScan tripShipmentScan = pathError.getTripShipmentScan();
                boolean duplicate = Boolean.TRUE.equals(tripShipmentScan.isDuplicate());
                StringBuilder sb = new StringBuilder();
                Object[] formatArgs = new Object[2];
                Shipment shipmentDetail = pathError.getShipmentDetail();
                formatArgs[0] = shipmentDetail != null ? shipmentDetail.getDestinationHubName() : null;
                formatArgs[1] = Long.valueOf(retryScanId);
                sb.append(scannerFragment.getString(R.string.scan_path_error_message, formatArgs));
                // The duplicate note goes on a new line after the path message, whereas the
                // status-error branch puts it first.
                if (duplicate) {
                    sb.append("\n");
                    sb.append(scannerFragment.getString(R.string.has_been_scanned));
                }
                String message = sb.toString();
                scannerFragment.showScanError(ScanStatus.ERROR, message);
                // Precedence: duplicate, then WRONG_OD, then NO_SLA, else "No Path Found". For
                // example, a duplicate WRONG_OD scan reports "Duplicate Shipment".
                String eventName = duplicate ? "Duplicate Shipment" : tripShipmentScan.getScanStatus() == TripShipmentScanStatus.WRONG_OD ? "Wrong OD Pair" : tripShipmentScan.getScanStatus() == TripShipmentScanStatus.NO_SLA ? "No SLA" : "No Path Found";
                ShipmentScan shipmentScan = new ShipmentScan(retryScanId, pathError);
                // With no dialog to wait for, the view model is updated at once: non-duplicates
                // are removed and duplicates are added.
                if (!duplicate) {
                    scannerFragment.getScannerViewModel().removeScan(shipmentScan);
                } else {
                    scannerFragment.getScannerViewModel().addScan(shipmentScan);
                }
                // Same precondition on tracker and trip, but a throw here comes after the error
                // and the view-model change have already happened.
                TripTracker tripTracker = scannerFragment.tracker;
                if (tripTracker != null) {
                    Trip trip = scannerFragment.trip;
                    if (trip == null) {
                        cb.h.k("trip");
                        throw null;
                    }
                    TripTracker.TripTrackerHelper.reportBrareLor(tripTracker, trip, scannerFragment.tripLabel, String.valueOf(retryScanId), eventName, message);
                } else {
                    cb.h.k("tracker");
                    throw null;
                }
            } else if (shipmentScanResult instanceof ShipmentScanResult.InvalidShipmentId) {
                // The not-found message shows the raw scanned value, not retryScanId.
                Object[] formatArgs = {((ShipmentScanResult.InvalidShipmentId) shipmentScanResult).getScanValue()};
                String message = scannerFragment.getString(R.string.shipment_x_cannot_be_found, formatArgs);
                scannerFragment.showScanError(ScanStatus.ERROR, message);
            } else if (shipmentScanResult instanceof ShipmentScanResult.Error) {
                // Result types not matched above are ignored, apart from isPaused having been
                // cleared.
                scannerFragment.showScanError(ScanStatus.ERROR, ((ShipmentScanResult.Error) shipmentScanResult).getErrorMessage());
            }
        }
    }
}
