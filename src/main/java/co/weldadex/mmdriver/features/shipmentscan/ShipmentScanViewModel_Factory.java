/*
 * Produces ShipmentScanViewModel instances for Dagger. get obtains a TripRepository from the
 * stored provider and hands it to newInstance, which calls the one-argument constructor.
 */
package co.weldadex.mmdriver.features.shipmentscan;

import co.weldadex.mmdriver.commons.repository.TripRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShipmentScanViewModel_Factory implements Factory<ShipmentScanViewModel> {
  private final Provider<TripRepository> tripRepositoryProvider;

  public ShipmentScanViewModel_Factory(Provider<TripRepository> tripRepositoryProvider) {
    this.tripRepositoryProvider = tripRepositoryProvider;
  }

  @Override
  public ShipmentScanViewModel get() {
    // Every get builds a new view model; the repository's lifetime is decided by the provider's
    // scope.
    return newInstance(tripRepositoryProvider.get());
  }

  public static ShipmentScanViewModel_Factory create(
      Provider<TripRepository> tripRepositoryProvider) {
    return new ShipmentScanViewModel_Factory(tripRepositoryProvider);
  }

  public static ShipmentScanViewModel newInstance(TripRepository tripRepository) {
    return new ShipmentScanViewModel(tripRepository);
  }
}
