/*
 * Supplies an ApiServiceGlobal the same way the plain ApiService is supplied, but from a
 * RestClientGlobal. get() resolves the client, passes it to the AppModule singleton and rejects a
 * null result. Nothing is cached, so each get() call builds through the module again.
 */
package co.weldadex.mmdriver.di;

import co.weldadex.mmdriver.commons.service.ApiServiceGlobal;
import co.weldadex.mmdriver.commons.service.RestClientGlobal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideApiServiceGlobalFactory implements Factory<ApiServiceGlobal> {
  /**
   * Despite its name, this provider yields RestClientGlobal, not RestClient.
   */
  private final Provider<RestClientGlobal> restClientProvider;

  public AppModule_ProvideApiServiceGlobalFactory(Provider<RestClientGlobal> restClientProvider) {
    this.restClientProvider = restClientProvider;
  }

  @Override
  public ApiServiceGlobal get() {
    return provideApiServiceGlobal(restClientProvider.get());
  }

  public static AppModule_ProvideApiServiceGlobalFactory create(
      Provider<RestClientGlobal> restClientProvider) {
    return new AppModule_ProvideApiServiceGlobalFactory(restClientProvider);
  }

  /**
   * Throws NullPointerException if the module returns null; no fallback service exists.
   */
  public static ApiServiceGlobal provideApiServiceGlobal(RestClientGlobal restClient) {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideApiServiceGlobal(restClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
