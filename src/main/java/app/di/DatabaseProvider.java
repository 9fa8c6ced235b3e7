/*
 * Supplies one of four bindings chosen by the id given at construction: id 0 builds or returns the
 * static AppDatabase, id 1 builds a new PrefsStore, and id 2 and any higher id read the shipment
 * or truck-type DAO. The single stored provider is cast per branch, so it must yield a Context for
 * ids 0 and 1 and an AppDatabase for the others, whatever its name says.
 */
package app.di;

import android.content.Context;

import app.api.PrefsStore;

import app.dao.ShipmentDao;
import app.dao.TruckTypeDao;

import app.module.AppModule;

import co.weldadex.mmdriver.database.AppDatabase;

public final class DatabaseProvider implements ma.d {
  public final int $id$;

  public final pa.a_2 contextProvider;

  public final AppModule module;

  public DatabaseProvider(AppModule module, pa.a_2 contextProvider, int id) {
    this.$id$ = id;
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    int id = $id$;
    pa.a_2 contextProvider = this.contextProvider;
    switch (id) {
      case 0:
        {
          Context context = (Context) contextProvider.get();
          Context applicationContext = context.getApplicationContext();
          // Builds the shared database instance only once.
          if (AppDatabase.instance == null) {
            synchronized (AppDatabase.class) {
              if (AppDatabase.instance == null) {
                Context databaseContext = applicationContext.getApplicationContext();
                // The fixed name "mmda" goes through this check, and a true result stops the build
                // with IllegalArgumentException before the static instance is set.
                if (kb.f_2.S("mmda")) {
                  throw new IllegalArgumentException(
                      "Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                }
                i1.q_2.a_2 builder = new i1.q_2.a_2<>(databaseContext);
                builder.a(AppDatabase.firstMigration);
                builder.a(AppDatabase.secondMigration);
                builder.a(AppDatabase.thirdMigration);
                builder.a(AppDatabase.fourthMigration);
                AppDatabase.instance = (AppDatabase) builder.b();
              }
            }
          }
          // Returned on every id 0 call, so all callers share the instance stored on AppDatabase.
          return AppDatabase.instance;
        }
      case 1:
        return new PrefsStore((Context) contextProvider.get());
      case 2:
        {
          ShipmentDao shipmentDao = ((AppDatabase) contextProvider.get()).shipmentDao();
          b1.a_2.j(shipmentDao);
          return shipmentDao;
        }
      default:
        {
          TruckTypeDao truckTypeDao = ((AppDatabase) contextProvider.get()).truckTypeDao();
          b1.a_2.j(truckTypeDao);
          return truckTypeDao;
        }
    }
  }
}
