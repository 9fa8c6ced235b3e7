/*
 * Creates DgScanViewModel instances from a DG repository and the app config. The constructor
 * stores one provider for each, and get reads both, repository first, and forwards them to
 * newInstance, which calls the view model constructor, so every get returns a distinct object.
 * create and newInstance are static alternatives for building the factory or the view model
 * without an instance of this class.
 */
package co.weldadex.mmdriver.features.dgscan;

import co.weldadex.mmdriver.commons.repository.DGRepository;
import co.weldadex.mmdriver.config.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DgScanViewModel_Factory implements Factory<DgScanViewModel> {
  private final Provider<DGRepository> dgRepositoryProvider;

  private final Provider<AppConfig> appConfigProvider;

  public DgScanViewModel_Factory(Provider<DGRepository> dgRepositoryProvider,
      Provider<AppConfig> appConfigProvider) {
    this.dgRepositoryProvider = dgRepositoryProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public DgScanViewModel get() {
    return newInstance(dgRepositoryProvider.get(), appConfigProvider.get());
  }

  public static DgScanViewModel_Factory create(Provider<DGRepository> dgRepositoryProvider,
      Provider<AppConfig> appConfigProvider) {
    return new DgScanViewModel_Factory(dgRepositoryProvider, appConfigProvider);
  }

  public static DgScanViewModel newInstance(DGRepository dgRepository, AppConfig appConfig) {
    return new DgScanViewModel(dgRepository, appConfig);
  }
}
