/*
 * Supplies a LoginActivity with its ViewModelProvider.Factory. injectMembers fetches one factory
 * from the held provider and assigns it through the static setter. create is a static shortcut for
 * the constructor.
 */
package co.weldadex.mmdriver.features.login;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector
    implements MembersInjector<LoginActivity> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public LoginActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new LoginActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The provider is asked again on each injection, so a second call can replace the activity's
    // factory if the provider is not scoped.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(LoginActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    // Writes the field directly, which requires mViewModelFactory to be visible from this package.
    instance.mViewModelFactory = mViewModelFactory;
  }
}
