/*
 * Fills the two injectable fields of a DiscrepancyScanFragment from Dagger providers.
 * injectMembers takes one AppConfig and one ViewModelProvider.Factory and passes each to a static
 * setter that writes the matching field. The static setters also accept ready-made values, and
 * create only wraps the constructor.
 */
package co.weldadex.mmdriver.features.discrepancy;

import androidx.lifecycle.ViewModelProvider;

import co.weldadex.mmdriver.config.AppConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscrepancyScanFragment_MembersInjector
    implements MembersInjector<DiscrepancyScanFragment> {
  private final Provider<AppConfig> appConfigProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public DiscrepancyScanFragment_MembersInjector(Provider<AppConfig> appConfigProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.appConfigProvider = appConfigProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<DiscrepancyScanFragment> create(
      Provider<AppConfig> appConfigProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new DiscrepancyScanFragment_MembersInjector(appConfigProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DiscrepancyScanFragment instance) {
    // Both providers are queried on every injectMembers call, so whether the fragment gets a
    // shared or fresh object depends on how each provider is scoped; appConfig is assigned before
    // mViewModelFactory.
    injectAppConfig(instance, appConfigProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectAppConfig(DiscrepancyScanFragment instance, AppConfig appConfig) {
    // The assignment reaches the field directly, so appConfig on the fragment has to stay
    // non-private for this package-level access to compile.
    instance.appConfig = appConfig;
  }

  public static void injectMViewModelFactory(DiscrepancyScanFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
