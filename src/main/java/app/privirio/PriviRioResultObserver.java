/*
 * Reacts to values emitted for PriviRioFragment: a loading flag that toggles the submit button, a
 * location Resource that starts or confirms a departure, and a depart result that leads to
 * navigation or a dialog. A location value at index 0 goes straight to fragment.departTrip. A
 * value at index 1 opens a confirmation dialog whose confirm button carries that same value. Every
 * branch reads shared state through the one fragment reference: its binding, logTag, appConfig,
 * context and string lookups. Only the fragment and caseId are stored, so one instance can serve
 * repeated emissions.
 */
package app.privirio;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.a0_2;

import app.approval.MultiClickListener;
import app.callbacks.DismissClickListener;
import prefs.AppPreferences;
import app.dialog.OneButtonDialog;
import app.listeners.CloseClickListener;
import app.security.Resource;
import app.tripdetail.TripDetailViewModel;
import app.ui.ViewUtilsKt;
import app.ui.binding.ErrorDialogBinding;
import app.ui.binding.ExitScanDialogBinding;
import app.ui.binding.ScanDialogBinding;

import co.weldadex.mmdriver.R;
import co.weldadex.mmdriver.commons.entity.TripDepartResult;
import co.weldadex.mmdriver.commons.model.response.Trip;
import co.weldadex.mmdriver.features.privirio.PriviRioFragment;

import com.google.android.material.button.MaterialButton;

import util.ResultCodeMapper;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Observes three streams of PriviRioFragment, chosen by caseId: 0 is a loading flag, 1 is a
 * location Resource, and any other value is a TripDepartResult.
 */
public final class PriviRioResultObserver implements a0_2 {

    // Selects which of the fragment's observed streams this instance handles.
    public final int caseId;
    /**
     * Every branch works through this reference. It is the source of the binding, log tag,
     * preferences, context and strings, and the target of navigation and of departTrip.
     */
    public final PriviRioFragment fragment;

    /**
     * The int is stored unchanged. 0 and 1 pick their own branches, and every other value,
     * negatives included, falls to the TripDepartResult branch.
     */
    public PriviRioResultObserver(PriviRioFragment fragment, int i) {
        this.caseId = i;
        this.fragment = fragment;
    }

