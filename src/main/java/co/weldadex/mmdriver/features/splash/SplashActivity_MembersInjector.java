/*
 * Fills in the AppConfig field of a SplashActivity: injectMembers pulls a value from the provider
 * and passes it to injectAppConfig, which writes the field directly.
 */
package co.weldadex.mmdriver.features.splash;

import co.weldadex.mmdriver.config.AppConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<AppConfig> appConfigProvider;

  public SplashActivity_MembersInjector(Provider<AppConfig> appConfigProvider) {
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<AppConfig> appConfigProvider) {
    return new SplashActivity_MembersInjector(appConfigProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The provider is asked anew on every injection, so it alone decides whether activities share
    // one AppConfig.
    injectAppConfig(instance, appConfigProvider.get());
  }

  public static void injectAppConfig(SplashActivity instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }
}
