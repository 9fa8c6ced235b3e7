/*
 * Supplies DashboardViewModel instances whose constructor takes a trip repository and the app
 * config. The two providers are fixed at construction, and each get call fetches a value from both
 * and passes them to newInstance. newInstance builds a new view model every time with no caching,
 * and create wraps the constructor for callers that want a static entry point.
 */
package co.weldadex.mmdriver.features.dashboard;

import co.weldadex.mmdriver.commons.repository.TripRepository;
import co.weldadex.mmdriver.config.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<TripRepository> tripRepositoryProvider;

  private final Provider<AppConfig> appConfigProvider;

  public DashboardViewModel_Factory(Provider<TripRepository> tripRepositoryProvider,
      Provider<AppConfig> appConfigProvider) {
    this.tripRepositoryProvider = tripRepositoryProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public DashboardViewModel get() {
    return newInstance(tripRepositoryProvider.get(), appConfigProvider.get());
  }

  public static DashboardViewModel_Factory create(Provider<TripRepository> tripRepositoryProvider,
      Provider<AppConfig> appConfigProvider) {
    return new DashboardViewModel_Factory(tripRepositoryProvider, appConfigProvider);
  }

  public static DashboardViewModel newInstance(TripRepository tripRepository, AppConfig appConfig) {
    return new DashboardViewModel(tripRepository, appConfig);
  }
}
