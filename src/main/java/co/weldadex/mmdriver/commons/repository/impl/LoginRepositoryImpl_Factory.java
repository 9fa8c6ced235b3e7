/*
 * Builds LoginRepositoryImpl instances from an ApiServiceGlobal and a CoroutineDispatcher, where
 * the other repository factories here take an ApiService. create stores the two providers, get
 * resolves them when it is called, and newInstance does the construction.
 */
package co.weldadex.mmdriver.commons.repository.impl;

import co.weldadex.mmdriver.commons.service.ApiServiceGlobal;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoginRepositoryImpl_Factory implements Factory<LoginRepositoryImpl> {
  /**
   * This field is typed to ApiServiceGlobal even though it is named apiServiceProvider, and its
   * value goes to the constructor's first parameter.
   */
  private final Provider<ApiServiceGlobal> apiServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public LoginRepositoryImpl_Factory(Provider<ApiServiceGlobal> apiServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LoginRepositoryImpl get() {
    return newInstance(apiServiceProvider.get(), dispatcherProvider.get());
  }

  public static LoginRepositoryImpl_Factory create(
      Provider<ApiServiceGlobal> apiServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new LoginRepositoryImpl_Factory(apiServiceProvider, dispatcherProvider);
  }

  public static LoginRepositoryImpl newInstance(ApiServiceGlobal apiServiceGlobal,
      CoroutineDispatcher dispatcher) {
    return new LoginRepositoryImpl(apiServiceGlobal, dispatcher);
  }
}
