/*
 * Supplies a RestClientGlobal built from AppConfig alone, unlike RestClient, which also needs
 * three interceptors. get() resolves the config, passes it to the AppModule singleton and rejects
 * a null result. Each get() call builds through the module again, and the result feeds the
 * ApiServiceGlobal factory.
 */
package co.weldadex.mmdriver.di;

import co.weldadex.mmdriver.commons.service.RestClientGlobal;
import co.weldadex.mmdriver.config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideClientGlobalFactory implements Factory<RestClientGlobal> {
  private final Provider<AppConfig> appConfigProvider;

  public AppModule_ProvideClientGlobalFactory(Provider<AppConfig> appConfigProvider) {
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public RestClientGlobal get() {
    return provideClientGlobal(appConfigProvider.get());
  }

  public static AppModule_ProvideClientGlobalFactory create(
      Provider<AppConfig> appConfigProvider) {
    return new AppModule_ProvideClientGlobalFactory(appConfigProvider);
  }

  /**
   * A null from the module raises NullPointerException.
   */
  public static RestClientGlobal provideClientGlobal(AppConfig appConfig) {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideClientGlobal(appConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
