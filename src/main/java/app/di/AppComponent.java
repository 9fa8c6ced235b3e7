package app.di;

import android.content.Context;

import app.api.PrefsStore;

import prefs.AppPreferences;

import app.monitoring.RemoteConfigFeatureFlags;

import app.module.AppModule;

import dagger.internal.DoubleCheck;

import dashboard.DashboardConfig;

import javax.inject.Provider;

/**
 * Component
 */
public final class AppComponent {

  /**
   * Each builder creates a separate component with its own graph. Only static holders and the
   * static database are shared between components.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class AppComponentImpl
      implements AppComponentApi {
    public Provider<PrefsStore> settingsProvider;

    public Provider<AppPreferences> appConfigProvider;

    public Provider<RemoteConfigFeatureFlags> networkStateProvider;

    public Provider<DashboardConfig> lookupProvider;

    public Provider<Context> contextInstance;

    public AppComponentImpl(AppModule appModule, Context context) {

      initialize(appModule, context);
    }

    /**
     * Each step passes fields assigned above it. Moving a step above one it reads would pass null
     * into that provider; interceptorRegistry is the only link made before its target exists.
     */
    private void initialize(AppModule appModule, Context contextParam) {
      // Rejects a null context before any provider captures it.
      if (contextParam == null) {
        throw new NullPointerException("instance cannot be null");
      }
      this.contextInstance = () -> contextParam;
      this.settingsProvider =
          DoubleCheck.provider(() -> new PrefsStore(this.contextInstance.get()));
      this.appConfigProvider =
          DoubleCheck.provider(() -> new AppPreferences(this.settingsProvider.get()));
      this.networkStateProvider =
          DoubleCheck.provider(RemoteConfigFeatureFlags::new);
      this.lookupProvider =
          DoubleCheck.provider(() -> new DashboardConfig(true, false));
    }

    public AppPreferences appConfigProvider() {
      return appConfigProvider.get();
    }

    public DashboardConfig lookupProvider() {
      return lookupProvider.get();
    }

    public RemoteConfigFeatureFlags networkStateProvider() {
      return networkStateProvider.get();
    }
  }

  public static final class Builder
      implements AppComponentApi.Factory {

    /**
     * Always supplies a new AppModule; a null context throws NullPointerException before anything
     * is built.
     */
    @Override
    public final AppComponentImpl create(Context context) {
      if (context == null) {
        throw new NullPointerException();
      }
      return new AppComponentImpl(new AppModule(), context);
    }
  }
}
