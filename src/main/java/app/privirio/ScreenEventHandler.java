/*
 * Routes several unrelated callbacks through one class: the constructor stores kind, receiver and
 * payload, and each interface method casts receiver and payload according to kind. a(Object)
 * ignores kind; for PriviRioFragment it shows a dialog and passes the LocationRequest to the
 * fragment's location client. e(task) either continues a task or hands it to a Firebase Remote
 * Config handler. g() calls one of two methods on w3.l_2. h(Object) updates screens with new
 * values: the shipment scan dialog list, the DG summary counts, MAWB scan results, safety check
 * submission, and the setup of the shipment scan screen after a Trip arrives. Casts are unchecked,
 * so a receiver or payload that does not match its kind throws ClassCastException when the
 * callback runs.
 */
package app.privirio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.b0_2;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.z;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ShipmentAdapter;
import adapters.ShipmentScanAdapter2;

import app.approval.MultiClickListener;
import app.approval.ShipmentScanDialogFragment;
import app.dialog.OneButtonDialog;
import app.monitoring.ListenerCallback;
import app.security.BeepManager;
import app.security.Resource;
import app.ui.ViewUtilsKt;
import app.ui.binding.CalendarStyles;
import app.ui.binding.ParcelListBinding;
import app.ui.binding.ScanFragmentBinding;

import co.weldadex.mmdriver.R;
import co.weldadex.mmdriver.commons.entity.MawbShipmentScanResult;
import co.weldadex.mmdriver.commons.enums.ScanStatus;
import co.weldadex.mmdriver.commons.enums.ShipmentScanType;
import co.weldadex.mmdriver.commons.enums.SoundType;
import co.weldadex.mmdriver.commons.enums.TripStatus;
import co.weldadex.mmdriver.commons.model.MawbShipmentScan;
import co.weldadex.mmdriver.commons.model.response.Trip;
import co.weldadex.mmdriver.commons.model.shared.ShipmentDetail;
import co.weldadex.mmdriver.features.dgscan.DgSummaryFragment;
import co.weldadex.mmdriver.features.mawb.scan.MawbScanFragment;
import co.weldadex.mmdriver.features.safetycheck.SafetyCheckPageThreeFragment;
import co.weldadex.mmdriver.features.shipmentscan.ShipmentScanFragment;
import co.weldadex.mmdriver.features.privirio.PriviRioFragment;

import com.google.android.gms.location.LocationRequest;

import layout.ExampleItemBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import q3.s;

import safetycheck.ActionToTripDetail;

import scanner2.MissingShipmentObserver;
import scanner2.ProblematicShipmentObserver;
import scanner2.ScannerFragment;
import scanner2.ToolbarBackStackListener;
import scanner2.TripEndClickHandler;

import toast.StatusToast;

import util.ResultCodeMapper;

import viewmodel.ScannedViewModel;

/**
 * Kinds mean different things per method. h has branches for 0 to 3 plus a default, e has 3 plus a
 * default, g has 1 plus a default, and a ignores kind entirely.
 */
public final class ScreenEventHandler implements h5.e_2, y3.a_2.a_3, h5.a_2, a0_2 {

    // Selects which callback body runs; receiver and payload are cast per kind.
    public final int kind;
    /**
     * The object the callback acts on, such as a fragment, adapter, context or handler, depending
     * on method and kind.
     */
    public final Object receiver;
    /**
     * Second value fixed at construction, for example a LocationRequest, Intent, Map, adapter,
     * scanned string, Trip or View.
     */
    public final Object payload;

    public ScreenEventHandler(int kind, Object receiver, Object payload) {
        this.kind = kind;
        this.receiver = receiver;
        this.payload = payload;
    }

