/*
 * A v6.t_2 that assembles a new ScanManager from nine stored sources each time a() is called. The
 * context holder is asked for its context directly. Five other sources are called through a() and
 * cast to their ScanManager parameter types, and three are passed on as Providers.lazy wrappers.
 */
package app.ui.binding;

import android.content.Context;

import androidx.annotation.NonNull;

import q6.ContextHolder;
import q6.ScanDataSource;
import q6.ScanManager;
import q6.ScanPreferences;
import q6.ScanLogger;
import q6.ScanRules;
import q6.ScanTracker;
import v6.Providers;

public final class ScanManagerProvider implements v6.t_2 {
    public final Object contextHolder;
    public final Object settings;
    public final Object logger;
    public final Object tracker;
    public final Object rules;
    public final Object preferences;
    public final Object counter;
    public final Object states;
    public final Object scanTracker;

    public ScanManagerProvider(@NonNull Object contextHolder, @NonNull Object settings,
            @NonNull Object logger, @NonNull Object tracker, @NonNull Object rules,
            @NonNull Object preferences, @NonNull Object counter, @NonNull Object states,
            @NonNull Object scanTracker) {
        this.contextHolder = contextHolder;
        this.settings = settings;
        this.logger = logger;
        this.tracker = tracker;
        this.rules = rules;
        this.preferences = preferences;
        this.counter = counter;
        this.states = states;
        this.scanTracker = scanTracker;
    }

    @Override
    public final Object a() {
        // Sources are read in parameter order; a result of the wrong type fails with
        // ClassCastException in the casts below.
        Context appContext = ((ContextHolder) contextHolder).getContext();
        Object scanDataSource = ((v6.t_2) settings).a();
        Object scanSettings = ((v6.t_2) logger).a();
        // tracker, counter and states are not called here; ScanManager receives Providers.lazy
        // wrappers around them.
        v6.q_2 parcelSync = Providers.lazy((v6.t_2) tracker);
        // This local named settings shadows the field of the same name and holds the rules result;
        // the settings field was already read two lines above.
        Object settings = ((v6.t_2) rules).a();
        Object prefsHelper = ((v6.t_2) preferences).a();
        v6.q_2 syncRepository = Providers.lazy((v6.t_2) counter);
        v6.q_2 appDatabase = Providers.lazy((v6.t_2) states);
        Object tracking = ((v6.t_2) scanTracker).a();
        return new ScanManager(appContext, (ScanDataSource) scanDataSource, (ScanLogger) scanSettings,
            parcelSync, (ScanRules) settings, (ScanPreferences) prefsHelper, syncRepository, appDatabase,
            (ScanTracker) tracking);
    }
}
