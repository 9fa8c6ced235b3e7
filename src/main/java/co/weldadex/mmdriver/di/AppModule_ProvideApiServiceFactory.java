/*
 * Supplies an ApiService: get() resolves a RestClient from its provider, passes it to the
 * AppModule singleton's provideApiService and rejects a null result. Nothing is cached here, so
 * every get() call resolves a client and calls the module again.
 */
package co.weldadex.mmdriver.di;

import co.weldadex.mmdriver.commons.service.ApiService;
import co.weldadex.mmdriver.commons.service.RestClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final Provider<RestClient> restClientProvider;

  public AppModule_ProvideApiServiceFactory(Provider<RestClient> restClientProvider) {
    this.restClientProvider = restClientProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(restClientProvider.get());
  }

  public static AppModule_ProvideApiServiceFactory create(
      Provider<RestClient> restClientProvider) {
    return new AppModule_ProvideApiServiceFactory(restClientProvider);
  }

  /**
   * Static form used by get(); callers holding a RestClient can also use it directly. A null from
   * the module raises NullPointerException with the message below.
   */
  public static ApiService provideApiService(RestClient restClient) {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideApiService(restClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
