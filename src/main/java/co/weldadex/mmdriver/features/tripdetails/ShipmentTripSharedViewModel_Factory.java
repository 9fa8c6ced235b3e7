/*
 * Builds ShipmentTripSharedViewModel instances: get() draws a ShipmentRepository from the stored
 * provider and passes it to newInstance, which calls the constructor; create is a static shorthand
 * for the constructor.
 */
package co.weldadex.mmdriver.features.tripdetails;

import co.weldadex.mmdriver.commons.repository.ShipmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShipmentTripSharedViewModel_Factory implements Factory<ShipmentTripSharedViewModel> {
  private final Provider<ShipmentRepository> shipmentRepositoryProvider;

  public ShipmentTripSharedViewModel_Factory(
      Provider<ShipmentRepository> shipmentRepositoryProvider) {
    this.shipmentRepositoryProvider = shipmentRepositoryProvider;
  }

  @Override
  public ShipmentTripSharedViewModel get() {
    // The repository is fetched at each get() call, so every view model gets whatever the provider
    // returns at that moment.
    return newInstance(shipmentRepositoryProvider.get());
  }

  public static ShipmentTripSharedViewModel_Factory create(
      Provider<ShipmentRepository> shipmentRepositoryProvider) {
    return new ShipmentTripSharedViewModel_Factory(shipmentRepositoryProvider);
  }

  public static ShipmentTripSharedViewModel newInstance(ShipmentRepository shipmentRepository) {
    return new ShipmentTripSharedViewModel(shipmentRepository);
  }
}
