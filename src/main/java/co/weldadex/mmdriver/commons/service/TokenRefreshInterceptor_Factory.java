/*
 * Builds TokenRefreshInterceptor instances from an AppConfig, a LoginRepository and an Android
 * Context. The three providers are stored untouched until get resolves them in order and passes
 * them to newInstance, the one place that calls the constructor. The repository is requested as
 * the LoginRepository type, so the interceptor receives whatever is bound to that type.
 */
package co.weldadex.mmdriver.commons.service;

import android.content.Context;

import co.weldadex.mmdriver.commons.repository.LoginRepository;
import co.weldadex.mmdriver.config.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenRefreshInterceptor_Factory implements Factory<TokenRefreshInterceptor> {
  private final Provider<AppConfig> mAppConfigProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<Context> contextProvider;

  public TokenRefreshInterceptor_Factory(Provider<AppConfig> mAppConfigProvider,
      Provider<LoginRepository> loginRepositoryProvider, Provider<Context> contextProvider) {
    this.mAppConfigProvider = mAppConfigProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TokenRefreshInterceptor get() {
    // Each call builds a new interceptor, with the arguments in the order config, repository,
    // context.
    return newInstance(mAppConfigProvider.get(), loginRepositoryProvider.get(), contextProvider.get());
  }

  public static TokenRefreshInterceptor_Factory create(
      Provider<AppConfig> mAppConfigProvider,
      Provider<LoginRepository> loginRepositoryProvider, Provider<Context> contextProvider) {
    return new TokenRefreshInterceptor_Factory(mAppConfigProvider, loginRepositoryProvider, contextProvider);
  }

  public static TokenRefreshInterceptor newInstance(AppConfig mAppConfig,
      LoginRepository loginRepository, Context context) {
    return new TokenRefreshInterceptor(mAppConfig, loginRepository, context);
  }
}
