/*
 * Fills the two injectable fields of a MainActivity. injectMembers takes an AppConfig and a
 * ViewModelProvider.Factory from the held providers and passes each to its own static setter. The
 * setters can also be used on their own with values obtained elsewhere.
 */
package co.weldadex.mmdriver.features.main;

import androidx.lifecycle.ViewModelProvider;

import co.weldadex.mmdriver.config.AppConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AppConfig> appConfigProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public MainActivity_MembersInjector(Provider<AppConfig> appConfigProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.appConfigProvider = appConfigProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<AppConfig> appConfigProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new MainActivity_MembersInjector(appConfigProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // appConfig is assigned first, then the factory. Both providers are queried again each time
    // this runs.
    injectAppConfig(instance, appConfigProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectAppConfig(MainActivity instance, AppConfig appConfig) {
    // The assignment needs the activity's appConfig field to be non-private so that this class, in
    // the same package, can write it.
    instance.appConfig = appConfig;
  }

  public static void injectMViewModelFactory(MainActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
