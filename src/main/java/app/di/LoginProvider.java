/*
 * Builds a new TokenRefreshInterceptor on each get from six providers stored by the constructor.
 * The preferences, login repository, device details, tracker and context are fetched during get in
 * the interceptor's argument order. The device repository provider is passed on without get ever
 * being called on it, as AppComponent also defers the device repository for its interceptor.
 */
package app.di;

import android.content.Context;

import app.api.DeviceApi;
import app.api.DeviceDetailsProvider;
import app.api.LoginApi;

import prefs.AppPreferences;

import app.module.AppModule;

import app.network.TokenRefreshInterceptor;

import app.security.TripTracker;

import java.util.Objects;

public final class LoginProvider implements ma.d {
  public final AppModule module;
  public final pa.a_2<AppPreferences> appConfigProvider;
  public final pa.a_2<LoginApi> loginRepositoryProvider;
  public final pa.a_2<DeviceDetailsProvider> deviceLocalRepositoryProvider;
  public final pa.a_2<DeviceApi> deviceRepositoryProvider;
  public final pa.a_2<TripTracker> trackerProvider;
  public final pa.a_2<Context> contextProvider;

  public LoginProvider(AppModule module, pa.a_2<AppPreferences> appConfigProvider, pa.a_2<LoginApi> loginRepositoryProvider, pa.a_2<DeviceDetailsProvider> deviceLocalRepositoryProvider, pa.a_2<DeviceApi> deviceRepositoryProvider, pa.a_2<TripTracker> trackerProvider, pa.a_2<Context> contextProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.deviceLocalRepositoryProvider = deviceLocalRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.trackerProvider = trackerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    AppPreferences appConfig = appConfigProvider.get();
    LoginApi loginRepository = loginRepositoryProvider.get();
    DeviceDetailsProvider deviceLocalRepository = deviceLocalRepositoryProvider.get();
    Object uninitializedDeviceRepository = ma.c_2.c;
    pa.a_2<DeviceApi> tempDeviceRepository = deviceRepositoryProvider;
    // The device repository is handed over lazily.
    la.a_2 deviceRepository = (tempDeviceRepository instanceof la.a_2) ?
            (la.a_2) tempDeviceRepository : new ma.c_2<>(Objects.requireNonNull(tempDeviceRepository));
    TripTracker tracker = trackerProvider.get();
    Context context = contextProvider.get();
    return new TokenRefreshInterceptor(appConfig, loginRepository, deviceLocalRepository, deviceRepository, tracker, context);
  }
}
