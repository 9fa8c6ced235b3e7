/*
 * Builds ShipmentRepositoryImpl instances from an ApiService and a CoroutineDispatcher. The
 * factory holds only providers, so neither dependency is resolved until get runs. get then
 * delegates to newInstance, the single place that calls the constructor.
 */
package co.weldadex.mmdriver.commons.repository.impl;

import co.weldadex.mmdriver.commons.service.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ShipmentRepositoryImpl_Factory implements Factory<ShipmentRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ShipmentRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ShipmentRepositoryImpl get() {
    // Each call builds a fresh repository; whether the service and dispatcher are shared depends
    // on what the providers return.
    return newInstance(apiServiceProvider.get(), dispatcherProvider.get());
  }

  public static ShipmentRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ShipmentRepositoryImpl_Factory(apiServiceProvider, dispatcherProvider);
  }

  public static ShipmentRepositoryImpl newInstance(ApiService apiService,
      CoroutineDispatcher dispatcher) {
    return new ShipmentRepositoryImpl(apiService, dispatcher);
  }
}
