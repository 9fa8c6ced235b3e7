/*
 * Builds DGRepositoryImpl instances from an ApiService and a CoroutineDispatcher, both held as
 * providers. create wraps the two providers, get resolves both when it is called, and newInstance
 * calls the constructor directly.
 */
package co.weldadex.mmdriver.commons.repository.impl;

import co.weldadex.mmdriver.commons.service.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DGRepositoryImpl_Factory implements Factory<DGRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public DGRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DGRepositoryImpl get() {
    // Each call resolves both providers again and builds a fresh repository, because nothing is
    // cached here.
    return newInstance(apiServiceProvider.get(), dispatcherProvider.get());
  }

  public static DGRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DGRepositoryImpl_Factory(apiServiceProvider, dispatcherProvider);
  }

  /**
   * The argument order must match the DGRepositoryImpl constructor: service first, then
   * dispatcher.
   */
  public static DGRepositoryImpl newInstance(ApiService apiService,
      CoroutineDispatcher dispatcher) {
    return new DGRepositoryImpl(apiService, dispatcher);
  }
}
