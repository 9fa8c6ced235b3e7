/*
 * Creates HistoryViewModel instances for Dagger. get resolves a TripRepository and an AppConfig
 * from the held providers and forwards both to newInstance, which calls the two-argument
 * constructor.
 */
package co.weldadex.mmdriver.features.history;

import co.weldadex.mmdriver.commons.repository.TripRepository;
import co.weldadex.mmdriver.config.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
  private final Provider<TripRepository> tripRepositoryProvider;

  private final Provider<AppConfig> appConfigProvider;

  public HistoryViewModel_Factory(Provider<TripRepository> tripRepositoryProvider,
      Provider<AppConfig> appConfigProvider) {
    this.tripRepositoryProvider = tripRepositoryProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public HistoryViewModel get() {
    // The repository is fetched before the config, and a fresh view model is built on every get.
    return newInstance(tripRepositoryProvider.get(), appConfigProvider.get());
  }

  public static HistoryViewModel_Factory create(Provider<TripRepository> tripRepositoryProvider,
      Provider<AppConfig> appConfigProvider) {
    return new HistoryViewModel_Factory(tripRepositoryProvider, appConfigProvider);
  }

  /**
   * Arguments go to the constructor in the same order, repository then config, so a change to that
   * constructor's signature has to be mirrored here.
   */
  public static HistoryViewModel newInstance(TripRepository tripRepository, AppConfig appConfig) {
    return new HistoryViewModel(tripRepository, appConfig);
  }
}
