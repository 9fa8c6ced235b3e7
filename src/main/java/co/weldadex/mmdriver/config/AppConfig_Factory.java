/*
 * Builds AppConfig instances whose only dependency is an NVSharedPreferencesRepository. get
 * resolves it from its provider and passes it to newInstance.
 */
package co.weldadex.mmdriver.config;

import co.weldadex.mmdriver.commons.repository.NVSharedPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppConfig_Factory implements Factory<AppConfig> {
  private final Provider<NVSharedPreferencesRepository> sharedPrefProvider;

  public AppConfig_Factory(Provider<NVSharedPreferencesRepository> sharedPrefProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public AppConfig get() {
    // Each call constructs a separate AppConfig, so two calls give two objects even when both wrap
    // the same preferences repository.
    return newInstance(sharedPrefProvider.get());
  }

  public static AppConfig_Factory create(
      Provider<NVSharedPreferencesRepository> sharedPrefProvider) {
    return new AppConfig_Factory(sharedPrefProvider);
  }

  public static AppConfig newInstance(NVSharedPreferencesRepository sharedPref) {
    return new AppConfig(sharedPref);
  }
}
