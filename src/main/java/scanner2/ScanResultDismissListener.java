/*
 * Runs when a scan-result dialog closes. For a duplicate it calls scanShipment(true, retryScanId)
 * to scan the same id again. Otherwise it shows the success toast and removes, from the view
 * model, a ShipmentScan built from the id and the stored result.
 */
package scanner2;

import android.content.DialogInterface;

import co.weldadex.mmdriver.commons.entity.ShipmentScan;
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult;

public final class ScanResultDismissListener implements DialogInterface.OnDismissListener {
    public final boolean duplicate;
    public final ScannerFragment fragment;
    public final long retryScanId;
    public final ShipmentScanResult result;

    public ScanResultDismissListener(boolean duplicate, ScannerFragment scannerFragment, long retryScanId, ShipmentScanResult shipmentScanResult) {
        this.duplicate = duplicate;
        this.fragment = scannerFragment;
        this.retryScanId = retryScanId;
        this.result = shipmentScanResult;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ScannerFragment scannerFragment = this.fragment;
        ShipmentScanResult shipmentScanResult = this.result;
        boolean duplicate = this.duplicate;
        long retryScanId = this.retryScanId;
        // Scan the shipment again, otherwise record the result
        if (duplicate) {
            scannerFragment.scanShipment(true, retryScanId);
        } else {
            scannerFragment.showScanSuccessToast();
            scannerFragment.getScannerViewModel().removeScan(new ShipmentScan(retryScanId, shipmentScanResult));
        }
    }
}
