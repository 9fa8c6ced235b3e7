/*
 * Creates TripDetailViewModel objects from four repositories and an AppConfig: each dependency
 * sits behind its own provider, get() pulls one value from each and passes them to newInstance,
 * which invokes the view model's constructor. create is a static wrapper around the constructor
 * with the same parameter list.
 */
package co.weldadex.mmdriver.features.tripdetails;

import co.weldadex.mmdriver.commons.repository.DriverRepository;
import co.weldadex.mmdriver.commons.repository.ShipmentRepository;
import co.weldadex.mmdriver.commons.repository.SortRepository;
import co.weldadex.mmdriver.commons.repository.TripRepository;
import co.weldadex.mmdriver.config.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripDetailViewModel_Factory implements Factory<TripDetailViewModel> {
  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<ShipmentRepository> shipmentRepositoryProvider;

  private final Provider<TripRepository> tripRepositoryProvider;

  private final Provider<SortRepository> sortRepositoryProvider;

  private final Provider<AppConfig> appConfigProvider;

  public TripDetailViewModel_Factory(Provider<DriverRepository> driverRepositoryProvider,
      Provider<ShipmentRepository> shipmentRepositoryProvider,
      Provider<TripRepository> tripRepositoryProvider,
      Provider<SortRepository> sortRepositoryProvider, Provider<AppConfig> appConfigProvider) {
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.shipmentRepositoryProvider = shipmentRepositoryProvider;
    this.tripRepositoryProvider = tripRepositoryProvider;
    this.sortRepositoryProvider = sortRepositoryProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public TripDetailViewModel get() {
    // Providers are queried left to right in the constructor's parameter order (driver, shipment,
    // trip, sort, then config) every time get() runs, so each call may yield new dependency
    // instances if the providers do.
    return newInstance(driverRepositoryProvider.get(), shipmentRepositoryProvider.get(), tripRepositoryProvider.get(), sortRepositoryProvider.get(), appConfigProvider.get());
  }

  public static TripDetailViewModel_Factory create(
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<ShipmentRepository> shipmentRepositoryProvider,
      Provider<TripRepository> tripRepositoryProvider,
      Provider<SortRepository> sortRepositoryProvider, Provider<AppConfig> appConfigProvider) {
    return new TripDetailViewModel_Factory(driverRepositoryProvider, shipmentRepositoryProvider, tripRepositoryProvider, sortRepositoryProvider, appConfigProvider);
  }

  public static TripDetailViewModel newInstance(DriverRepository driverRepository,
      ShipmentRepository shipmentRepository, TripRepository tripRepository,
      SortRepository sortRepository, AppConfig appConfig) {
    // Argument order here mirrors the constructor; if the constructor's parameters change, this
    // call, the fields, get() and create all need the same change.
    return new TripDetailViewModel(driverRepository, shipmentRepository, tripRepository, sortRepository, appConfig);
  }
}
