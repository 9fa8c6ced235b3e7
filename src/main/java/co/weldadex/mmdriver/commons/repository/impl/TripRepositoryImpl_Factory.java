/*
 * Builds TripRepositoryImpl instances from an ApiService and a CoroutineDispatcher. create or the
 * constructor captures the two providers, and get resolves them and passes them through
 * newInstance. newInstance is the only code that calls the TripRepositoryImpl constructor.
 */
package co.weldadex.mmdriver.commons.repository.impl;

import co.weldadex.mmdriver.commons.service.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TripRepositoryImpl_Factory implements Factory<TripRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public TripRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TripRepositoryImpl get() {
    // The providers are read here, not when the factory is created, and each call returns a new
    // repository.
    return newInstance(apiServiceProvider.get(), dispatcherProvider.get());
  }

  public static TripRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new TripRepositoryImpl_Factory(apiServiceProvider, dispatcherProvider);
  }

  public static TripRepositoryImpl newInstance(ApiService apiService,
      CoroutineDispatcher dispatcher) {
    return new TripRepositoryImpl(apiService, dispatcher);
  }
}
