/*
 * Gives a TripPasswordFragment its ViewModelProvider.Factory: injectMembers fetches one from the
 * provider and passes it to injectMViewModelFactory, which assigns the fragment's field directly.
 */
package co.weldadex.mmdriver.features.trippassword;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripPasswordFragment_MembersInjector implements MembersInjector<TripPasswordFragment> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public TripPasswordFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<TripPasswordFragment> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new TripPasswordFragment_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TripPasswordFragment instance) {
    // The provider is called on every injection; whether the same factory object comes back
    // depends on how that provider was bound.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(TripPasswordFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
