/*
 * Supplies a TripDetailFragment with a ViewModelProvider.Factory and an AppConfig: injectMembers
 * takes one value from each provider and hands them to the two static inject methods, which assign
 * the fragment's fields directly.
 */
package co.weldadex.mmdriver.features.tripdetails;

import androidx.lifecycle.ViewModelProvider;

import co.weldadex.mmdriver.config.AppConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripDetailFragment_MembersInjector implements MembersInjector<TripDetailFragment> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<AppConfig> appConfigProvider;

  public TripDetailFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<AppConfig> appConfigProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<TripDetailFragment> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<AppConfig> appConfigProvider) {
    return new TripDetailFragment_MembersInjector(mViewModelFactoryProvider, appConfigProvider);
  }

  @Override
  public void injectMembers(TripDetailFragment instance) {
    // The view-model factory is set before the config; both providers are queried on each call, so
    // nothing is cached here.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
  }

  public static void injectMViewModelFactory(TripDetailFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    // Writing the field from this class requires it to be non-private in TripDetailFragment.
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectAppConfig(TripDetailFragment instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }
}
