/*
 * Implements many task, refresh and component callbacks on a single target, which each method
 * casts to the type it needs. kind picks the branch in c(), f() and g(). The handlers cover
 * messaging sync, filtering scans already in a trip, Crashlytics report handling, update and
 * location failures, pull-to-refresh reloads, and an auth header on a connection.
 */
package app.startup;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.DialogActionListener;
import app.handlers.ClickHandler;
import app.ui.binding.DialogGpsBinding;
import co.weldadex.mmdriver.commons.entity.ShipmentScan;
import co.weldadex.mmdriver.features.main.MainActivity;
import co.weldadex.mmdriver.features.mawb.dashboard.MawbDashboardFragment;
import co.weldadex.mmdriver.features.safetycheck.SafetyCheckPageOneFragment;
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment;
import co.weldadex.mmdriver.features.privirio.PriviRioFragment;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.config.RemoteConfigManager;

import h5.j_2;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import k8.e0_2;
import k8.i0_2;

import q3.s;

import w3.l_2;
import w3.n_2;

public final class TaskCallback implements y6.a_2, SwipeRefreshLayout.f_2, n.a_2, h5.d, y3.a_2.a_3, l7.a_2,
													   e8.a_2.a_3, h5.a_2, h5.e_2, h5.c_2, h5.f_2 {
	/**
	 * A kind not listed in a switch takes that switch's default branch; for example, kind 2 in c()
	 * goes to RemoteConfigManager.
	 */
	public final int kind;

	/**
	 * Must match the cast in whichever method will run; for example, kind 4 in c() needs a
	 * TripDetailFragment.
	 */
	public final Object target;

	public TaskCallback(int enumKind, Object o) {
		this.kind = enumKind;
		this.target = o;
	}

	@Override
	public final void a(Object o) {
		FirebaseMessaging target = (FirebaseMessaging) this.target;
		e0_2 subscriber = (e0_2) o;
		if (target.e() && subscriber.h.a() != null) {
			boolean syncing;
			synchronized (subscriber) {
				syncing = subscriber.g;
			}
			if (!syncing) {
				subscriber.h(0L);
			}
		}
	}

	@Override
	public final Object apply(Object o) {
		List toAddList = (List) this.target;
		List inTripList = (List) o;
		// keeps only the scans whose shipment is not already in the trip
		Collection notInTrip = new ArrayList();
		Iterator toAddIterator = toAddList.iterator();
		while (toAddIterator.hasNext()) {
			Object element = toAddIterator.next();
			ShipmentScan shipmentScan = (ShipmentScan) element;
			boolean inTrip = false;
			Iterator inTripIterator = inTripList.iterator();
			while (inTripIterator.hasNext()) {
				ShipmentScan inTripScan = (ShipmentScan) inTripIterator.next();
				if (inTripScan.getShipmentId() == shipmentScan.getShipmentId()) {
					inTrip = true;
					break;
				}
			}

			if (!inTrip) {
				notInTrip.add(element);
			}
		}

		return notInTrip;
	}

	@Override
	public final void b(e8.b_2 componentProvider) {
		k7.b_2 nativeComponentHolder = (k7.b_2) this.target;
		if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
			Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
		}

		k7.a_2 it = (k7.a_2) componentProvider.get();
		nativeComponentHolder.b.set(it);
	}

	@Override
	public final void c(Exception exception) {
		int enumKind = this.kind;
		Object target = this.target;
		switch (enumKind) {
		case 0: {
			MainActivity activity = (MainActivity) target;
			Log.e("IN APP UPDATE", "failed to fetch update Availability. abort update activity", exception);
			// A failed availability check counts as up to date, and updateInProgress is cleared.
			activity.getAppConfig().setAppUpToDate(true);
			activity.updateInProgress.set(false);
			return;
		}
		case 4: {
			Fragment fragment1 = (TripDetailFragment) target;
			// Only a resolvable failure shows the GPS dialog; any other exception is dropped.
			if (exception instanceof ResolvableApiException) {
				DialogGpsBinding dialogGpsBinding = DialogGpsBinding.inflate(fragment1.t());
				w5.b_2 alertDialogBuilder = new w5.b_2(fragment1.c0());
				alertDialogBuilder.f(dialogGpsBinding.getRootLayout());
				Dialog dialog = alertDialogBuilder.a();
				((Button) dialogGpsBinding.icon).setOnClickListener(new DialogActionListener(fragment1, dialog, 2));

				dialog.show();
			}
			return;
		}
		case 5: {
			Fragment fragment2 = (PriviRioFragment) target;
			// Builds the same dialog as kind 4, but the button is wired through ClickHandler.
			if (exception instanceof ResolvableApiException) {
				DialogGpsBinding dialogGpsBinding = DialogGpsBinding.inflate(fragment2.t());
				w5.b_2 alertDialogBuilder = new w5.b_2(fragment2.c0());
				alertDialogBuilder.f(dialogGpsBinding.getRootLayout());
				Dialog dialog = alertDialogBuilder.a();
				((Button) dialogGpsBinding.icon).setOnClickListener(new ClickHandler(4, fragment2, dialog));

				dialog.show();
			}
			return;
		}
		default:
			RemoteConfigManager.b((RemoteConfigManager) target, exception);
			return;
		}
	}

	@Override
	public final void d(h5.g_2 task) {
		i0_2.a_2 request = (i0_2.a_2) this.target;
		// Calls d(null) on request.b whatever the task's outcome.
		request.b.d(null);
	}

	@Override
	public final Object e(h5.g_2 task) {
		boolean taskSucceeded;
		if (task.l()) {
			n7.e0_2 report = (n7.e0_2) task.h();
			p4.a_2 logger = p4.a_2.U;
			logger.p("Crashlytics report successfully enqueued to DataTransport: " + report.c());
			File reportFile = report.b();
			if (reportFile.delete()) {
				logger.p("Deleted report file: " + reportFile.getPath());
			} else {
				logger.V("Crashlytics could not delete report file: " + reportFile.getPath(), null);
			}
			taskSucceeded = true;
		} else {
			Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.g());
			taskSucceeded = false;
		}

		return taskSucceeded;
	}

	@Override
	public final void f() {
		int enumKind = this.kind;
		Object target = this.target;
		switch (enumKind) {
		case 1: {
			MawbDashboardFragment fragment2 = (MawbDashboardFragment) target;
			fragment2.observeData();
			return;
		}
		default: {
			SafetyCheckPageOneFragment fragment1 = (SafetyCheckPageOneFragment) target;
			fragment1.fetchData(true);
			return;
		}
		}
	}

	@Override
	public final Object g() {
		int enumKind = this.kind;
		Object target = this.target;
		switch (enumKind) {
		case 6:
			return ((x3.d) target).g();
		case 7:
			l_2 eventStore = (l_2) target;
			eventStore.i.l();
			return null;
		case 8:
			return ((x3.c_2) target).b();
		default:
			n_2 queryRunner = (n_2) target;
			for (s event : queryRunner.b.G()) {
				queryRunner.c.b(event, 1);
			}
			return null;
		}
	}

	@Override
	public final void h(Bundle bundle) {
		((j7.a_2) this.target).a.h(bundle);
	}

	@Override
	public final h5.g_2 i(Object token) {
		URLConnection connection = (HttpURLConnection) this.target;
		f8.h authToken = (f8.h) token;
		// URLConnection rejects request properties once connected, so this must run before the
		// connection opens.
		connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", authToken.a());
		return j_2.e(null);
	}
}
