/*
 * Supplies a DgSummaryFragment with its view model factory, the single field this injector
 * handles. The provider is kept from construction and queried on each injectMembers call, and its
 * result goes through the public static setter. That setter also serves callers that already hold
 * a factory. Injecting twice overwrites the field with the second value.
 */
package co.weldadex.mmdriver.features.dgscan;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DgSummaryFragment_MembersInjector implements MembersInjector<DgSummaryFragment> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public DgSummaryFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<DgSummaryFragment> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new DgSummaryFragment_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DgSummaryFragment instance) {
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(DgSummaryFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
