/*
 * Gives a DriverFragment its view model factory, the only field this injector sets. injectMembers
 * calls the stored provider once per call and writes the result through the static setter, which
 * other code can also call with a ready factory. Injecting again replaces the earlier value.
 */
package co.weldadex.mmdriver.features.dgdashboard;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverFragment_MembersInjector implements MembersInjector<DriverFragment> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public DriverFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<DriverFragment> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new DriverFragment_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DriverFragment instance) {
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(DriverFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
