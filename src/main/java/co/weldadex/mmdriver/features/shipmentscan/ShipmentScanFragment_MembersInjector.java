/*
 * Fills a ShipmentScanFragment's ViewModelProvider.Factory and AppConfig fields. injectMembers
 * takes one value from each held provider and passes it to a static setter that writes the
 * fragment's field. The setters also accept objects supplied by hand.
 */
package co.weldadex.mmdriver.features.shipmentscan;

import androidx.lifecycle.ViewModelProvider;

import co.weldadex.mmdriver.config.AppConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShipmentScanFragment_MembersInjector
    implements MembersInjector<ShipmentScanFragment> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<AppConfig> appConfigProvider;

  public ShipmentScanFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<AppConfig> appConfigProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<ShipmentScanFragment> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<AppConfig> appConfigProvider) {
    return new ShipmentScanFragment_MembersInjector(mViewModelFactoryProvider, appConfigProvider);
  }

  @Override
  public void injectMembers(ShipmentScanFragment instance) {
    // The factory is injected before appConfig. A repeated call fetches new values from both
    // providers and overwrites the earlier ones.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
  }

  public static void injectMViewModelFactory(ShipmentScanFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectAppConfig(ShipmentScanFragment instance, AppConfig appConfig) {
    // Writes the field with no check, so a null from the provider is stored as is.
    instance.appConfig = appConfig;
  }
}
