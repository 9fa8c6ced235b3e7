/*
 * Builds DriverRepositoryImpl instances from an ApiService, a CoroutineDispatcher and an
 * AppConfig, all held as providers. The constructor or create stores the providers, and they are
 * not read until get resolves all three and passes them to newInstance. Only newInstance
 * constructs the repository, so it can also be called with values that are already resolved.
 */
package co.weldadex.mmdriver.commons.repository.impl;

import co.weldadex.mmdriver.commons.service.ApiService;
import co.weldadex.mmdriver.config.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DriverRepositoryImpl_Factory implements Factory<DriverRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AppConfig> appConfigProvider;

  public DriverRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<AppConfig> appConfigProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public DriverRepositoryImpl get() {
    // Resolves the three providers in constructor order and builds a new repository on every call.
    return newInstance(apiServiceProvider.get(), dispatcherProvider.get(), appConfigProvider.get());
  }

  public static DriverRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<AppConfig> appConfigProvider) {
    return new DriverRepositoryImpl_Factory(apiServiceProvider, dispatcherProvider, appConfigProvider);
  }

  public static DriverRepositoryImpl newInstance(ApiService apiService,
      CoroutineDispatcher dispatcher, AppConfig appConfig) {
    return new DriverRepositoryImpl(apiService, dispatcher, appConfig);
  }
}
