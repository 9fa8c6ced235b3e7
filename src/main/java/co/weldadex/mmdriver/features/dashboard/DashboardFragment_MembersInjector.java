/*
 * Sets the view model factory and app config fields on a DashboardFragment from two providers
 * stored at construction. injectMembers reads each provider once per call and hands the value to a
 * static setter, factory first and config second. The static setters can also be called directly
 * with ready values. Running injectMembers again overwrites both fields with new get results.
 */
package co.weldadex.mmdriver.features.dashboard;

import androidx.lifecycle.ViewModelProvider;

import co.weldadex.mmdriver.config.AppConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardFragment_MembersInjector implements MembersInjector<DashboardFragment> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<AppConfig> appConfigProvider;

  public DashboardFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<AppConfig> appConfigProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<DashboardFragment> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<AppConfig> appConfigProvider) {
    return new DashboardFragment_MembersInjector(mViewModelFactoryProvider, appConfigProvider);
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    // The order matters only on failure: if the config provider throws, the factory field has
    // already been set.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
  }

  public static void injectMViewModelFactory(DashboardFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectAppConfig(DashboardFragment instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }
}
