/*
 * Builds DiscrepancyScanViewModel objects for Dagger. get asks the stored provider for a
 * TripRepository and passes it through newInstance to the view model's one-argument constructor.
 */
package co.weldadex.mmdriver.features.discrepancy;

import co.weldadex.mmdriver.commons.repository.TripRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscrepancyScanViewModel_Factory
    implements Factory<DiscrepancyScanViewModel> {
  private final Provider<TripRepository> tripRepositoryProvider;

  public DiscrepancyScanViewModel_Factory(Provider<TripRepository> tripRepositoryProvider) {
    this.tripRepositoryProvider = tripRepositoryProvider;
  }

  @Override
  public DiscrepancyScanViewModel get() {
    // A new view model is constructed on each get call; only the repository's lifetime is decided
    // by the provider.
    return newInstance(tripRepositoryProvider.get());
  }

  public static DiscrepancyScanViewModel_Factory create(
      Provider<TripRepository> tripRepositoryProvider) {
    return new DiscrepancyScanViewModel_Factory(tripRepositoryProvider);
  }

  public static DiscrepancyScanViewModel newInstance(TripRepository tripRepository) {
    return new DiscrepancyScanViewModel(tripRepository);
  }
}
