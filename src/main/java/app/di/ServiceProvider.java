/*
 * Picks one of five bindings by id: 0 reads the loginService field of an ApiServiceFactory, 1 and
 * 2 build the app update and connectivity interceptors, 3 reads the SyncDao of an AppDatabase, and
 * any other id builds a scanner2 ShipmentScanViewModel. Every branch casts the single stored
 * provider's value to the type it needs.
 */
package app.di;

import android.content.Context;

import app.api.TripApi;

import prefs.AppPreferences;

import app.dao.SyncDao;

import app.module.AppModule;

import app.network.ApiServiceFactory;
import app.network.AppUpdateInterceptor;
import app.network.ConnectivityInterceptor;
import app.network.LoginService;

import app.security.TripTracker;

import scanner2.ShipmentScanViewModel;

import co.weldadex.mmdriver.database.AppDatabase;

public final class ServiceProvider implements ma.d {
  // Selects which binding get() provides.
  public final int $id$;

  public final Object module;

  public final pa.a_2 provider;

  public ServiceProvider(AppModule module, pa.a_2 provider, int id) {
    this.$id$ = id;
    this.module = module;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    int id = $id$;
    pa.a_2 provider = this.provider;
    Object module = this.module;
    // Ids 1 and 2 and the default branch build a new object on each get; ids 0 and 3 return what
    // the factory or the database holds.
    switch (id) {
      case 0:
        {
          LoginService loginService = ((ApiServiceFactory) provider.get()).loginService;
          b1.a_2.j(loginService);
          return loginService;
        }
      case 1:
        return new AppUpdateInterceptor((AppPreferences) provider.get());
      case 2:
        return new ConnectivityInterceptor((Context) provider.get());
      case 3:
        {
          SyncDao syncDao = ((AppDatabase) provider.get()).syncDao();
          b1.a_2.j(syncDao);
          return syncDao;
        }
      default:
        return new ShipmentScanViewModel(
            (TripApi) provider.get(),
            (TripTracker)
                ((pa.a_2)
                        module)
                    .get());
    }
  }

  /**
   * Fixes the id at 4, so get() takes the default branch, where module is read as a provider of
   * the TripTracker.
   */
  public ServiceProvider(pa.a_2 provider, pa.a_2 module) {
    this.$id$ = 4;
    this.provider = provider;
    this.module = module;
  }
}
