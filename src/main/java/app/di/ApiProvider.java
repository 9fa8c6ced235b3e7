/*
 * Supplies one of two bindings, chosen by the id given at construction: id 0 gives the API service
 * held by a WrappedApiServiceFactory, and any other id gives the trip DAO of an AppDatabase.
 */
package app.di;

import app.dao.TripDao;

import app.module.AppModule;

import app.network.ApiService;
import app.network.WrappedApiServiceFactory;

import co.weldadex.mmdriver.database.AppDatabase;

public final class ApiProvider implements ma.d {
  public final int $id$;

  public final AppModule module;

  public final pa.a_2 delegate;

  public ApiProvider(AppModule module, pa.a_2 delegate, int id) {
    this.$id$ = id;
    this.module = module;
    this.delegate = delegate;
  }

  @Override
  public final Object get() {
    int id = $id$;
    pa.a_2 delegate = this.delegate;
    // The delegate's value is cast differently in each branch, so a delegate of the wrong type for
    // its id throws ClassCastException.
    switch (id) {
      case 0:
        {
          ApiService apiService = ((WrappedApiServiceFactory) delegate.get()).apiService;
          b1.a_2.j(apiService);
          return apiService;
        }
      default:
        {
          TripDao tripDao = ((AppDatabase) delegate.get()).tripDao();
          b1.a_2.j(tripDao);
          return tripDao;
        }
    }
  }
}
