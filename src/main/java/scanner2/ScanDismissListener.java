/*
 * Runs when the status-error dialog closes. It shows the success toast, wraps the scan id and the
 * status error in a ShipmentScan, and hands that to the scanner view model. The duplicate flag,
 * fixed when the dialog was built, decides whether the scan is added or removed.
 */
package scanner2;

import android.content.DialogInterface;

import co.weldadex.mmdriver.commons.entity.ShipmentScan;
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult;

public final class ScanDismissListener implements DialogInterface.OnDismissListener {
    public final ScannerFragment fragment;
    public final long retryScanId;
    public final ShipmentScanResult.StatusError result;
    public final boolean duplicate;

    public ScanDismissListener(ScannerFragment scannerFragment, long retryScanId, ShipmentScanResult.StatusError statusError, boolean duplicate) {
        this.fragment = scannerFragment;
        this.retryScanId = retryScanId;
        this.result = statusError;
        this.duplicate = duplicate;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ScannerFragment scannerFragment = this.fragment;
        ShipmentScanResult.StatusError statusError = this.result;
        scannerFragment.showScanSuccessToast();
        ShipmentScan shipmentScan = new ShipmentScan(this.retryScanId, statusError);
        // The success toast has already been shown by this point, even for a duplicate.
        if (!this.duplicate) {
            scannerFragment.getScannerViewModel().removeScan(shipmentScan);
        } else {
            scannerFragment.getScannerViewModel().addScan(shipmentScan);
        }
    }
}
