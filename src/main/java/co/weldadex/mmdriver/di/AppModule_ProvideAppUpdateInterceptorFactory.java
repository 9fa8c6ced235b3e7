/*
 * Supplies an AppUpdateInterceptor from the app's AppConfig: get() resolves the config from its
 * provider, passes it to the AppModule singleton and rejects a null result. The resulting
 * interceptor is one of the four inputs the RestClient factory resolves. Each get() call calls the
 * module anew.
 */
package co.weldadex.mmdriver.di;

import co.weldadex.mmdriver.commons.service.AppUpdateInterceptor;
import co.weldadex.mmdriver.config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppUpdateInterceptorFactory implements Factory<AppUpdateInterceptor> {
  private final Provider<AppConfig> appConfigProvider;

  public AppModule_ProvideAppUpdateInterceptorFactory(Provider<AppConfig> appConfigProvider) {
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public AppUpdateInterceptor get() {
    return provideAppUpdateInterceptor(appConfigProvider.get());
  }

  public static AppModule_ProvideAppUpdateInterceptorFactory create(
      Provider<AppConfig> appConfigProvider) {
    return new AppModule_ProvideAppUpdateInterceptorFactory(appConfigProvider);
  }

  /**
   * Callable without a factory instance; a null from the module raises NullPointerException
   * instead of being returned.
   */
  public static AppUpdateInterceptor provideAppUpdateInterceptor(AppConfig appConfig) {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideAppUpdateInterceptor(appConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
