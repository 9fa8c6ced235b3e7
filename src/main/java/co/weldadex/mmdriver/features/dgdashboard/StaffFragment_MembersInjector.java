/*
 * Sets the view model factory and app config on a StaffFragment from two providers stored at
 * construction. Each injectMembers call fetches one value from each provider and writes it through
 * a static setter, factory first and config second. The setters are public, so a caller holding
 * ready values can skip the providers. Nothing is cached, so repeated injection may assign
 * different instances.
 */
package co.weldadex.mmdriver.features.dgdashboard;

import androidx.lifecycle.ViewModelProvider;

import co.weldadex.mmdriver.config.AppConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StaffFragment_MembersInjector implements MembersInjector<StaffFragment> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<AppConfig> appConfigProvider;

  public StaffFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<AppConfig> appConfigProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<StaffFragment> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<AppConfig> appConfigProvider) {
    return new StaffFragment_MembersInjector(mViewModelFactoryProvider, appConfigProvider);
  }

  @Override
  public void injectMembers(StaffFragment instance) {
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
  }

  public static void injectMViewModelFactory(StaffFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectAppConfig(StaffFragment instance, AppConfig appConfig) {
    // This is a plain field write, and a null argument is stored as given.
    instance.appConfig = appConfig;
  }
}
