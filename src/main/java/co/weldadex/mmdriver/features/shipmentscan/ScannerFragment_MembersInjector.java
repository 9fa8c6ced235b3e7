/*
 * Fills a ScannerFragment's ViewModelProvider.Factory and AppConfig fields. injectMembers fetches
 * one of each from the stored providers and routes them through static setters that assign the
 * fields directly. create only forwards to the constructor.
 */
package co.weldadex.mmdriver.features.shipmentscan;

import androidx.lifecycle.ViewModelProvider;

import co.weldadex.mmdriver.config.AppConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScannerFragment_MembersInjector implements MembersInjector<ScannerFragment> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<AppConfig> appConfigProvider;

  public ScannerFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<AppConfig> appConfigProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<ScannerFragment> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<AppConfig> appConfigProvider) {
    return new ScannerFragment_MembersInjector(mViewModelFactoryProvider, appConfigProvider);
  }

  @Override
  public void injectMembers(ScannerFragment instance) {
    // The factory is written before appConfig. Both providers are queried on every call, so
    // whether values are shared depends on their scoping.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
  }

  public static void injectMViewModelFactory(ScannerFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectAppConfig(ScannerFragment instance, AppConfig appConfig) {
    // Direct field access requires appConfig on ScannerFragment to remain non-private and in this
    // package.
    instance.appConfig = appConfig;
  }
}
