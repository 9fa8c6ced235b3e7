/*
 * Reacts to LiveData updates on the DG scan and summary screens, with type choosing the branch and
 * how fragment, value and the emitted data are cast. Type 0 takes a DgScanFragment, the scanned
 * string and a ShipmentScanResult. It turns each result into a disabled scan button, an error
 * message, or a success toast, beep and scheduled resume. Type 1 takes a DgSummaryFragment and a
 * ScannedParcelAdapter, and refreshes the parcel count, list and empty state from a list of
 * DgParcelScan. Any other type takes a DgSummaryFragment and a parcel string and reports a Boolean
 * removal result as a toast.
 */
package app.callbacks;

import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ScannedParcelAdapter;
import app.security.BeepManager;
import app.ui.binding.ScanFragmentBinding;
import co.weldadex.mmdriver.R;
import co.weldadex.mmdriver.commons.entity.DgParcelScan;
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult;
import co.weldadex.mmdriver.commons.enums.DgScanType;
import co.weldadex.mmdriver.commons.enums.ScanStatus;
import co.weldadex.mmdriver.commons.enums.SoundType;
import co.weldadex.mmdriver.features.dgscan.DgScanFragment;
import co.weldadex.mmdriver.features.dgscan.DgSummaryFragment;
import kotlin.collections.CollectionsKt;
import toast.StatusToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Shared observer for the DG scan screens; the type selects which update it handles.
public final class ScanObserver implements Observer {
    public final int type;
    public final Fragment fragment;
    public final Object value;

