/*
 * Builds SortRepositoryImpl instances from an ApiService, a CoroutineDispatcher and an AppConfig.
 * The three providers are kept as final fields and resolved only inside get, which forwards the
 * results to newInstance. create and the public constructor are two interchangeable ways to get
 * the factory.
 */
package co.weldadex.mmdriver.commons.repository.impl;

import co.weldadex.mmdriver.commons.service.ApiService;
import co.weldadex.mmdriver.config.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SortRepositoryImpl_Factory implements Factory<SortRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AppConfig> appConfigProvider;

  public SortRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<AppConfig> appConfigProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public SortRepositoryImpl get() {
    // The argument order is service, dispatcher, config, matching newInstance, and each call
    // returns a new SortRepositoryImpl.
    return newInstance(apiServiceProvider.get(), dispatcherProvider.get(), appConfigProvider.get());
  }

  public static SortRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<AppConfig> appConfigProvider) {
    return new SortRepositoryImpl_Factory(apiServiceProvider, dispatcherProvider, appConfigProvider);
  }

  /**
   * This can be used without providers when the dependencies are already at hand.
   */
  public static SortRepositoryImpl newInstance(ApiService apiService, CoroutineDispatcher dispatcher,
      AppConfig appConfig) {
    return new SortRepositoryImpl(apiService, dispatcher, appConfig);
  }
}
