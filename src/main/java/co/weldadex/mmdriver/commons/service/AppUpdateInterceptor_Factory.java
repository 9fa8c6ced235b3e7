/*
 * Builds AppUpdateInterceptor instances that depend only on AppConfig. get resolves the config
 * provider and hands the value to newInstance, which calls the constructor.
 */
package co.weldadex.mmdriver.commons.service;

import co.weldadex.mmdriver.config.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUpdateInterceptor_Factory implements Factory<AppUpdateInterceptor> {
  private final Provider<AppConfig> appConfigProvider;

  public AppUpdateInterceptor_Factory(Provider<AppConfig> appConfigProvider) {
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public AppUpdateInterceptor get() {
    // Each call builds a new interceptor with whatever AppConfig the provider returns at that
    // moment.
    return newInstance(appConfigProvider.get());
  }

  public static AppUpdateInterceptor_Factory create(Provider<AppConfig> appConfigProvider) {
    return new AppUpdateInterceptor_Factory(appConfigProvider);
  }

  public static AppUpdateInterceptor newInstance(AppConfig appConfig) {
    return new AppUpdateInterceptor(appConfig);
  }
}
