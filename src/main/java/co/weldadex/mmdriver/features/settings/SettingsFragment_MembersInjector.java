/*
 * Gives a SettingsFragment its AppConfig: injectMembers fetches one value from the held provider
 * and writes it to the fragment's field through the static setter.
 */
package co.weldadex.mmdriver.features.settings;

import co.weldadex.mmdriver.config.AppConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector
    implements MembersInjector<SettingsFragment> {
  private final Provider<AppConfig> appConfigProvider;

  public SettingsFragment_MembersInjector(Provider<AppConfig> appConfigProvider) {
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<AppConfig> appConfigProvider) {
    return new SettingsFragment_MembersInjector(appConfigProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Each call asks the provider anew, so repeated injection reassigns the field with whatever
    // the provider returns at that moment.
    injectAppConfig(instance, appConfigProvider.get());
  }

  public static void injectAppConfig(SettingsFragment instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }
}