    /**
     * Ignores kind: every call treats receiver as PriviRioFragment and payload as
     * LocationRequest.
     */
    @Override
    public void a(Object obj) {
        // Both casts happen on every call, whatever kind holds, so this callback is only valid for
        // a fragment and request pairing.
        PriviRioFragment fragment = (PriviRioFragment) this.receiver;
        LocationRequest locationRequest = (LocationRequest) this.payload;
        z4.e_2 settingsResponse = (z4.e_2) obj;
        int defaultIndex = PriviRioFragment.DEFAULT_INDEX;
        // Unless C() returns true and p() is non-null, neither the dialog nor the location call
        // happens.
        if (fragment.C() && fragment.p() != null) {
            ExampleItemBinding dialogBinding = ExampleItemBinding.inflate(fragment.t());
            w5.b_2 dialogBuilder = new w5.b_2(fragment.c0());
            dialogBuilder.f(dialogBinding.getRoot());
            dialogBuilder.a.i = false;
            // The dialog is kept in fragment.progressDialog, where the fragment's other code can
            // reach it. The button listener is built from the fragment, and the null check guards
            // the shared field before show.
            fragment.progressDialog = dialogBuilder.a();
            ((Button) dialogBinding.dialogButton).setOnClickListener(new MultiClickListener(6, fragment));
            Dialog dialog = fragment.progressDialog;
            if (dialog != null) {
                dialog.show();
            }
            z4.a_2 locationClient = fragment.locationClient;
            if (locationClient != null) {
                // locationClient.c receives the request from payload, the fragment's
                // locationCallback and Looper.getMainLooper(), the UI thread's looper. With no
                // client, the dialog is still shown but no call is made.
                locationClient.c(locationRequest, fragment.locationCallback, Looper.getMainLooper());
            }
        }
    }

    @Override
    public Object e(h5.g_2 task) {
        Object value = this.payload;
        switch (this.kind) {
            case 3:
                Context context = (Context) this.receiver;
                Intent intent = (Intent) value;
                Object lock = k8.k_2.c;
                // A new task chained from k8.k_2.a(context, intent) is returned only when
                // n4.f_2.a() is true and the task's result is the Integer 402. Any other result,
                // for example 200, returns the incoming task unchanged. A null result would throw
                // on unboxing.
                if (n4.f_2.a() && ((Integer) task.h()).intValue() == 402) {
                    return k8.k_2.a(context, intent).e(new k8.h(2), new i7.k_2(11));
                }
                return task;
            default:
                // Every kind other than 3 treats receiver as the Remote Config b_2 handler. It
                // passes 0L, the task and the payload cast to Map to its b method and returns that
                // result.
                com.google.firebase.remoteconfig.internal.b_2 handler = (com.google.firebase.remoteconfig.internal.b_2) this.receiver;
                int[] table = com.google.firebase.remoteconfig.internal.b_2.j;
                return handler.b(0L, task, (Map) value);
        }
    }

    @Override
    public Object g() {
        Object value = this.payload;
        switch (this.kind) {
            case 1:
                // Kind 1 returns the result of c.s with the payload cast to s. Any other kind
                // passes the payload as an Iterable to c.i and returns null.
                return ((w3.l_2) this.receiver).c.s((s) value);
            default:
                ((w3.l_2) this.receiver).c.i((Iterable) value);
                return null;
        }
    }

