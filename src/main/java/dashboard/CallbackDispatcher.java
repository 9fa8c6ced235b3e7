/*
 * Routes many unrelated callbacks through one class: the constructor stores a kind code and a
 * target object, and each interface method casts the target according to kind and runs the
 * matching body. Swipe-to-refresh handlers reload dashboard, history and driver screens. Tab
 * configuration labels pager tabs with list counts. The apply method filters shipment scans, posts
 * a gzip-compressed JSON request over HttpURLConnection, or walks a database cursor. Kind and
 * target must agree, since each branch casts target without checking and a mismatch fails with
 * ClassCastException. The methods b, d and i never read kind and use target directly.
 */
package dashboard;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.util.Log;
import android.widget.Button;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.weldadex.mmdriver.R;
import co.weldadex.mmdriver.commons.entity.ShipmentScan;
import co.weldadex.mmdriver.commons.enums.TripStatus;
import co.weldadex.mmdriver.features.dashboard.DashboardFragment;
import co.weldadex.mmdriver.features.dgdashboard.DgDashboardFragment;
import co.weldadex.mmdriver.features.history.HistoryFragment;
import co.weldadex.mmdriver.features.mawb.detail.SelroBexFragment;
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.perf.config.RemoteConfigManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.dgui.DgDriverFragment;
import app.dgui.DgHistoryFragment;
import app.tripdetail.ShipmentScanViewModel;
import app.tripdetail.ShipmentScansFragment;
import app.tripdetail.TripDetailSecondaryClickListener;
import app.ui.binding.NetworkErrorDialogBinding;
import app.ui.binding.ParcelListBinding;
import app.ui.binding.ScanFragmentBinding;
import app.ui.binding.ShipmentsScreenBinding;
import layout.ExampleItemBinding;
import scanner2.ShipmentScanPagerFragment;

