/*
 * Maps each ShipmentScanResult for one scanned id to a ScannerFragment reaction. Loading pauses
 * the scan and disables submit. Invalid-id, duplicate and generic errors only show an error.
 * Completed, cancelled and pending open an action-needed dialog. No-SLA, wrong OD, wrong trip, no
 * path, stay-over and not-listed build a message for handleScanFailure. Transit-hub,
 * destination-reached and success go to handleScanResult. Results are ignored once the fragment's
 * view is gone.
 */
package scanner2;

import androidx.lifecycle.Observer;

import app.ui.binding.ScannerBinding;
import co.weldadex.mmdriver.R;
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult;
import co.weldadex.mmdriver.commons.enums.ScanStatus;
import co.weldadex.mmdriver.commons.enums.ShipmentScanType;

public final class ScanResultHandler implements Observer {
    public final ScannerFragment fragment;
    /**
     * Scan id passed to every dialog and handler call.
     */
    public final long retryScanId;

    public ScanResultHandler(ScannerFragment scannerFragment, long retryScanId) {
        this.fragment = scannerFragment;
        this.retryScanId = retryScanId;
    }

    @Override
    public final void onChanged(Object obj) {
        final long retryScanId = this.retryScanId;
        ShipmentScanResult shipmentScanResult = (ShipmentScanResult) obj;
        final ScannerFragment scannerFragment = this.fragment;
        if (scannerFragment.getView() != null) {
            // Every result sets isPaused, and only Loading leaves it true.
            scannerFragment.isPaused = shipmentScanResult instanceof ShipmentScanResult.Loading;
            if (scannerFragment.isPaused) {
                ScannerBinding scannerBinding = scannerFragment.binding;
                scannerBinding.submitButton.setEnabled(false);
                scannerFragment.isPaused = true;
                // Loading stops here, so no message or dialog appears until a later result
                // arrives.
                return;
            }
            boolean invalidId = shipmentScanResult instanceof ShipmentScanResult.InvalidShipmentId;
            // ERROR is the status for every showScanError call here except the Duplicate branch.
            ScanStatus scanStatus = ScanStatus.ERROR;
            if (invalidId) {
                Object[] formatArgs = {((ShipmentScanResult.InvalidShipmentId) shipmentScanResult).getScanValue()};
                String message = scannerFragment.getString(R.string.shipment_x_cannot_be_found, formatArgs);
                scannerFragment.showScanError(scanStatus, message);
            } else if (shipmentScanResult instanceof ShipmentScanResult.Duplicate) {
                String message = scannerFragment.getString(R.string.duplicate_shipment);
                scannerFragment.showScanError(ScanStatus.DUPLICATE, message);
            } else if (shipmentScanResult instanceof ShipmentScanResult.Completed) {
                // The boolean is true for completed and cancelled and false for pending; it is
                // passed through to showActionNeededDialog.
                scannerFragment.showActionNeededDialog(retryScanId, R.string.shipment_x_is_completed_popup, true, shipmentScanResult);
            } else if (shipmentScanResult instanceof ShipmentScanResult.Cancelled) {
                // Cancelled differs from completed only in its message string.
                scannerFragment.showActionNeededDialog(retryScanId, R.string.shipment_x_is_cancelled, true, shipmentScanResult);
            } else if (shipmentScanResult instanceof ShipmentScanResult.PendingShipment) {
                scannerFragment.showActionNeededDialog(retryScanId, R.string.shipment_x_is_pending_popup, false, shipmentScanResult);
            } else if (shipmentScanResult instanceof ShipmentScanResult.NoSLA) {
                String message = scannerFragment.getString(R.string.shipment_doesnt_have_sla);
                scannerFragment.handleScanFailure(message, retryScanId, shipmentScanResult);
            } else if (shipmentScanResult instanceof ShipmentScanResult.WrongOD) {
                String message = scannerFragment.getString(R.string.wrong_od_pair);
                scannerFragment.handleScanFailure(message, retryScanId, shipmentScanResult);
            } else if (shipmentScanResult instanceof ShipmentScanResult.WrongTrip) {
                // The expected trip from the result is formatted into the wrong-trip message.
                Object[] formatArgs = {((ShipmentScanResult.WrongTrip) shipmentScanResult).getExpectedTrip()};
                String message = scannerFragment.getString(R.string.shipment_x_incorrect_trip, formatArgs);
                scannerFragment.handleScanFailure(message, retryScanId, shipmentScanResult);
            } else if (shipmentScanResult instanceof ShipmentScanResult.NoPath) {
                ShipmentScanType shipmentScanType = scannerFragment.shipmentScanType;
                // shipmentScanType must be set before a NoPath result arrives. If it is null, its
                // name goes to cb.h.k and a NullPointerException is thrown.
                if (shipmentScanType == null) {
                    cb.h.k("shipmentScanType");
                    throw null;
                }
                // Van inbound scans get a message naming the shipment
                String message = shipmentScanType == ShipmentScanType.SHIPMENT_VAN_INBOUND
                    ? scannerFragment.getString(R.string.shipment_x_no_path_found, ((ShipmentScanResult.NoPath) shipmentScanResult).getScanValue())
                    : scannerFragment.getString(R.string.no_path_found);
                // Either no-path message then takes the same failure path as the other rejections.
                scannerFragment.handleScanFailure(message, retryScanId, shipmentScanResult);
            } else if (shipmentScanResult instanceof ShipmentScanResult.AtTransitHub
                    || shipmentScanResult instanceof ShipmentScanResult.DestinationReached
                    || shipmentScanResult instanceof ShipmentScanResult.Success) {
                // These three outcomes count as accepted scans and share handleScanResult.
                scannerFragment.handleScanResult(retryScanId, shipmentScanResult);
            } else if (shipmentScanResult instanceof ShipmentScanResult.StayOver) {
                // The stay-over and not-listed messages use the scanned value carried in the
                // result, not retryScanId.
                Object[] formatArgs = {((ShipmentScanResult.StayOver) shipmentScanResult).getScanValue()};
                String message = scannerFragment.getString(R.string.shipment_x_is_expected_to_stay_in_vehicle, formatArgs);
                scannerFragment.handleScanFailure(message, retryScanId, shipmentScanResult);
            } else if (shipmentScanResult instanceof ShipmentScanResult.NotListed) {
                Object[] formatArgs = {((ShipmentScanResult.NotListed) shipmentScanResult).getScanValue()};
                String message = scannerFragment.getString(R.string.shipment_x_is_not_listed, formatArgs);
                scannerFragment.handleScanFailure(message, retryScanId, shipmentScanResult);
            } else if (shipmentScanResult instanceof ShipmentScanResult.Error) {
                // Any other result type falls through with no UI change beyond clearing isPaused.
                scannerFragment.showScanError(scanStatus, ((ShipmentScanResult.Error) shipmentScanResult).getErrorMessage());
            }
        }
    }
}
