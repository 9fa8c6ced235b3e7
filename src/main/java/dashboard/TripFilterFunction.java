/*
 * Function object whose meaning depends on kind and on which interface method is called. apply
 * with kind 0 filters a trip list against the dashboard filter selection. apply with any other
 * kind reports whether the events table holds a row for a given context. g passes the context to q
 * on the receiver's c field and returns the result. receiver and argument are untyped, so each
 * caller must pass the types its branch casts to.
 */
package dashboard;

import android.database.sqlite.SQLiteDatabase;

import co.weldadex.mmdriver.commons.model.response.Trip;

import events.Encoding;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import app.ui.ViewUtilsKt;

import util.AppLogger;

public final class TripFilterFunction implements n.a_2, y3.a_2.a_3, x3.r_2.a_2 {

    public final int kind;

    public final Object receiver;

    public final Object argument;

    public TripFilterFunction(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                DashboardViewModel dashboardViewModel = (DashboardViewModel) this.receiver;
                DashboardViewModel.SelectedFilter selectedFilter = (DashboardViewModel.SelectedFilter) this.argument;
                List list = (List) obj;
                cb.h.f("this$0", dashboardViewModel);
                String systemId = dashboardViewModel.appConfig.getSystemId();
                cb.h.c(systemId);
                cb.h.e("trips", list);
                Iterable iterable = list;
                ArrayList arrayList = new ArrayList();
                for (Object element : iterable) {
                    Trip trip = (Trip) element;
                    boolean matches = false;
                    // A trip is kept when it matches any selected day; today is tested first, and
                    // a match there skips the tomorrow and yesterday checks.
                    if (selectedFilter.today && ViewUtilsKt.isDepartureToday(trip, systemId)) {
                        matches = true;
                    } else {
                        if (selectedFilter.tomorrow) {
                            cb.h.f("<this>", trip);
                            ZoneId zoneId = AppLogger.toZoneId(systemId);
                            // Dates are compared in the zone derived from systemId: if today's
                            // local date is the 10th, a departure whose local date is the 11th
                            // matches tomorrow and one on the 9th matches yesterday.
                            if (LocalDate.now(zoneId).plusDays(1L).isEqual(trip.getExpectedDepartureTime().toInstant().atZone(zoneId).toLocalDate())) {
                                matches = true;
                            }
                        }
                        // A tomorrow filter that does not match still falls through to the yesterday check
                        if (!matches && selectedFilter.yesterday) {
                            cb.h.f("<this>", trip);
                            ZoneId zoneId2 = AppLogger.toZoneId(systemId);
                            if (LocalDate.now(zoneId2).minusDays(1L).isEqual(trip.getExpectedDepartureTime().toInstant().atZone(zoneId2).toLocalDate())) {
                                matches = true;
                            }
                        }
                    }
                    // Input order is preserved, and an empty list gives an empty result.
                    if (matches) {
                        arrayList.add(element);
                    }
                }
                return arrayList;
            default:
                x3.r_2 store = (x3.r_2) this.receiver;
                q3.s context = (q3.s) this.argument;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Encoding encoding = x3.r_2.p;
                store.getClass();
                // A context with no id found returns false without running the event query.
                Long contextId = x3.r_2.x(database, context);
                if (contextId == null) {
                    return Boolean.FALSE;
                }
                // True when at least one event is stored for the context
                return (Boolean) x3.r_2.J(store.u().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), new i7.k_2(5));
        }
    }

    @Override // y3.a_2.a_3
    public final Object g() {
        // receiver and argument must be a w3.l_2 and a q3.s here, whatever kind was given.
        w3.l_2 target = (w3.l_2) this.receiver;
        q3.s context = (q3.s) this.argument;
        return target.c.q(context);
    }
}
