/*
 * Fills the two injectable fields of an ApprovalFragment with values taken from providers held
 * since construction. Each injectMembers call asks each provider for a value through get, so
 * whether the fragment receives a shared or a new instance depends on how the provider is bound.
 * The public static inject methods let a caller set one field directly without going through a
 * provider.
 */
package co.weldadex.mmdriver.features.approval;

import androidx.lifecycle.ViewModelProvider;

import co.weldadex.mmdriver.config.AppConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApprovalFragment_MembersInjector implements MembersInjector<ApprovalFragment> {
  private final Provider<AppConfig> appConfigProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public ApprovalFragment_MembersInjector(Provider<AppConfig> appConfigProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.appConfigProvider = appConfigProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<ApprovalFragment> create(
      Provider<AppConfig> appConfigProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new ApprovalFragment_MembersInjector(appConfigProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ApprovalFragment instance) {
    // App config is set before the view model factory, so if the second provider throws, the
    // fragment keeps its new appConfig but not a new factory.
    injectAppConfig(instance, appConfigProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectAppConfig(ApprovalFragment instance, AppConfig appConfig) {
    // Writes the field directly, so the field must be visible from this package; a null argument
    // is stored as given.
    instance.appConfig = appConfig;
  }

  public static void injectMViewModelFactory(ApprovalFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
