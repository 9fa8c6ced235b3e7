/*
 * Builds LoginViewModel objects from five providers. get resolves a LoginRepository,
 * DriverRepository, SortRepository, AppConfig and Context in that order and passes them to
 * newInstance, which calls the five-argument constructor. create and the constructor take the
 * providers in the same order. No instance is cached here: each get produces a new view model.
 */
package co.weldadex.mmdriver.features.login;

import android.content.Context;

import co.weldadex.mmdriver.commons.repository.DriverRepository;
import co.weldadex.mmdriver.commons.repository.LoginRepository;
import co.weldadex.mmdriver.commons.repository.SortRepository;
import co.weldadex.mmdriver.config.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<SortRepository> sortRepositoryProvider;

  private final Provider<AppConfig> appConfigProvider;

  /**
   * The Context comes from whichever binding the surrounding Dagger graph provides, so its
   * lifetime relative to the view model depends on that binding and not on this class.
   */
  private final Provider<Context> contextProvider;

  public LoginViewModel_Factory(Provider<LoginRepository> loginRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<SortRepository> sortRepositoryProvider, Provider<AppConfig> appConfigProvider,
      Provider<Context> contextProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.sortRepositoryProvider = sortRepositoryProvider;
    this.appConfigProvider = appConfigProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginViewModel get() {
    // The providers are queried in declaration order on every call. A provider that throws stops
    // construction before any later provider is consulted.
    return newInstance(loginRepositoryProvider.get(), driverRepositoryProvider.get(),
        sortRepositoryProvider.get(), appConfigProvider.get(), contextProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginRepository> loginRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<SortRepository> sortRepositoryProvider, Provider<AppConfig> appConfigProvider,
      Provider<Context> contextProvider) {
    return new LoginViewModel_Factory(loginRepositoryProvider, driverRepositoryProvider,
        sortRepositoryProvider, appConfigProvider, contextProvider);
  }

  /**
   * Parameter order must match the LoginViewModel constructor exactly. The four object types and
   * the Context differ, so a mismatch fails to compile rather than silently swapping values.
   */
  public static LoginViewModel newInstance(LoginRepository loginRepository,
      DriverRepository driverRepository, SortRepository sortRepository, AppConfig appConfig,
      Context context) {
    return new LoginViewModel(loginRepository, driverRepository, sortRepository, appConfig, context);
  }
}
