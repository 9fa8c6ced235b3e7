/*
 * Supplies a TokenRefreshInterceptor from three inputs: the AppConfig, a LoginRepository and an
 * Android Context. get() resolves each from its provider, passes them to the AppModule singleton's
 * provideTokenRefreshInterceptor and rejects a null result. The interceptor is then one of the
 * inputs to the RestClient factory. Nothing is cached, so each get() call resolves all three
 * inputs again.
 */
package co.weldadex.mmdriver.di;

import android.content.Context;

import co.weldadex.mmdriver.commons.repository.LoginRepository;
import co.weldadex.mmdriver.commons.service.TokenRefreshInterceptor;
import co.weldadex.mmdriver.config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTokenRefreshInterceptorFactory implements Factory<TokenRefreshInterceptor> {
  private final Provider<AppConfig> appConfigProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * Providers are stored, not called, so a LoginRepository is resolved only when get() runs.
   */
  public AppModule_ProvideTokenRefreshInterceptorFactory(Provider<AppConfig> appConfigProvider,
      Provider<LoginRepository> loginRepositoryProvider, Provider<Context> contextProvider) {
    this.appConfigProvider = appConfigProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TokenRefreshInterceptor get() {
    // Arguments are resolved left to right: config, then login repository, then context; a failure
    // in one stops the later ones and the module call.
    return provideTokenRefreshInterceptor(appConfigProvider.get(), loginRepositoryProvider.get(), contextProvider.get());
  }

  /**
   * Parameter order matches the constructor and get().
   */
  public static AppModule_ProvideTokenRefreshInterceptorFactory create(
      Provider<AppConfig> appConfigProvider, Provider<LoginRepository> loginRepositoryProvider,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideTokenRefreshInterceptorFactory(appConfigProvider, loginRepositoryProvider, contextProvider);
  }

  /**
   * A null from the module raises NullPointerException.
   */
  public static TokenRefreshInterceptor provideTokenRefreshInterceptor(AppConfig appConfig,
      LoginRepository loginRepository, Context context) {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideTokenRefreshInterceptor(appConfig, loginRepository, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
