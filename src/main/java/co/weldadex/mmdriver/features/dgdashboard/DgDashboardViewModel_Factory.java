/*
 * Produces a new DgDashboardViewModel on every get call, built from whatever DGRepository the
 * stored provider returns at that call. The static newInstance builds one from a repository the
 * caller already holds, and create wraps the constructor.
 */
package co.weldadex.mmdriver.features.dgdashboard;

import co.weldadex.mmdriver.commons.repository.DGRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DgDashboardViewModel_Factory implements Factory<DgDashboardViewModel> {
  private final Provider<DGRepository> dgRepositoryProvider;

  public DgDashboardViewModel_Factory(Provider<DGRepository> dgRepositoryProvider) {
    this.dgRepositoryProvider = dgRepositoryProvider;
  }

  @Override
  public DgDashboardViewModel get() {
    return newInstance(dgRepositoryProvider.get());
  }

  public static DgDashboardViewModel_Factory create(Provider<DGRepository> dgRepositoryProvider) {
    return new DgDashboardViewModel_Factory(dgRepositoryProvider);
  }

  public static DgDashboardViewModel newInstance(DGRepository dgRepository) {
    return new DgDashboardViewModel(dgRepository);
  }
}
