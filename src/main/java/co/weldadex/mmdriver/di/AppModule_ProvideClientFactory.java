/*
 * Builds the RestClient from an AppConfig and three interceptors: token refresh, network
 * connection and app update. get() resolves all four inputs from their providers and hands them to
 * the AppModule singleton's provideClient, rejecting a null result. The ApiService factory takes
 * this client as its input, so this factory sits between the interceptor factories and the
 * service. Nothing is cached, so each get() call resolves all four inputs and builds a client
 * again.
 */
package co.weldadex.mmdriver.di;

import co.weldadex.mmdriver.commons.service.AppUpdateInterceptor;
import co.weldadex.mmdriver.commons.service.NetworkConnectionInterceptor;
import co.weldadex.mmdriver.commons.service.RestClient;
import co.weldadex.mmdriver.commons.service.TokenRefreshInterceptor;
import co.weldadex.mmdriver.config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Only the four Provider fields are held; no built client is stored between calls.
 */
public final class AppModule_ProvideClientFactory implements Factory<RestClient> {
  private final Provider<AppConfig> appConfigProvider;

  private final Provider<TokenRefreshInterceptor> tokenRefreshInterceptorProvider;

  private final Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider;

  private final Provider<AppUpdateInterceptor> appUpdateInterceptorProvider;

  /**
   * Providers are only stored here; none is called until get(), so building the factory resolves
   * no dependency.
   */
  public AppModule_ProvideClientFactory(Provider<AppConfig> appConfigProvider,
      Provider<TokenRefreshInterceptor> tokenRefreshInterceptorProvider,
      Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider,
      Provider<AppUpdateInterceptor> appUpdateInterceptorProvider) {
    this.appConfigProvider = appConfigProvider;
    this.tokenRefreshInterceptorProvider = tokenRefreshInterceptorProvider;
    this.networkConnectionInterceptorProvider = networkConnectionInterceptorProvider;
    this.appUpdateInterceptorProvider = appUpdateInterceptorProvider;
  }

  @Override
  public RestClient get() {
    // Java evaluates arguments left to right, so the config is resolved first and the app update
    // interceptor last. If any provider throws, the later ones are not called and no client is
    // built.
    return provideClient(appConfigProvider.get(), tokenRefreshInterceptorProvider.get(), networkConnectionInterceptorProvider.get(), appUpdateInterceptorProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor; swapping two of the same shape would
   * fail to compile, since all four have different types.
   */
  public static AppModule_ProvideClientFactory create(Provider<AppConfig> appConfigProvider,
      Provider<TokenRefreshInterceptor> tokenRefreshInterceptorProvider,
      Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider,
      Provider<AppUpdateInterceptor> appUpdateInterceptorProvider) {
    return new AppModule_ProvideClientFactory(appConfigProvider, tokenRefreshInterceptorProvider, networkConnectionInterceptorProvider, appUpdateInterceptorProvider);
  }

  /**
   * Static form that get() uses; a null from the module raises NullPointerException rather than
   * reaching the ApiService factory.
   */
  public static RestClient provideClient(AppConfig appConfig,
      TokenRefreshInterceptor tokenRefreshInterceptor,
      NetworkConnectionInterceptor networkConnectionInterceptor,
      AppUpdateInterceptor appUpdateInterceptor) {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideClient(appConfig, tokenRefreshInterceptor, networkConnectionInterceptor, appUpdateInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
