/*
 * Builds ApprovalViewModel instances from a trip repository and the app config. get pulls one
 * value from each held provider and passes them, repository first, to newInstance, which calls the
 * constructor; create is a static shortcut for the constructor. Nothing is cached here, so each
 * get call yields a new view model.
 */
package co.weldadex.mmdriver.features.approval;

import co.weldadex.mmdriver.commons.repository.TripRepository;
import co.weldadex.mmdriver.config.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApprovalViewModel_Factory implements Factory<ApprovalViewModel> {
  private final Provider<TripRepository> tripRepositoryProvider;

  private final Provider<AppConfig> appConfigProvider;

  public ApprovalViewModel_Factory(Provider<TripRepository> tripRepositoryProvider,
      Provider<AppConfig> appConfigProvider) {
    this.tripRepositoryProvider = tripRepositoryProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public ApprovalViewModel get() {
    return newInstance(tripRepositoryProvider.get(), appConfigProvider.get());
  }

  public static ApprovalViewModel_Factory create(Provider<TripRepository> tripRepositoryProvider,
      Provider<AppConfig> appConfigProvider) {
    return new ApprovalViewModel_Factory(tripRepositoryProvider, appConfigProvider);
  }

  /**
   * Lets a caller build a view model from dependencies it already holds, without providers.
   */
  public static ApprovalViewModel newInstance(TripRepository tripRepository, AppConfig appConfig) {
    return new ApprovalViewModel(tripRepository, appConfig);
  }
}