    public ScanObserver(Fragment fragment, Object value, int type) {
        this.type = type;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void onChanged(Object data) {
        int type = this.type;
        Object value = this.value;
        Fragment fragment = this.fragment;
        // The casts depend on type, so constructor arguments that do not match it raise
        // ClassCastException when data arrives.
        switch (type) {
            case 0:
                DgScanFragment dgScanFragment = (DgScanFragment) fragment;
                String scanValue = (String) value;
                ShipmentScanResult shipmentScanResult = (ShipmentScanResult) data;
                // The args' scan type picks shipment or parcel wording for each result kind.
                if (dgScanFragment.getArgs().scanType == DgScanType.SHIPMENT) {
                    // Loading only disables the scan button; the other result kinds leave the
                    // button untouched here.
                    if (shipmentScanResult instanceof ShipmentScanResult.Loading) {
                        ScanFragmentBinding scanBinding = dgScanFragment.binding;
                        ((Button) scanBinding.btnScan).setEnabled(false);
                    } else {
                        if (shipmentScanResult instanceof ShipmentScanResult.Duplicate) {
                            String message = dgScanFragment.getString(R.string.duplicate_shipment_scan);
                            dgScanFragment.showScanError(message);
                        } else if (shipmentScanResult instanceof ShipmentScanResult.Completed) {
                            String message = dgScanFragment.getString(R.string.error_finished_shipment_scan);
                            dgScanFragment.showScanError(message);
                        } else if (shipmentScanResult instanceof ShipmentScanResult.InvalidShipmentId) {
                            String message = dgScanFragment.getString(R.string.shipment_id_not_dg);
                            dgScanFragment.showScanError(message);
                        } else if (shipmentScanResult instanceof ShipmentScanResult.NotFound) {
                            // The message fills two placeholders, the scanned value carried by the
                            // result and the app config's system ID.
                            String message = dgScanFragment.getString(R.string.shipment_id_cannot_be_found, ((ShipmentScanResult.NotFound) shipmentScanResult).getScanValue(), dgScanFragment.getAppConfig().getSystemId());
                            dgScanFragment.showScanError(message);
                        } else if (shipmentScanResult instanceof ShipmentScanResult.Error) {
                            // Error shows the result's own message rather than a string resource.
                            dgScanFragment.showScanError(((ShipmentScanResult.Error) shipmentScanResult).getErrorMessage());
                        } else if (shipmentScanResult instanceof ShipmentScanResult.Success) {
                            // Any toast still showing is cancelled before the new one is built, so
                            // errorToast always holds the latest toast even though success reuses
                            // that field.
                            Toast toast = dgScanFragment.errorToast;
                            if (toast != null) {
                                toast.cancel();
                            }
                            // The text uses the scanned string given to the constructor, not a
                            // value taken from the result.
                            dgScanFragment.errorToast = StatusToast.Factory.build(dgScanFragment.requireContext(), ScanStatus.SUCCESS, dgScanFragment.getString(R.string.shipment_id_x_scanned, scanValue));
                            dgScanFragment.errorToast.show();
                            BeepManager beepManager = dgScanFragment.beepManager;
                            beepManager.play(SoundType.SUCCESS);
                            // Success is the only branch in this chain that calls scheduleResume,
                            // after the toast and the beep.
                            dgScanFragment.scheduleResume();
                        }
                    }
                    // Returning here keeps the parcel chain below for scan types other than
                    // SHIPMENT.
                    return;
                }
                if (shipmentScanResult instanceof ShipmentScanResult.Loading) {
                    ScanFragmentBinding parcelBinding = dgScanFragment.binding;
                    ((Button) parcelBinding.btnScan).setEnabled(false);
                } else if (shipmentScanResult instanceof ShipmentScanResult.Duplicate) {
                    String message = dgScanFragment.getString(R.string.duplicate_parcel);
                    dgScanFragment.showScanError(message);
                } else if (shipmentScanResult instanceof ShipmentScanResult.Completed) {
                    String message = dgScanFragment.getString(R.string.error_finished_shipment_scan);
                    dgScanFragment.showScanError(message);
                } else if (shipmentScanResult instanceof ShipmentScanResult.InvalidShipmentId) {
                    // In parcel mode an InvalidShipmentId result is reported as a parcel that
                    // cannot be found.
                    String message = dgScanFragment.getString(R.string.parcel_id_cannot_be_found);
                    dgScanFragment.showScanError(message);
                } else if (shipmentScanResult instanceof ShipmentScanResult.Error) {
                    dgScanFragment.showScanError(((ShipmentScanResult.Error) shipmentScanResult).getErrorMessage());
                } else if (shipmentScanResult instanceof ShipmentScanResult.Success) {
                    Toast previousToast = dgScanFragment.errorToast;
                    if (previousToast != null) {
                        previousToast.cancel();
                    }
                    dgScanFragment.errorToast = StatusToast.Factory.build(dgScanFragment.requireContext(), ScanStatus.SUCCESS, dgScanFragment.getString(R.string.parcel_id_x_scanned, scanValue));
                    dgScanFragment.errorToast.show();
                    BeepManager parcelBeepManager = dgScanFragment.beepManager;
                    parcelBeepManager.play(SoundType.SUCCESS);
                    dgScanFragment.scheduleResume();
                }
                return;
            case 1:
                DgSummaryFragment dgSummaryFragment = (DgSummaryFragment) fragment;
                ScannedParcelAdapter scannedParcelAdapter = (ScannedParcelAdapter) value;
                // data is a List of DgParcelScan, and its size drives both the count text and the
                // empty state.
                List list = (List) data;
                int size = list.size();
                ((TextView) dgSummaryFragment.binding.monthStyle).setText(dgSummaryFragment.getString(R.string.x_parcels, Integer.valueOf(size)));
                // With no parcels the dayStyle button is disabled, the list is hidden (8 is
                // View.GONE) and strokePaint is shown (0 is View.VISIBLE). The adapter is not
                // touched, so it keeps its previous parcels while hidden.
                if (size == 0) {
                    ((Button) dgSummaryFragment.binding.dayStyle).setEnabled(false);
                    ((RecyclerView) dgSummaryFragment.binding.rangeStyle).setVisibility(8);
                    ((TextView) dgSummaryFragment.binding.strokePaint).setVisibility(0);
                } else {
                    ((Button) dgSummaryFragment.binding.dayStyle).setEnabled(true);
                    ((RecyclerView) dgSummaryFragment.binding.rangeStyle).setVisibility(0);
                    ((TextView) dgSummaryFragment.binding.strokePaint).setVisibility(8);
                    // collectionSizeOrDefault returns the list's size for a Collection and 10
                    // otherwise, so the ArrayList is presized to the parcel count.
                    ArrayList<String> scanValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) list, 10));
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        scanValues.add(((DgParcelScan) it.next()).getScanValue());
                    }
                    // The adapter's list is replaced wholesale and notifyDataSetChanged redraws
                    // every row, since no per-item change is computed.
                    scannedParcelAdapter.parcels = scanValues;
                    scannedParcelAdapter.notifyDataSetChanged();
                }
                return;
            default:
                DgSummaryFragment summaryFragment = (DgSummaryFragment) fragment;
                String parcelValue = (String) value;
                Boolean removed = (Boolean) data;
                // true gives SUCCESS with the removed message, false gives ERROR with the failed
                // message, and both are formatted with the parcel string.
                ScanStatus status = removed.booleanValue() ? ScanStatus.SUCCESS : ScanStatus.ERROR;
                summaryFragment.showToast(status, summaryFragment.getString(removed.booleanValue() ? R.string.parcel_id_x_has_been_removed : R.string.remove_parcel_id_x_failed, parcelValue));
                return;
        }
    }
}
