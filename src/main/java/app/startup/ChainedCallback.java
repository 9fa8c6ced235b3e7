/*
 * Bundles several unrelated callbacks in one object. Each method casts first and second to the
 * types it expects, and kind matters only in e(). The callbacks handle an in-app update decision
 * for the main activity, a database read that fills a batch of events across priorities and
 * attaches their metadata, Remote Config fetch bookkeeping, chaining two component handlers, and
 * forwarding an intent or per-package counts.
 */
package app.startup;

import android.content.Intent;
import android.content.IntentSender;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.monitoring.ListenerCallback;

import co.weldadex.mmdriver.features.main.MainActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import k8.x;

import q3.s;

import w3.l_2;

import x3.j_2;
import x3.r_2;

public final class ChainedCallback implements y6.b_2, y3.a_2.a_3, r_2.a_2, e8.a_2.a_3, h5.c_2, h5.a_2 {
	/**
	 * Read only by e(): 5 removes a pending key, and any other value records a fetch result.
	 */
	public final int kind;

	/**
	 * Its type depends on which method will be called; a mismatched type fails with
	 * ClassCastException at that method's cast.
	 */
	public final Object first;
	public final Object second;

	public ChainedCallback(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	/**
	 * Stores the outcome of a fetch that began at the given Date. Success writes status -1 and
	 * that time under the metadata lock. A throttling failure calls g() on the metadata, and any
	 * other failure calls f(). A failed task with no exception changes nothing.
	 */
	private final void recordFetchResult(h5.g_2 task) {
		com.google.firebase.remoteconfig.internal.b_2 fetchHandler = (com.google.firebase.remoteconfig.internal.b_2) this.first;
		Date date = (Date) this.second;
		if (task.l()) {
			com.google.firebase.remoteconfig.internal.c_2 metadata = fetchHandler.g;
			synchronized (metadata.b) {
				metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
			}

		} else {
			Exception e1 = task.g();
			if (e1 != null) {
				if (e1 instanceof FirebaseRemoteConfigFetchThrottledException) {
					fetchHandler.g.g();
				} else {
					fetchHandler.g.f();
				}

			}
		}
	}

	@Override
	public final void a(Object o) {
		MainActivity activity = (MainActivity) this.first;
		p6.b_2 appUpdateManager = (p6.b_2) this.second;
		p6.a_2 info = (p6.a_2) o;
		Log.i("IN APP UPDATE", "version: " + info.a);
		int availability = info.b;
		Log.i("IN APP UPDATE", "update availability: " + availability);

		boolean immediateUpdateAllowed = info.a(p6.c_2.c()) != null;
		Log.i("IN APP UPDATE", "is immediate update allowed : " + immediateUpdateAllowed);
		// Availability 3, or 2 with a non-null lookup, requests the update. For example, 2 with a
		// null lookup falls through to the last branch and logs "not allowed".
		if (availability != 3 && (availability != 2 || info.a(p6.c_2.c()) == null)) {
			AtomicBoolean atomicBoolean = activity.updateInProgress;
			if (availability == 0) {
				Log.i("IN APP UPDATE", "Unknown Update Availability, need to trigger update later");
				activity.getAppConfig().setAppUpToDate(false);
				atomicBoolean.set(false);
			} else if (availability == 1) {
				Log.i("IN APP UPDATE", "App Update not available, App is already up to date");
				activity.getAppConfig().setAppUpToDate(true);
				atomicBoolean.set(false);
			} else {
				Log.i("IN APP UPDATE", "currently not allowed for update");
				activity.getAppConfig().setAppUpToDate(false);
				atomicBoolean.set(false);
			}
		} else {
			activity.getAppConfig().setAppUpToDate(false);
			Log.i("IN APP UPDATE", "MMDA app update is available, requesting for update");

			try {
				// If sending fails, only an error is logged and updateInProgress is left
				// unchanged.
				appUpdateManager.a(info, activity);
			} catch (IntentSender.SendIntentException sendIntentException) {
				Log.e("IN APP UPDATE", "failed to show dialog");
			}
		}
	}

	@Override
	public final Object apply(Object o) {
		r_2 engine = (r_2) this.first;
		s event = (s) this.second;
		SQLiteDatabase database = (SQLiteDatabase) o;
		x3.e_2 config = engine.n;
		ArrayList eventRows = engine.z(database, event, config.c());
		n3.d[] priority = n3.d.values();

		// fill the remaining room with events of the other priorities
		for (n3.d criteria : priority) {
			if (criteria != event.d()) {
				// Example: with a limit of 10 and 7 rows so far, the next priority is queried for
				// 3. Once the list is full the loop stops, so later priorities in enum order get
				// none.
				int remainingEventsCount = config.c() - eventRows.size();
				if (remainingEventsCount <= 0) {
					break;
				}

				eventRows.addAll(engine.z(database, event.e(criteria), remainingEventsCount));
			}
		}

		HashMap attributesByEventIds = new HashMap();

		// Ids 4 and 9 give "event_id IN (4,9)"; no comma follows the last id.
		StringBuilder eventIdsQuery = new StringBuilder("event_id IN (");
		int position = 0;
		for (; position < eventRows.size(); ++position) {
			eventIdsQuery.append(((j_2) eventRows.get(position)).b());
			if (position < eventRows.size() - 1) {
				eventIdsQuery.append(',');
			}
		}

		eventIdsQuery.append(')');
		// The loop below expects this call to leave attributesByEventIds holding sets of
		// attributes keyed by event id.
		r_2.J(database.query("event_metadata", new String[]{"event_id", "name", "value"},
				eventIdsQuery.toString(), null, null, null, null), new ListenerCallback(5, attributesByEventIds));

		// set() replaces each matching row in place, so the priority order built above is kept;
		// rows without metadata stay as loaded.
		ListIterator eventRowsIt = eventRows.listIterator();
		while (eventRowsIt.hasNext()) {
			j_2 row = (j_2) eventRowsIt.next();
			if (!attributesByEventIds.containsKey(row.b())) {
				continue;
			}

			q3.h.a_2 builder = row.a().i();
			for (r_2.b_2 attr : (Set<r_2.b_2>) attributesByEventIds.get(row.b())) {
				builder.a(attr.a, attr.b);
			}

			long eventId = row.b();
			s rowEvent = row.c();
			q3.h eventDraft = builder.b();
			eventRowsIt.set(new x3.b_2(eventId, rowEvent, eventDraft));
		}

		return eventRows;
	}

	@Override
	public final void b(e8.b_2 componentProvider) {
		e8.a_2.a_3 firstHandler = (e8.a_2.a_3) this.first;
		e8.a_2.a_3 secondHandler = (e8.a_2.a_3) this.second;
		firstHandler.b(componentProvider);
		secondHandler.b(componentProvider);
	}

	@Override
	public final void d(h5.g_2 task) {
		k8.i_2 sender = (k8.i_2) this.first;
		Intent intent = (Intent) this.second;
		sender.a(intent);
	}

	@Override
	public final Object e(h5.g_2 task) {
		switch (this.kind) {
		case 5: {
			x deduplicator = (x) this.first;
			String key = (String) this.second;
			// Holds the deduplicator's monitor while removing the key from its field b, then
			// returns the task unchanged.
			synchronized (deduplicator) {
				deduplicator.b.remove(key);
				return task;
			}
		}
		default:
			recordFetchResult(task);
			return task;
		}
	}

	@Override
	public final Object g() {
		l_2 counter = (l_2) this.first;
		Map countsByPackageName = (Map) this.second;
		for (Map.Entry entry : (Set<Map.Entry>) countsByPackageName.entrySet()) {
			long value = ((Integer) entry.getValue()).intValue();
			t3.c_2.a_2 reason = t3.c_2.a_2.INVALID_PAYLOD;
			String packageName = (String) entry.getKey();
			counter.i.d(value, reason, packageName);
		}

		return null;
	}
}
