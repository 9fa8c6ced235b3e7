/*
 * One click listener class serving several screens, where the type field decides which concrete
 * target the stored object is cast to and what the click does. The actions are: clearing signature
 * pads, handling back presses, dismissing the main activity's loading dialog, switching the MAWB
 * dashboard filter, logging an analytics event before opening the scan list, showing a
 * confirmation dialog, and closing dialogs. If a type is paired with the wrong kind of target, the
 * cast fails with ClassCastException at click time.
 */
package app.approval;

import android.view.View;

import runtime.Intrinsics;

import widget.LoadingDialog;

import analytics.AnalyticsEventBuilder;

import app.security.TripTracker;

import app.ui.binding.MawbDashboardBinding;
import app.ui.binding.SafetyCheckBinding;
import app.ui.binding.ScanManagerProvider;
import app.ui.binding.SignatureFormHolder;

import app.mawb.ui.MawbDashboardViewModel;

import app.dialog.InfoDialog;
import app.dialog.OneButtonDialog;

import scanner2.ScannerFragment;

import co.weldadex.mmdriver.commons.model.response.Trip;
import co.weldadex.mmdriver.features.approval.ApprovalFragment;
import co.weldadex.mmdriver.features.dgscan.DgSignOffFragment;
import co.weldadex.mmdriver.features.dgscan.DgSummaryFragment;
import co.weldadex.mmdriver.features.main.MainActivity;
import co.weldadex.mmdriver.features.mawb.dashboard.MawbDashboardFragment;
import co.weldadex.mmdriver.features.safetycheck.SafetyCheckPageThreeFragment;
import co.weldadex.mmdriver.features.shipmentscan.ShipmentScanFragment;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.Instant;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    /**
     * Typed as View.OnCreateContextMenuListener so that one field can hold any of the fragments,
     * the activity or the dialogs cast below.
     */
    public final View.OnCreateContextMenuListener target;

    public ClickHandler(View.OnCreateContextMenuListener target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        View.OnCreateContextMenuListener binding1 = this.target;
        switch (type) {
            case 0:
                ApprovalFragment approvalFragment = (ApprovalFragment) binding1;
                int defaultValue = ApprovalFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter("this$0", approvalFragment);
                SignatureFormHolder binding2 = approvalFragment.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.signaturePad.c();
                return;
            case 1:
                DgSignOffFragment fragment = (DgSignOffFragment) binding1;
                int i = DgSignOffFragment.NO_FLAGS;
                Intrinsics.checkNotNullParameter("this$0", fragment);
                ScanManagerProvider signOffBinding = fragment.binding;
                Intrinsics.checkNotNull(signOffBinding);
                ((SignaturePad) signOffBinding.rules).c();
                return;
            case 2:
                DgSummaryFragment dgSummaryFragment = (DgSummaryFragment) binding1;
                int i2 = DgSummaryFragment.defaultIndex;
                Intrinsics.checkNotNullParameter("this$0", dgSummaryFragment);
                dgSummaryFragment.handleBackPress();
                return;

            case 3:
                MainActivity activity = (MainActivity) binding1;
                MainActivity current = MainActivity.instance;
                Intrinsics.checkNotNullParameter("this$0", activity);
                LoadingDialog DriverDateDto = activity.dialog;
                if (DriverDateDto != null) {
                    DriverDateDto.dismiss();
                }
                // The reference is nulled after dismissing, so a repeat click finds null and does
                // nothing.
                activity.dialog = null;
                return;
            case 4:
                MawbDashboardFragment mawbDashboardFragment = (MawbDashboardFragment) binding1;
                int i3 = MawbDashboardFragment.defaultCode;
                Intrinsics.checkNotNullParameter("this$0", mawbDashboardFragment);
                MawbDashboardBinding dashboardBinding = mawbDashboardFragment.binding;
                // A missing binding is reported as an uninitialized property rather than a
                // NullPointerException.
                if (dashboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The secondary toggle is checked and the primary unchecked so that only one shows
                // as selected. The view model's filterType is then set and refresh is called so
                // that data is reloaded under that filter.
                dashboardBinding.secondaryToggle.setChecked(true);
                MawbDashboardBinding dashboardBinding2 = mawbDashboardFragment.binding;
                if (dashboardBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                dashboardBinding2.primaryToggle.setChecked(false);
                MawbDashboardViewModel mawbDashboardViewModel = mawbDashboardFragment.getViewModel();
                mawbDashboardViewModel.filterType = 6L;
                mawbDashboardViewModel.refresh();
                return;
            case 5:
                SafetyCheckPageThreeFragment fragment2 = (SafetyCheckPageThreeFragment) binding1;
                int i4 = SafetyCheckPageThreeFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter("this$0", fragment2);
                SafetyCheckBinding binding5 = fragment2.binding;
                if (binding5 != null) {
                    binding5.signaturePad.c();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 6:
                ScannerFragment scannerFragment = (ScannerFragment) binding1;
                int i5 = ScannerFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter("this$0", scannerFragment);
                FirebaseAnalytics firebaseAnalytics = scannerFragment.firebaseAnalytics;
                // firebaseAnalytics, tracker and trip must each be set before this click, or an
                // uninitialized-property exception is thrown. The analytics event is sent before
                // tracker and trip are checked, so it is logged even when one of them is missing.
                if (firebaseAnalytics != null) {
                    AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder();
                    analyticsEventBuilder.putString("button_name", "scanned");
                    analyticsEventBuilder.setTimestamp(System.currentTimeMillis());
                    // Besides the epoch-millisecond timestamp, the event carries the same moment
                    // as an ISO-8601 string from Instant.toString.
                    String instant = Instant.now().toString();
                    Intrinsics.checkNotNullExpressionValue("now().toString()", instant);
                    analyticsEventBuilder.putString("datetime", instant);
                    analyticsEventBuilder.putString("username", String.valueOf(scannerFragment.getAppConfig().getUsername()));
                    firebaseAnalytics.a(analyticsEventBuilder.bundle, "button_selected");
                    TripTracker tripTracker = scannerFragment.tracker;
                    if (tripTracker != null) {
                        Trip trip = scannerFragment.trip;
                        if (trip != null) {
                            // After tracking the trip id, label and driver role, the scan list
                            // opens at tab index 0.
                            tripTracker.trackClickScannedItems(trip.getId(), scannerFragment.tripLabel, scannerFragment.isPrimaryDriver);
                            scannerFragment.openScanListTab(0);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("trip");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tracker");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            case 7:
                ShipmentScanFragment shipmentScanFragment = (ShipmentScanFragment) binding1;
                int i6 = ShipmentScanFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter("this$0", shipmentScanFragment);
                shipmentScanFragment.showConfirmationDialog();
                return;
            case 8:
                InfoDialog infoDialog = (InfoDialog) binding1;
                int i7 = InfoDialog.DEFAULT_THEME;
                Intrinsics.checkNotNullParameter("this$0", infoDialog);
                infoDialog.dismiss();
                return;
            default:
                OneButtonDialog oneButtonDialog = (OneButtonDialog) binding1;
                int i8 = OneButtonDialog.DEFAULT_THEME;
                Intrinsics.checkNotNullParameter("this$0", oneButtonDialog);
                // closeAction always runs first; the dialog dismisses itself afterwards only when
                // autoDismiss is true.
                oneButtonDialog.closeAction.invoke();
                if (oneButtonDialog.autoDismiss){
                    oneButtonDialog.dismiss();
                }
                return;
        }
    }
}