public final class CallbackDispatcher implements SwipeRefreshLayout.OnRefreshListener,
        TabLayoutMediator.TabConfigurationStrategy, n.a_2, h5.e_2, x3.r_2.a_2, m7.b_2, h5.a_2, h5.c_2, h5.f_2 {

    // Selects which callback body runs; one class serves many call sites.
    public final int kind;
    /**
     * The object each callback body acts on; its required type depends on both kind and the
     * interface method called, for example a TripDetailFragment for a with kind 10 or a
     * ScheduledFuture for d.
     */
    public final Object target;

    /**
     * Stores both values unchecked, so a wrong pairing only shows up later as a cast failure
     * inside a callback.
     */
    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * With kind 10 the argument is ignored and the fragment is given a dialog and a location
     * request; any other kind treats target as a RemoteConfigManager and passes p0 on as a
     * Boolean.
     */
    @Override
    public final void a(Object p0) {
        switch (kind) {
            case 10: {
                TripDetailFragment fragment = (TripDetailFragment) target;
                // Returns before inflating anything when C() is false or p() is null, so in that
                // state neither a dialog nor a location request is made.
                if (!fragment.C() || fragment.p() == null) {
                    return;
                }
                ExampleItemBinding dialogBinding = ExampleItemBinding.inflate(fragment.t());
                w5.b_2 dialogBuilder = new w5.b_2(fragment.c0());
                dialogBuilder.f(dialogBinding.getRoot());
                dialogBuilder.a.i = false;
                fragment.loadingDialog = dialogBuilder.a();
                ((Button) dialogBinding.actionButton).setOnClickListener(new TripDetailSecondaryClickListener(fragment, 1));
                // Read back from the fragment field rather than from the builder result, and shown
                // only when non-null.
                Dialog loadingDialog = fragment.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                // Location updates are requested only when the fragment holds a client, passing
                // its request, its callback and the main looper; without a client the method ends
                // after showing the dialog.
                z4.a_2 locationClient = fragment.fusedLocationClient;
                if (locationClient != null) {
                    Looper mainLooper = Looper.getMainLooper();
                    locationClient.c(fragment.locationRequest, fragment.locationCallback, mainLooper);
                    return;
                }
                return;
            }
            default: {
                RemoteConfigManager.a((RemoteConfigManager) target, (Boolean) p0);
                return;
            }
        }
    }

    /**
     * Every branch runs inside a catch that passes any throwable to rethrow, so checked exceptions
     * such as IOException leave apply unchanged even though apply declares none. Kinds 8 and 9
     * work as a pair, kind 11 makes an HTTP call, and any other kind drains a cursor.
     */
    @Override
    public final Object apply(Object p0) {
        try {
            switch (kind) {
                // Captures the incoming to-unload list in a new kind-9 dispatcher and hands it,
                // together with the view model's outTripList, to q8.b_2.i; the kind-9 branch below
                // expects the out-trip list as its argument.
                case 8: {
                    ShipmentScanViewModel viewModel = (ShipmentScanViewModel) target;
                    List<ShipmentScan> toUnloadList = (List<ShipmentScan>) p0;
                    CallbackDispatcher filter = new CallbackDispatcher(9, toUnloadList);
                    return q8.b_2.i(viewModel.outTripList, filter);
                }
                case 9: {
                    List<ShipmentScan> toUnloadList = (List<ShipmentScan>) target;
                    List<ShipmentScan> outTripList = (List<ShipmentScan>) p0;
                    // Keeps only the shipments that are not already in the outgoing trip.
                    ArrayList<ShipmentScan> remaining = new ArrayList<>();
                    // Nested scan: for each shipment to unload, the out-trip list is walked until
                    // an equal id is found. Example: to-unload ids 1, 2, 3 against out-trip ids 2
                    // and 5 leave 1 and 3, in their original order. An empty out-trip list keeps
                    // everything, and duplicate ids in the to-unload list are kept or dropped
                    // together.
                    for (ShipmentScan scan : toUnloadList) {
                        boolean inOutTrip = false;
                        for (ShipmentScan outScan : outTripList) {
                            if (outScan.getShipmentId() == scan.getShipmentId()) {
                                inOutTrip = true;
                                break;
                            }
                        }
                        if (!inOutTrip) {
                            remaining.add(scan);
                        }
                    }
                    return ra.n_2.o0(remaining);
                }
                case 11: {
                    o3.b_2 backend = (o3.b_2) target;
                    o3.b_2.a_2 request = (o3.b_2.a_2) p0;
                    URL url = request.a;
                    // The tag is checked at INFO level (4) before formatting, so the URL string is
                    // built only when that logging is enabled.
                    String requestTag = u3.a_2.d("CctTransportBackend");
                    if (Log.isLoggable(requestTag, 4)) {
                        Log.i(requestTag, String.format("Making request to: %s", url));
                    }
                    HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                    // Connect timeout is fixed at 30 seconds, while the read timeout comes from
                    // the backend's g field.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.g);
                    connection.setDoOutput(true);
                    // Redirects are not followed automatically; 301, 302 and 307 are returned to
                    // the caller with their Location URL instead.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Both streams close before the response is read, which writes the gzip
                    // trailer. ConnectException and UnknownHostException become a 500 result; any
                    // other IO or encoding failure becomes 400. Each comes with no redirect URL
                    // and a zero wait.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                        backend.a.a(request.b, new BufferedWriter(new OutputStreamWriter(gzipStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        u3.a_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new o3.b_2.b_3(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        u3.a_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new o3.b_2.b_3(400, null, 0L);
                    }
                    // Unlike failures while writing, an IOException here is not mapped to a status
                    // and leaves apply through rethrow.
                    int responseCode = connection.getResponseCode();
                    String statusTag = u3.a_2.d("CctTransportBackend");
                    if (Log.isLoggable(statusTag, 4)) {
                        Log.i(statusTag, String.format("Status Code: %d", responseCode));
                    }
                    u3.a_2.a(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
                    u3.a_2.a(connection.getHeaderField("Content-Encoding"), "CctTransportBackend",
                            "Content-Encoding: %s");
                    // Example: a 307 with a Location header returns (307, that URL, 0). A missing
                    // Location makes new URL throw, which also escapes through rethrow.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String location = connection.getHeaderField("Location");
                        return new o3.b_2.b_3(responseCode, new URL(location), 0L);
                    }
                    // Any other non-200 code, such as 404 or 503, returns with no URL and a zero
                    // wait, without reading the body.
                    if (responseCode != 200) {
                        return new o3.b_2.b_3(responseCode, null, 0L);
                    }
                    // The body is unzipped only when Content-Encoding is exactly gzip. The parsed
                    // result's field a becomes the wait in milliseconds returned with the 200.
                    try (InputStream inputStream = connection.getInputStream();
                         InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                 ? new GZIPInputStream(inputStream) : inputStream) {
                        long nextRequestWaitMillis =
                                p3.n_2.a(new BufferedReader(new InputStreamReader(responseStream))).a;
                        return new o3.b_2.b_3(responseCode, null, nextRequestWaitMillis);
                    }
                }
                // Each row gives an int from column 0 and a string from column 1, which are passed
                // to the store's d with MAX_RETRIES_REACHED. The cursor is advanced to the end but
                // not closed here, and null is always returned.
                default: {
                    x3.r_2 eventStore = (x3.r_2) target;
                    Cursor cursor = (Cursor) p0;
                    while (cursor.moveToNext()) {
                        int count = cursor.getInt(0);
                        String logSource = cursor.getString(1);
                        eventStore.d(count, t3.c_2.a_2.MAX_RETRIES_REACHED, logSource);
                    }
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // Declared as a throw so the compiler sees this branch end; rethrow itself never
            // returns.
            throw rethrow(thrown);
        }
    }

    /**
     * Holds the provider's lock so the type check and the forwarding happen as one step. While
     * provider.b is an m7.c_2, the handler is also kept in provider.c. In every case it is
     * forwarded to provider.b.
     */
    @Override
    public final void b(m7.a_2 handler) {
        j7.a_2 provider = (j7.a_2) target;
        synchronized (provider) {
            if (provider.b instanceof m7.c_2) {
                provider.c.add(handler);
            }
            provider.b.b(handler);
        }
    }

    /**
     * Sets each tab's text by position, and for the default kind an icon too; positions other than
     * those listed leave the tab untouched.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (kind) {
            case 1:
                // Kind 1 uses three fixed string resources for positions 0, 1 and 2.
                final DgDashboardFragment dashboardFragment = (DgDashboardFragment) target;
                if (position == 0) {
                    tab.b(dashboardFragment.x(R.string.staff));
                    return;
                } else if (position == 1) {
                    tab.b(dashboardFragment.x(R.string.driver));
                    return;
                } else {
                    if (position != 2) {
                        return;
                    }
                    tab.b(dashboardFragment.x(R.string.history));
                    return;
                }
            case 6:
                // Kind 6 formats the current sizes of listInTrip and listToAdd into the labels, so
                // counts reflect the lists at configuration time. For example, 4 items in
                // listInTrip fill x_scanned with 4.
                final ShipmentScanPagerFragment pagerFragment = (ShipmentScanPagerFragment) target;
                if (position == 0) {
                    String scannedText = pagerFragment.y(R.string.x_scanned, new Object[]{Integer.valueOf(pagerFragment.listInTrip.size())});
                    tab.b(scannedText);
                    return;
                } else if (position == 1) {
                    String toScanText = pagerFragment.y(R.string.x_to_scan, new Object[]{Integer.valueOf(pagerFragment.listToAdd.size())});
                    tab.b(toScanText);
                    return;
                } else {
                    return;
                }
            default:
                final ShipmentScansFragment scansFragment = (ShipmentScansFragment) target;
                if (position == 0) {
                    String inTripText = scansFragment.y(R.string.x_in_trip, new Object[]{Integer.valueOf(scansFragment.listInTrip.size())});
                    tab.b(inTripText);
                    tab.a(R.drawable.ic_check_circle_outline);
                    return;
                } else if (position == 1) {
                    // The second tab's label and icon depend on trip status: PENDING shows the
                    // to-add text with an add icon, and any other status shows the to-unload text
                    // with a remove icon. Both count listToAddOrUnload.
                    if (scansFragment.tripStatus == TripStatus.PENDING) {
                        String toAddText = scansFragment.y(R.string.x_to_add, new Object[]{Integer.valueOf(scansFragment.listToAddOrUnload.size())});
                        tab.b(toAddText);
                        tab.a(R.drawable.ic_add_circle_outline);
                        return;
                    }
                    String toUnloadText = scansFragment.y(R.string.x_to_unload, new Object[]{Integer.valueOf(scansFragment.listToAddOrUnload.size())});
                    tab.b(toUnloadText);
                    tab.a(R.drawable.ic_remove_circle_outline);
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * Cancels the stored future without interrupting it if it is running, whatever kind or task
     * holds.
     */
    @Override
    public final void d(h5.g_2 task) {
        ((ScheduledFuture) target).cancel(false);
    }

    /**
     * Kind 16 only counts the latch down, releasing waiters once it reaches zero. Other kinds
     * forward the task's outcome to the completion source: when l() is true, h() goes to b;
     * otherwise a non-null g() goes to a. If neither holds, nothing is forwarded. The result is
     * always null.
     */
    @Override
    public final Object e(h5.g_2 task) {
        switch (kind) {
            case 16: {
                CountDownLatch countDownLatch = (CountDownLatch) target;
                countDownLatch.countDown();
                return null;
            }
            default: {
                h5.h completionSource = (h5.h) target;
                if (task.l()) {
                    completionSource.b(task.h());
                    return null;
                }
                Exception exception = task.g();
                if (exception != null) {
                    completionSource.a(exception);
                    return null;
                }
                return null;
            }
        }
    }

    /**
     * Each kind from 0 to 4 starts its reload and clears the refreshing state in the same call.
     * The default kind only recounts pieces and leaves the refreshing state as it is.
     */
    @Override
    public final void onRefresh() {
        switch (kind) {
            case 0:
                final DashboardFragment dashboardFragment = (DashboardFragment) target;
                DashboardViewModel viewModel = dashboardFragment.getViewModel();
                DashboardConfig dashboardConfig = viewModel.dashboardConfig;
                // Both flags are set on the view model's shared config before loadTripDetails and
                // fetchTrips run.
                dashboardConfig.reloadPending = true;
                dashboardConfig.forceServerReload = true;
                viewModel.loadTripDetails();
                dashboardFragment.fetchTrips(true);
                ShipmentsScreenBinding shipmentsScreenBinding = dashboardFragment.binding;
                shipmentsScreenBinding.refreshLayout.setRefreshing(false);
                return;
            case 2:
                final DgHistoryFragment dgHistoryFragment = (DgHistoryFragment) target;
                dgHistoryFragment.loadShipments(true);
                NetworkErrorDialogBinding networkErrorDialogBinding = dgHistoryFragment.binding;
                ((SwipeRefreshLayout) networkErrorDialogBinding.messageText).setRefreshing(false);
                return;
            case 3:
                final DgDriverFragment dgDriverFragment = (DgDriverFragment) target;
                dgDriverFragment.loadShipments(true);
                ScanFragmentBinding scanFragmentBinding = dgDriverFragment.binding;
                ((SwipeRefreshLayout) scanFragmentBinding.scannerView).setRefreshing(false);
                return;
            case 4:
                final HistoryFragment historyFragment = (HistoryFragment) target;
                historyFragment.loadTrips();
                ParcelListBinding parcelListBinding = historyFragment.binding;
                ((SwipeRefreshLayout) parcelListBinding.contentView).setRefreshing(false);
                return;
            default:
                // Every kind not listed above lands here, so target must then be a
                // SelroBexFragment.
                final SelroBexFragment selroBexFragment = (SelroBexFragment) target;
                selroBexFragment.updatePcsCounts();
                return;
        }
    }

    /**
     * Ignores its argument; passes the target fetch response to h5.j_2.e and returns that result.
     */
    @Override
    public final h5.g_2 i(Object p0) {
        final com.google.firebase.remoteconfig.internal.b_2.a_2 fetchResponse = (com.google.firebase.remoteconfig.internal.b_2.a_2) target;
        return h5.j_2.e(fetchResponse);
    }

    // Rethrows checked exceptions from apply without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable pass as unchecked. At runtime the
        // original throwable is thrown as is, so the declared RuntimeException is never returned
        // and callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
