/*
 * Applies each observed value to a trip detail fragment, with kind choosing among eight handlers.
 * Cases 0 and 3 pass scan lists on to the fragment's ShipmentScanViewModel. Cases 1 and 5 write
 * counts into the fragment's binding, cases 2 and 5 store lists in fragment fields, and case 4
 * toggles buttons. Case 6 and the default read a Resource whose status index picks what runs, and
 * some paths toast resource.message. The default's data path shows an arrival dialog, whose holder
 * case 4 later uses, and then reloads shipments. Handlers that touch binding dereference it, so
 * the fragment's view binding must be set when they run.
 */
package app.tripdetail;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.security.PunctualityCalculator;
import app.security.Resource;
import app.ui.ViewUtilsKt;
import app.ui.binding.FragmentTripDetailBinding;
import app.ui.binding.ScanDialogBinding;
import app.ui.binding.SingleButtonHolder;
import co.weldadex.mmdriver.R;
import co.weldadex.mmdriver.commons.entity.ShipmentScan;
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult;
import co.weldadex.mmdriver.commons.model.response.Trip;
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment;
import dialogs.DismissClickListener;
import views.DialogDismissListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class TripDetailObserver2 implements androidx.lifecycle.a0_2 {
    /**
     * Picks the handler in h: the values 0 through 6 select a numbered case, and any other value
     * falls to the arrival-dialog handler.
     */
    public final int kind;
    public final TripDetailFragment fragment;

    public TripDetailObserver2(TripDetailFragment tripDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = tripDetailFragment;
    }

    // Handles the observed value in the way selected by kind.
    @Override
    public final void h(Object value) {
        switch (this.kind) {
            case 0:
                // Cases 0 and 3 differ only in where the list goes: pendingScans here,
                // unloadedScans in case 3.
                List list = (List) value;
                cb.h.f("this$0", this.fragment);
                ShipmentScanViewModel shipmentViewModel = this.fragment.getShipmentViewModel();
                cb.h.e("it", list);
                shipmentViewModel.getClass();
                ViewUtilsKt.setValueOnMainThread(shipmentViewModel.pendingScans, list);
                return;
            case 1:
                List list2 = (List) value;
                cb.h.f("this$0", this.fragment);
                FragmentTripDetailBinding fragmentTripDetailBinding = this.fragment.binding;
                cb.h.c(fragmentTripDetailBinding);
                // A null list shows 0 instead of failing; for example, a list of three scans shows
                // "3".
                fragmentTripDetailBinding.shipmentCountText.setText(String.valueOf(list2 != null ? list2.size() : 0));
                return;
            case 2:
                List list3 = (List) value;
                cb.h.f("this$0", this.fragment);
                cb.h.e("it", list3);
                // The list is stored as received; unlike case 5, no entries are rewritten.
                this.fragment.shipmentsToAdd = list3;
                return;
            case 3:
                List list4 = (List) value;
                cb.h.f("this$0", this.fragment);
                ShipmentScanViewModel shipmentViewModel2 = this.fragment.getShipmentViewModel();
                cb.h.e("it", list4);
                shipmentViewModel2.getClass();
                ViewUtilsKt.setValueOnMainThread(shipmentViewModel2.unloadedScans, list4);
                return;
            case 4:
                Boolean bool = (Boolean) value;
                cb.h.f("this$0", this.fragment);
                FragmentTripDetailBinding fragmentTripDetailBinding2 = this.fragment.binding;
                cb.h.c(fragmentTripDetailBinding2);
                cb.h.e("it", bool);
                // The same flag drives the main action button and, once the arrival dialog has set
                // scanAdapter, the holder's button too. Before that dialog exists, only the main
                // button changes.
                fragmentTripDetailBinding2.actionButton.setEnabled(bool.booleanValue());
                SingleButtonHolder singleButtonHolder = this.fragment.scanAdapter;
                Button button = singleButtonHolder != null ? singleButtonHolder.button : null;
                if (button != null) {
                    button.setEnabled(bool.booleanValue());
                    return;
                }
                return;
            case 5:
                List list5 = (List) value;
                cb.h.f("this$0", this.fragment);
                // The count shown falls back to 0 for a null list.
                int size2 = list5 != null ? list5.size() : 0;
                FragmentTripDetailBinding fragmentTripDetailBinding3 = this.fragment.binding;
                cb.h.c(fragmentTripDetailBinding3);
                fragmentTripDetailBinding3.missingCountText.setText(String.valueOf(size2));
                cb.h.e("scans", list5);
                ArrayList arrayList = new ArrayList(ra.j_2.Z(list5, 10));
                Iterator iterator = list5.iterator();
                while (iterator.hasNext()) {
                    ShipmentScan shipmentScan = (ShipmentScan) iterator.next();
                    // Every entry becomes a Missing result. An entry that is already Missing is
                    // kept as the same object. Any other entry is rebuilt with the same shipment
                    // id, that id as a string, and its original shipment detail. For example,
                    // [Missing for 7, a non-Missing scan for 9] becomes [the same Missing for 7,
                    // Missing("9", detail of 9)], in the same order.
                    if (!(shipmentScan.getScanResult() instanceof ShipmentScanResult.Missing)) {
                        shipmentScan = new ShipmentScan(shipmentScan.getShipmentId(), new ShipmentScanResult.Missing(String.valueOf(shipmentScan.getShipmentId()), shipmentScan.getScanResult().getShipmentDetail()));
                    }
                    arrayList.add(shipmentScan);
                }
                // A new list replaces shipmentsToUnload, and the observed list is left unmodified.
                this.fragment.shipmentsToUnload = arrayList;
                return;
            case 6:
                Resource resource = (Resource) value;
                cb.h.f("this$0", this.fragment);
                // Status index 0 sends the trip location (code after this if), index 1 takes the
                // branch below, and any other index does nothing.
                int statusIndex = t.f_2.b(resource.status);
                if (statusIndex != 0) {
                    if (statusIndex == 1) {
                        Double resultValue = (Double) resource.data;
                        qa.h unit = null;
                        // When data is present, it is logged, and the inaccurate-location dialog
                        // is shown if both fragment checks pass. When data is null, the message is
                        // toasted instead.
                        if (resultValue != null) {
                            double doubleValue = resultValue.doubleValue();
                            Log.d("TripDetailFragment", String.valueOf(doubleValue));
                            TripDetailFragment tripDetailFragment = this.fragment;
                            if (tripDetailFragment.C() && tripDetailFragment.p() != null) {
                                ScanDialogBinding inflateInaccurateLocation = ScanDialogBinding.inflateInaccurateLocation(tripDetailFragment.t());
                                w5.b_2 alertDialogBuilder = new w5.b_2(tripDetailFragment.c0());
                                alertDialogBuilder.f(inflateInaccurateLocation.getRoot());
                                alertDialogBuilder.a.i = false;
                                // Cancel, confirm and the dismiss icon each get a listener holding
                                // this dialog; only the confirm listener also receives the
                                // fragment and the reading.
                                androidx.appcompat.app.b_2 dialog = alertDialogBuilder.a();
                                ((Button) inflateInaccurateLocation.cancelButton).setOnClickListener(new DismissClickListener(dialog, 5));
                                ((Button) inflateInaccurateLocation.confirmButton).setOnClickListener(new PriviRioViewModel(tripDetailFragment, dialog, doubleValue));
                                ((ImageView) inflateInaccurateLocation.dismissIcon).setOnClickListener(new DialogDismissListener(dialog, 6));
                                dialog.show();
                            }
                            // Set whenever data is non-null, even if the dialog was not shown, so
                            // the toast below fires only for null data.
                            unit = qa.h.a;
                        }
                        if (unit == null) {
                            Toast.makeText(this.fragment.c0(), resource.message, 1).show();
                            return;
                        }
                        return;
                    }
                    return;
                }
                Double tripValue = (Double) resource.data;
                // Logs an empty string when data is null, and only a non-null value is sent to
                // sendTripLocation.
                Log.d("TripDetailFragment", String.valueOf(tripValue != null ? tripValue : ""));
                if (tripValue != null) {
                    this.fragment.sendTripLocation(tripValue.doubleValue());
                    return;
                }
                return;
            default:
                Resource resource2 = (Resource) value;
                cb.h.f("this$0", this.fragment);
                // Index 1 toasts the message, index 0 continues to the arrival dialog, and any
                // other index does nothing.
                int statusIndex2 = t.f_2.b(resource2.status);
                if (statusIndex2 != 0) {
                    if (statusIndex2 == 1) {
                        Toast.makeText(this.fragment.c0(), resource2.message, 1).show();
                        return;
                    }
                    return;
                }
                Trip trip = (Trip) resource2.data;
                // Without a trip, the dialog block is skipped and shipments are loaded with a null
                // trip id.
                showArriveDialog:
                if (trip != null) {
                    final w5.b_2 alertDialogBuilder2 = new w5.b_2(this.fragment.c0());
                    View inflate = this.fragment.t().inflate(R.layout.trip_arrive_dialog, (ViewGroup) null, false);
                    // missingId is updated before each lookup. If a lookup yields null, the nested
                    // ifs fall through to the throw below, which names the ID last sought. Every
                    // lookup must succeed for the dialog to be built.
                    int missingId = R.id.constraintLayout;
                    if (((ConstraintLayout) z6.b_2.k(inflate, R.id.constraintLayout)) != null) {
                        missingId = R.id.frameLayout5;
                        if (((FrameLayout) z6.b_2.k(inflate, R.id.frameLayout5)) != null) {
                            missingId = R.id.ivCloseTripDepart;
                            ImageView imageView = (ImageView) z6.b_2.k(inflate, R.id.ivCloseTripDepart);
                            if (imageView != null) {
                                missingId = R.id.odometer_btn;
                                Button button2 = (Button) z6.b_2.k(inflate, R.id.odometer_btn);
                                if (button2 != null) {
                                    missingId = R.id.textView24;
                                    if (((TextView) z6.b_2.k(inflate, R.id.textView24)) != null) {
                                        missingId = R.id.textView25;
                                        if (((TextView) z6.b_2.k(inflate, R.id.textView25)) != null) {
                                            missingId = R.id.textView28;
                                            if (((TextView) z6.b_2.k(inflate, R.id.textView28)) != null) {
                                                missingId = R.id.textViewActualArrivalDate;
                                                TextView textView = (TextView) z6.b_2.k(inflate, R.id.textViewActualArrivalDate);
                                                if (textView != null) {
                                                    missingId = R.id.textViewActualArrivalTime;
                                                    TextView textView2 = (TextView) z6.b_2.k(inflate, R.id.textViewActualArrivalTime);
                                                    if (textView2 != null) {
                                                        missingId = R.id.textViewArrivedMessage;
                                                        TextView textView3 = (TextView) z6.b_2.k(inflate, R.id.textViewArrivedMessage);
                                                        if (textView3 != null) {
                                                            missingId = R.id.textViewExpectedArrivalTime;
                                                            TextView textView4 = (TextView) z6.b_2.k(inflate, R.id.textViewExpectedArrivalTime);
                                                            if (textView4 != null) {
                                                                missingId = R.id.textViewPunctuality;
                                                                TextView textView5 = (TextView) z6.b_2.k(inflate, R.id.textViewPunctuality);
                                                                if (textView5 != null) {
                                                                    // Storing the holder in scanAdapter is what lets
                                                                    // case 4 later enable or disable its button.
                                                                    this.fragment.scanAdapter = new SingleButtonHolder((ConstraintLayout) inflate, imageView, button2, textView, textView2, textView3, textView4, textView5);
                                                                    alertDialogBuilder2.f((ConstraintLayout) inflate);
                                                                    final androidx.appcompat.app.b_2 tripDialog = alertDialogBuilder2.a();
                                                                    tripDialog.setCancelable(true);
                                                                    textView3.setText(this.fragment.y(R.string.trip_x_has_reached_destination_hub, Long.valueOf(trip.getId())));
                                                                    // 8 is View.GONE, so the close icon is hidden; the
                                                                    // dialog stays cancelable and keeps the odometer
                                                                    // button.
                                                                    imageView.setVisibility(8);
                                                                    ViewUtilsKt.setClickListener(button2, new OdometerClickAction(tripDialog, this.fragment));
                                                                    Date actualEndTime = trip.getActualEndTime();
                                                                    // Arrival date, time and punctuality are filled only
                                                                    // when the trip has an actual end time, while the
                                                                    // expected arrival time is shown in both cases.
                                                                    if (actualEndTime != null) {
                                                                        textView.setText(this.fragment.dayMonthFormat.format(actualEndTime));
                                                                        textView2.setText(this.fragment.timeFormat.format(actualEndTime));
                                                                        // Compares expected arrival with the actual end time
                                                                        // and supplies both the string resource and the
                                                                        // color resource used below.
                                                                        PunctualityCalculator.PunctualityText calculatePunctuality = PunctualityCalculator.calculatePunctuality(trip.getExpectedArrivalTime(), actualEndTime);
                                                                        textView5.setText(this.fragment.x(calculatePunctuality.textId));
                                                                        textView5.setTextColor(b0.a_2.b(this.fragment.c0(), calculatePunctuality.textColorId));
                                                                    }
                                                                    textView4.setText(this.fragment.dateTimeFormat.format(trip.getExpectedArrivalTime()));
                                                                    tripDialog.show();
                                                                    tripDialog.setOnDismissListener(new TripDetailDismissListener(this.fragment));
                                                                    // Leaves the labelled block, skipping the throw, and
                                                                    // continues to loadShipments.
                                                                    break showArriveDialog;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a required view was not found; missingId names that view.
                    String resourceName = inflate.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                // Runs after the dialog is shown or when the trip is null, with true passed in
                // both cases.
                this.fragment.loadShipments(trip != null ? Long.valueOf(trip.getId()) : null, true);
                return;
        }
    }
}