    @Override
    public final void h(Object obj) {
        // Stays null unless the location branch received a non-null Double. The check at the end
        // of that branch uses it to decide whether to fall back to a toast.
        qa.h unit = null;
        switch (this.caseId) {
            case 0:
                PriviRioFragment fragment = this.fragment;
                Boolean loading = (Boolean) obj;
                int defaultIndex = PriviRioFragment.DEFAULT_INDEX;
                // True starts the loading animation on the submit button and returns before the
                // icon reset. False sets the button's icon to null instead. A null Boolean would
                // throw on unboxing.
                if (loading.booleanValue()) {
                    ExitScanDialogBinding exitScanDialogBinding = fragment.binding;
                    MaterialButton materialButton = (MaterialButton) exitScanDialogBinding.submitBtn;
                    ViewUtilsKt.startLoadingAnimation(materialButton);
                    return;
                }
                ExitScanDialogBinding exitScanDialogBinding2 = fragment.binding;
                ((MaterialButton) exitScanDialogBinding2.submitBtn).setIcon(null);
                return;
            case 1:
                PriviRioFragment fragment2 = this.fragment;
                Resource resource = (Resource) obj;
                int defaultIndex2 = PriviRioFragment.DEFAULT_INDEX;
                // Only indexes 0 and 1 are handled; any other status index returns without
                // touching the UI.
                int statusIndex = ResultCodeMapper.ordinal(resource.status);
                String logTag = fragment2.logTag;
                Object data = resource.data;
                if (statusIndex == 0) {
                    Double value = (Double) data;
                    // A null value is logged as an empty string. departTrip runs only for a
                    // non-null value, so a null payload at index 0 ends after the log line.
                    Log.d(logTag, value != null ? value.toString() : "");
                    if (value != null) {
                        fragment2.departTrip(value.doubleValue());
                        return;
                    }
                    return;
                } else if (statusIndex != 1) {
                    return;
                } else {
                    Double errorValue = (Double) data;
                    if (errorValue != null) {
                        double doubleValue = errorValue.doubleValue();
                        Log.d(logTag, String.valueOf(doubleValue));
                        // The dialog is built only when C() returns true and p() is non-null. If
                        // not, unit is still set below, so no toast appears either and the value
                        // is dropped.
                        if (fragment2.C() && fragment2.p() != null) {
                            ScanDialogBinding dialogBinding = ScanDialogBinding.inflateInaccurateLocation(fragment2.t());
                            w5.b_2 dialogBuilder = new w5.b_2(fragment2.c0());
                            dialogBuilder.f(dialogBinding.getRoot());
                            dialogBuilder.a.i = false;
                            androidx.appcompat.app.b_2 dialog = dialogBuilder.a();
                            ((TextView) dialogBinding.titleText).setText(fragment2.x(R.string.inaccurate_departure_location_warning_title));
                            ((TextView) dialogBinding.messageText).setText(fragment2.x(R.string.inaccurate_departure_location_message));
                            Button button = (Button) dialogBinding.confirmButton;
                            button.setText(fragment2.x(R.string.confirm_departure));
                            ((Button) dialogBinding.cancelButton).setOnClickListener(new DismissClickListener(dialog, 10));
                            // The confirm listener receives the fragment, the dialog and the same
                            // double that arrived with this Resource, so confirming acts on
                            // exactly that value. The cancel and close listeners are each built
                            // from the dialog.
                            button.setOnClickListener(new ConfirmDepartureClickListener(fragment2, dialog, doubleValue));
                            ((ImageView) dialogBinding.closeButton).setOnClickListener(new CloseClickListener(dialog, 6));
                            dialog.show();
                        }
                        // Marks a non-null value as handled, which suppresses the toast fallback.
                        unit = qa.h.a;
                    }
                    if (unit == null) {
                        // Reached only when this Resource carried no Double. resource.message is
                        // shown with duration 1, which is Toast.LENGTH_LONG.
                        Toast.makeText(fragment2.c0(), resource.message, 1).show();
                        return;
                    }
                    return;
                }
            default:
                PriviRioFragment fragment3 = this.fragment;
                TripDepartResult tripDepartResult = (TripDepartResult) obj;
                int defaultIndex3 = PriviRioFragment.DEFAULT_INDEX;
                if (tripDepartResult instanceof TripDepartResult.Success) {
                    // Navigation goes through invokeSafely with a PriviRioToDashboardAction built
                    // from the departed trip; the other constructor arguments are fixed.
                    ViewUtilsKt.invokeSafely(b1.a_2.s(fragment3), new PriviRioToDashboardAction(((TripDepartResult.Success) tripDepartResult).getDepartedTrip(), null, 0, false, false));
                    return;
                } else if (tripDepartResult instanceof TripDepartResult.Error) {
                    TripDepartResult.Error error = (TripDepartResult.Error) tripDepartResult;
                    List<TripDetailViewModel.ErrorWrapper> errorList = error.getErrorList();
                    String message = error.getMessage();
                    // This exact message text is replaced by a localized toast and no dialog is
                    // shown, even when errorList has entries.
                    if ("Found Error Shipments in trip".equals(message)) {
                        fragment3.showToast(fragment3.x(R.string.found_error_shipments_in_trip));
                        return;
                    }
                    // With a non-empty list, message is rebuilt from the entries via ra.n_2.d0,
                    // with "\n\n" as the separator argument and a DepartErrorMessageFormatter for
                    // each entry. With an empty list the received message is kept as it is.
                    if (!errorList.isEmpty()) {
                        Locale locale = Locale.getDefault();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
                        AppPreferences appPreferences = fragment3.appConfig;
                        // Dates use the pattern yyyy-MM-dd HH:mm in the time zone stored in
                        // AppPreferences, not the device zone, while the locale stays the device
                        // default.
                        simpleDateFormat.setTimeZone(appPreferences.getTimeZone());
                        message = ra.n_2.d0((Iterable) errorList, "\n\n", null, null, 0, new DepartErrorMessageFormatter(fragment3, simpleDateFormat), 30);
                    }
                    String title = fragment3.x(R.string.failed_to_depart);
                    String errorText = fragment3.x(R.string.depart_error_text);
                    ErrorDialogBinding errorBinding = ErrorDialogBinding.inflate(fragment3.t());
                    AlertDialog.Builder errorBuilder = new AlertDialog.Builder(fragment3.s()).setView(errorBinding.getRoot());
                    // Not cancelable, so back presses and outside touches do not dismiss it. The
                    // close image gets a listener built from this dialog.
                    AlertDialog errorDialog = errorBuilder.setCancelable(false).create();
                    ((TextView) errorBinding.titleText).setText(title);
                    ((TextView) errorBinding.messageText).setText(message);
                    errorBinding.errorText.setText(errorText);
                    ((ImageView) errorBinding.closeButton).setOnClickListener(new MultiClickListener(7, errorDialog));
                    errorDialog.show();
                    return;
                } else if (tripDepartResult instanceof TripDepartResult.NoInternet) {
                    // NoInternet produces no UI here, and neither does any result type not matched
                    // below.
                    return;
                } else {
                    if (tripDepartResult instanceof TripDepartResult.HaveActiveTrip) {
                        Trip activeTrip = ((TripDepartResult.HaveActiveTrip) tripDepartResult).getActiveTrip();
                        Context context = fragment3.s();
                        // When s() returns null, no dialog is shown for the active trip.
                        if (context != null) {
                            String title = fragment3.x(R.string.failed_to_start_outbound);
                            // The message is filled with the active trip's id, origin hub name and
                            // destination hub name, in that order.
                            String message = fragment3.y(R.string.have_incomplete_trip_message, activeTrip.getId(), activeTrip.getOriginHubName(), activeTrip.getDestinationHubName());
                            String buttonText = fragment3.x(R.string.view_incomplete_trip);
                            NavigateToDashboardAction navigateToDashboardAction = new NavigateToDashboardAction(fragment3);
                            OneButtonDialog oneButtonDialog = new OneButtonDialog(context, true, title, message, buttonText, true, true, navigateToDashboardAction, 256);
                            // The binding is adjusted after show(): the action button text is set
                            // to size 16 and the close icon is hidden, since 8 is View.GONE.
                            oneButtonDialog.show();
                            ((Button) oneButtonDialog.getBinding().actionButton).setTextSize(16.0f);
                            ((ImageView) oneButtonDialog.getBinding().closeIcon).setVisibility(8);
                            return;
                        }
                        return;
                    }
                    return;
                }
        }
    }
}