    @Override
    public void h(Object obj) {
        Object extra = this.payload;
        Object target = this.receiver;
        switch (this.kind) {
            case 0:
                ShipmentScanAdapter2 adapter = (ShipmentScanAdapter2) target;
                ShipmentScanDialogFragment dialogFragment = (ShipmentScanDialogFragment) extra;
                List list = (List) obj;
                int scanDialogDefault = ShipmentScanDialogFragment.DEFAULT_INDEX;
                // A non-empty list replaces adapter.scans, calls f(), shows the list (0 is
                // View.VISIBLE) and hides the empty text (8 is View.GONE). An empty list only
                // swaps the visibility, so the adapter keeps its previous scans.
                if (!list.isEmpty()) {
                    adapter.scans = list;
                    adapter.f();
                    ((RecyclerView) dialogFragment.getBinding().shipmentList).setVisibility(0);
                    ((TextView) dialogFragment.getBinding().emptyText).setVisibility(8);
                    return;
                }
                ((RecyclerView) dialogFragment.getBinding().shipmentList).setVisibility(8);
                ((TextView) dialogFragment.getBinding().emptyText).setVisibility(0);
                return;
            case 1:
                DgSummaryFragment dgSummaryFragment = (DgSummaryFragment) target;
                ShipmentAdapter shipmentAdapter = (ShipmentAdapter) extra;
                List<? extends ShipmentDetail> shipments = (List) obj;
                int dgDefault = DgSummaryFragment.defaultIndex;
                // The header shows the shipment count and the sum of order counts. Example: three
                // shipments with 2, 0 and 5 orders give the arguments 3 and 7.
                int size = shipments.size();
                int parcelCount = 0;
                for (ShipmentDetail shipmentDetail : shipments) {
                    parcelCount += shipmentDetail.getOrdersCount();
                }
                CalendarStyles summaryBinding = dgSummaryFragment.binding;
                ((TextView) summaryBinding.monthStyle).setText(dgSummaryFragment.y(R.string.x_shipments_and_x_parcels, Integer.valueOf(size), Integer.valueOf(parcelCount)));
                // With no shipments, the button is disabled, the list hidden and the empty view
                // shown. The adapter is not updated in this case and keeps its last list.
                if (size == 0) {
                    CalendarStyles emptyButtonBinding = dgSummaryFragment.binding;
                    ((Button) emptyButtonBinding.dayStyle).setEnabled(false);
                    CalendarStyles emptyListBinding = dgSummaryFragment.binding;
                    ((RecyclerView) emptyListBinding.rangeStyle).setVisibility(8);
                    CalendarStyles emptyTextBinding = dgSummaryFragment.binding;
                    ((TextView) emptyTextBinding.strokePaint).setVisibility(0);
                    return;
                }
                CalendarStyles buttonBinding = dgSummaryFragment.binding;
                ((Button) buttonBinding.dayStyle).setEnabled(true);
                CalendarStyles listBinding = dgSummaryFragment.binding;
                ((RecyclerView) listBinding.rangeStyle).setVisibility(0);
                CalendarStyles textBinding = dgSummaryFragment.binding;
                ((TextView) textBinding.strokePaint).setVisibility(8);
                // The adapter receives the new list only in the non-empty case.
                shipmentAdapter.shipments = shipments;
                shipmentAdapter.f();
                return;
            case 2:
                MawbScanFragment mawbScanFragment = (MawbScanFragment) target;
                String scanValue = (String) extra;
                MawbShipmentScanResult mawbShipmentScanResult = (MawbShipmentScanResult) obj;
                int scanMode = MawbScanFragment.DEFAULT_SCAN_MODE;
                if (mawbShipmentScanResult instanceof MawbShipmentScanResult.Success) {
                    // The previous toast is cancelled before the new status toast is stored in the
                    // same field, so the next result can cancel it in turn.
                    Toast toast = mawbScanFragment.toast;
                    if (toast != null) {
                        toast.cancel();
                    }
                    int toastStyle = StatusToast.DEFAULT_STYLE;
                    Context context = mawbScanFragment.c0();
                    ScanStatus status = ScanStatus.SUCCESS;
                    String scannedText = mawbScanFragment.y(R.string.shipment_id_x_scanned, scanValue);
                    (mawbScanFragment.toast = StatusToast.Factory.showStatus(context, status, scannedText)).show();
                    BeepManager beepManager = mawbScanFragment.beepManager;
                    beepManager.play(SoundType.SUCCESS);
                    ScannedViewModel viewModel = (ScannedViewModel) mawbScanFragment.scannedViewModel.getValue();
                    MawbShipmentScan mawbShipmentScan = mawbShipmentScanResult.getMawbShipmentScan();
                    if (mawbShipmentScan != null) {
                        z<List<MawbShipmentScan>> scannedShipments = viewModel.scannedShipments;
                        List<MawbShipmentScan> current = scannedShipments.d();
                        // A list is built from current by ra.n_2.o0, and the new scan is inserted
                        // at index 0 so the newest scan comes first. When the stream holds no
                        // list, null is passed on unchanged.
                        List updated = current != null ? ra.n_2.o0(current) : null;
                        if (updated != null) {
                            updated.add(0, mawbShipmentScan);
                        }
                        scannedShipments.j(updated);
                    } else {
                        viewModel.getClass();
                    }
                    // Scanning resumes only after the success handling above.
                    mawbScanFragment.resumeScanning();
                    return;
                } else if (mawbShipmentScanResult instanceof MawbShipmentScanResult.Loading) {
                    // Loading only disables the submit button; nothing in this method enables it
                    // again.
                    ScanFragmentBinding scanFragmentBinding = mawbScanFragment.binding;
                    ((Button) scanFragmentBinding.submitButton).setEnabled(false);
                    return;
                } else if (mawbShipmentScanResult instanceof MawbShipmentScanResult.Duplicate) {
                    // Duplicate, NotFound and Error each show an error toast only, with no beep
                    // and no resumeScanning call in this method.
                    mawbScanFragment.showErrorToast(mawbScanFragment.x(R.string.duplicate_shipment_scan));
                    return;
                } else if (mawbShipmentScanResult instanceof MawbShipmentScanResult.NotFound) {
                    mawbScanFragment.showErrorToast(mawbScanFragment.y(R.string.shipment_x_cannot_be_found, scanValue));
                    return;
                } else if (mawbShipmentScanResult instanceof MawbShipmentScanResult.Error) {
                    mawbScanFragment.showErrorToast(((MawbShipmentScanResult.Error) mawbShipmentScanResult).getErrorMessage());
                    return;
                } else if (mawbShipmentScanResult instanceof MawbShipmentScanResult.InvalidShipmentId) {
                    Context context = mawbScanFragment.s();
                    // The dialog needs a non-null context, but the error beep and resumeScanning
                    // run either way.
                    if (context != null) {
                        new OneButtonDialog(context, false, mawbScanFragment.x(R.string.unable_to_find_mawb), mawbScanFragment.x(R.string.unable_to_find_mawb_message), mawbScanFragment.x(R.string.common_done), false, false, null, 480).show();
                    }
                    BeepManager errorBeepManager = mawbScanFragment.beepManager;
                    errorBeepManager.play(SoundType.ERROR);
                    mawbScanFragment.resumeScanning();
                    return;
                } else {
                    return;
                }
            case 3:
                SafetyCheckPageThreeFragment safetyCheckPageThreeFragment = (SafetyCheckPageThreeFragment) target;
                Trip trip = (Trip) extra;
                Resource resource = (Resource) obj;
                int safetyDefault = SafetyCheckPageThreeFragment.DEFAULT_VALUE;
                // Index 2 sets the submit button loading, index 1 reports the error, index 0
                // navigates, and any other index is ignored.
                int statusIndex = ResultCodeMapper.ordinal(resource.status);
                if (statusIndex != 0) {
                    if (statusIndex != 1) {
                        if (statusIndex != 2) {
                            return;
                        }
                        safetyCheckPageThreeFragment.setSubmitLoading(true);
                        return;
                    }
                    String errorMessage = resource.message;
                    // A null message is replaced by "" because Log rejects a null message. The
                    // toast below still uses the original resource.message.
                    if (errorMessage == null) {
                        errorMessage = "";
                    }
                    Log.e("SafetyCheckPage3", errorMessage);
                    safetyCheckPageThreeFragment.setSubmitLoading(false);
                    Toast.makeText(safetyCheckPageThreeFragment.c0(), resource.message, 1).show();
                    return;
                }
                // Index 0 navigates to trip detail with the payload trip and the
                // returnToTripDetail flag from the fragment's arguments.
                boolean returnToTripDetail = safetyCheckPageThreeFragment.getArgs().returnToTripDetail;
                ViewUtilsKt.invokeSafely(b1.a_2.s(safetyCheckPageThreeFragment), new ActionToTripDetail(trip, returnToTripDetail));
                return;
            default:
                ShipmentScanFragment shipmentScanFragment = (ShipmentScanFragment) target;
                View view = (View) extra;
                Trip updatedTrip = (Trip) obj;
                int shipmentScanInitial = ShipmentScanFragment.INITIAL_INDEX;
                // The received trip's status is stored on the fragment first, because the title,
                // scan type and observer choice below all compare it with PENDING.
                shipmentScanFragment.tripStatus = updatedTrip.getStatus();
                Toolbar toolbar = (Toolbar) view.findViewById(R.id.dashboard_toolbar);
                TripStatus tripStatus = shipmentScanFragment.tripStatus;
                TripStatus pendingStatus = TripStatus.PENDING;
                toolbar.setTitle(shipmentScanFragment.x(tripStatus == pendingStatus ? R.string.shipment_outbound : R.string.shipment_inbound));
                b0_2 fragmentManager = shipmentScanFragment.q();
                ToolbarBackStackListener toolbarBackStackListener = new ToolbarBackStackListener(shipmentScanFragment, toolbar);
                // The list held in m is created on first use, and this listener, built from the
                // fragment and toolbar, is appended to it.
                if (fragmentManager.m == null) {
                    fragmentManager.m = new ArrayList<>();
                }
                fragmentManager.m.add(toolbarBackStackListener);
                b0_2 childFragmentManager = shipmentScanFragment.q();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(childFragmentManager);
                TripStatus currentStatus = shipmentScanFragment.tripStatus;
                // The ScannerFragment gets a "ScanType" argument and the fragment's trip under
                // "Trip". ScanType is SHIPMENT_VAN_INBOUND when the status is PENDING and
                // SHIPMENT_HUB_INBOUND otherwise. The transaction uses the tag "ScannerFragment"
                // and the back stack name "scanning_fragment".
                transaction.f(ScannerFragment.class, p6.d.d(new qa.c_2<>("ScanType", currentStatus == pendingStatus ? ShipmentScanType.SHIPMENT_VAN_INBOUND : ShipmentScanType.SHIPMENT_HUB_INBOUND), new qa.c_2<>("Trip", shipmentScanFragment.getTrip())), "ScannerFragment");
                transaction.c("scanning_fragment");
                transaction.h();
                ParcelListBinding parcelListBinding = shipmentScanFragment.binding;
                Button endButton = (Button) parcelListBinding.endButton;
                ViewUtilsKt.setOnClickSafe(endButton, new TripEndClickHandler(shipmentScanFragment));
                TripStatus observedStatus = shipmentScanFragment.tripStatus;
                // A PENDING trip registers observers for missing and problematic outbound
                // shipments (mode 0) and for outboundResult. Any other status registers only the
                // inbound missing and problematic observers (mode 1). All of them are bound
                // through z().
                if (observedStatus == pendingStatus) {
                    shipmentScanFragment.getViewModel().missingOutboundShipments.e(shipmentScanFragment.z(), new MissingShipmentObserver(shipmentScanFragment, 0));
                    shipmentScanFragment.getViewModel().problematicOutboundShipments.e(shipmentScanFragment.z(), new ProblematicShipmentObserver(shipmentScanFragment, 0));
                    shipmentScanFragment.getViewModel().outboundResult.e(shipmentScanFragment.z(), new ListenerCallback(8, shipmentScanFragment));
                    return;
                }
                shipmentScanFragment.getViewModel().missingInboundShipments.e(shipmentScanFragment.z(), new MissingShipmentObserver(shipmentScanFragment, 1));
                shipmentScanFragment.getViewModel().problematicInboundShipments.e(shipmentScanFragment.z(), new ProblematicShipmentObserver(shipmentScanFragment, 1));
                return;
        }
    }
}
