/*
 * Fills a DgScanFragment's view model factory and app config fields. The constructor keeps one
 * provider per field, and injectMembers asks both for a value, factory provider first, then stores
 * each through its public static setter. Code that already holds these values may call the setters
 * directly. A provider that throws stops injection at that point, so a failure in the config
 * provider leaves only the factory set.
 */
package co.weldadex.mmdriver.features.dgscan;

import androidx.lifecycle.ViewModelProvider;

import co.weldadex.mmdriver.config.AppConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DgScanFragment_MembersInjector implements MembersInjector<DgScanFragment> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<AppConfig> appConfigProvider;

  public DgScanFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<AppConfig> appConfigProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<DgScanFragment> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<AppConfig> appConfigProvider) {
    return new DgScanFragment_MembersInjector(mViewModelFactoryProvider, appConfigProvider);
  }

  @Override
  public void injectMembers(DgScanFragment instance) {
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
  }

  public static void injectMViewModelFactory(DgScanFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectAppConfig(DgScanFragment instance, AppConfig appConfig) {
    // The value is assigned as given, including null.
    instance.appConfig = appConfig;
  }
}
