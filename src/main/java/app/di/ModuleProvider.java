/*
 * Builds one of two objects from up to seven stored providers, and the constructor used decides
 * which. The AppModule-first constructor sets id 0, and get() builds a WrappedApiServiceFactory;
 * the constructor that takes a provider last sets id 1, and get() builds a DashboardViewModel. The
 * six provider fields are shared by both forms but hold different types in each, and get() casts
 * each value to the type its branch needs. Every get builds a new object.
 */
package app.di;

import app.api.DgApi;
import app.api.DgShipmentApi;
import app.api.SessionState;
import app.api.TripApi;
import app.api.TripQueryApi;

import prefs.AppPreferences;

import app.monitoring.CrashReporter;

import app.module.AppModule;

import app.network.AppUpdateInterceptor;
import app.network.ConnectivityInterceptor;
import app.network.TokenRefreshInterceptor;
import app.network.WrappedApiServiceFactory;

import dashboard.DashboardConfig;
import dashboard.DashboardViewModel;

public final class ModuleProvider implements ma.d {
  public final int $id$;

  public final pa.a_2 appConfigProvider;

  public final pa.a_2 tokenInterceptorProvider;

  public final pa.a_2 networkInterceptorProvider;

  public final pa.a_2 appUpdateInterceptorProvider;

  public final pa.a_2 firebaseProvider;

  public final pa.a_2 remoteConfigRepositoryProvider;

  /**
   * Declared as Object because it holds an AppModule in the id 0 form and a provider of the
   * DgShipmentApi in the id 1 form; only the id 1 branch reads it.
   */
  public final Object moduleRef;

  public ModuleProvider(
      AppModule moduleRef,
      pa.a_2 appConfigProvider,
      pa.a_2 tokenInterceptorProvider,
      pa.a_2 networkInterceptorProvider,
      pa.a_2 appUpdateInterceptorProvider,
      pa.a_2 firebaseProvider,
      pa.a_2 remoteConfigRepositoryProvider) {
    this.$id$ = 0;
    this.moduleRef = moduleRef;
    this.appConfigProvider = appConfigProvider;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
    this.networkInterceptorProvider = networkInterceptorProvider;
    this.appUpdateInterceptorProvider = appUpdateInterceptorProvider;
    this.firebaseProvider = firebaseProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  public ModuleProvider(
      pa.a_2 appConfigProvider,
      pa.a_2 tokenInterceptorProvider,
      pa.a_2 networkInterceptorProvider,
      pa.a_2 appUpdateInterceptorProvider,
      pa.a_2 firebaseProvider,
      pa.a_2 remoteConfigRepositoryProvider,
      pa.a_2 moduleRef) {
    // The id is set by the constructor chosen, not passed in, so this constructor always leads
    // get() to the DashboardViewModel branch.
    this.$id$ = 1;
    this.appConfigProvider = appConfigProvider;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
    this.networkInterceptorProvider = networkInterceptorProvider;
    this.appUpdateInterceptorProvider = appUpdateInterceptorProvider;
    this.firebaseProvider = firebaseProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.moduleRef = moduleRef;
  }

  @Override
  public final Object get() {
    int id = $id$;
    pa.a_2 remoteConfigRepositoryProvider = this.remoteConfigRepositoryProvider;
    pa.a_2 firebaseProvider = this.firebaseProvider;
    pa.a_2 appUpdateInterceptorProvider = this.appUpdateInterceptorProvider;
    pa.a_2 networkInterceptorProvider = this.networkInterceptorProvider;
    pa.a_2 tokenInterceptorProvider = this.tokenInterceptorProvider;
    pa.a_2 appConfigProvider = this.appConfigProvider;
    Object moduleRef = this.moduleRef;
    switch (id) {
      case 0:
        // The arguments follow the same order as the WrappedApiServiceFactory in AppComponent:
        // preferences, the three interceptors, the crash reporter, and then the remote config
        // value as SessionState.
        return new WrappedApiServiceFactory(
            (AppPreferences) appConfigProvider.get(),
            (TokenRefreshInterceptor) tokenInterceptorProvider.get(),
            (ConnectivityInterceptor) networkInterceptorProvider.get(),
            (AppUpdateInterceptor) appUpdateInterceptorProvider.get(),
            (CrashReporter) firebaseProvider.get(),
            (SessionState) remoteConfigRepositoryProvider.get());
      default:
        // Fields map by position, not by name: appConfigProvider gives the TripApi,
        // tokenInterceptorProvider the DgApi, networkInterceptorProvider the AppPreferences,
        // appUpdateInterceptorProvider the TripQueryApi, firebaseProvider the SessionState and
        // remoteConfigRepositoryProvider the DashboardConfig, the same order AppComponent uses.
        return new DashboardViewModel(
            (TripApi) appConfigProvider.get(),
            (DgApi) tokenInterceptorProvider.get(),
            (AppPreferences) networkInterceptorProvider.get(),
            (TripQueryApi) appUpdateInterceptorProvider.get(),
            (SessionState) firebaseProvider.get(),
            (DashboardConfig) remoteConfigRepositoryProvider.get(),
            (DgShipmentApi)
                ((pa.a_2)
                        moduleRef)
                    .get());
    }
  }
}
