/*
 * Fills the injectable fields of a HistoryFragment. injectMembers pulls a
 * ViewModelProvider.Factory and an AppConfig from the two held providers and hands each to a
 * static setter that assigns the fragment's field. The setters can also be called directly with
 * existing objects.
 */
package co.weldadex.mmdriver.features.history;

import androidx.lifecycle.ViewModelProvider;

import co.weldadex.mmdriver.config.AppConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<AppConfig> appConfigProvider;

  public HistoryFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<AppConfig> appConfigProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<HistoryFragment> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<AppConfig> appConfigProvider) {
    return new HistoryFragment_MembersInjector(mViewModelFactoryProvider, appConfigProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    // The factory field is set before appConfig; each call fetches new values from both providers,
    // so calling it again replaces whatever the fragment held.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
  }

  public static void injectMViewModelFactory(HistoryFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    // Direct field access means mViewModelFactory on HistoryFragment must not be private, or this
    // setter stops compiling.
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectAppConfig(HistoryFragment instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }
}
