/*
 * Builds one of two view models from five injected providers, with type deciding which: 0 creates
 * a DgSignOffViewModel and any other value a StartupViewModel. Each get() asks every provider for
 * a value and constructs a new view model. Provider order must therefore match the chosen
 * constructor, and a provider in the wrong slot fails its cast at get() time.
 */
package app.callbacks;

import app.api.ApiCall;
import app.api.DgApi;
import app.api.DgShipmentApi;
import app.api.SessionState;
import app.api.SuccessDataApi;
import toast.Factory;
import dashboard.DashboardConfig;
import javax.inject.Provider;
import app.monitoring.CrashReporter;
import prefs.AppPreferences;
import startup.StartupViewModel;

public final class ServiceProvider implements Factory {
    public final int type;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;

    public ServiceProvider(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, int type) {
        this.type = type;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                // The type 0 slots, in order, are DgApi, CrashReporter, AppPreferences,
                // DashboardConfig and DgShipmentApi.
                return new DgSignOffViewModel((DgApi) this.firstProvider.get(), (CrashReporter) this.secondProvider.get(), (AppPreferences) this.thirdProvider.get(), (DashboardConfig) this.fourthProvider.get(), (DgShipmentApi) this.fifthProvider.get());
            default:
                // Here the same five slots carry AppPreferences, ApiCall, DashboardConfig,
                // SuccessDataApi and SessionState, so AppPreferences and DashboardConfig sit in
                // different positions than for type 0.
                return new StartupViewModel((AppPreferences) this.firstProvider.get(), (ApiCall) this.secondProvider.get(), (DashboardConfig) this.thirdProvider.get(), (SuccessDataApi) this.fourthProvider.get(), (SessionState) this.fifthProvider.get());
        }
    }
}
