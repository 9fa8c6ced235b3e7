/*
 * Builds a new object on each get, chosen by the constructor id: id 0 gives an ApiServiceFactory
 * and any other id a MixpanelTracker. The two stored providers change meaning with the id, as the
 * casts in get() show.
 */
package app.di;

import app.api.SessionState;

import prefs.AppPreferences;

import app.module.AppModule;

import app.network.ApiServiceFactory;

import app.security.InstanceProvider;
import app.tracking.MixpanelTracker;

public final class ClientProvider implements ma.d {
  public final int $id$;

  public final pa.a_2 appConfigProvider;

  public final pa.a_2 remoteConfigRepositoryProvider;

  public final AppModule module;

  public ClientProvider(
      AppModule module,
      pa.a_2 appConfigProvider,
      pa.a_2 remoteConfigRepositoryProvider,
      int id) {
    this.$id$ = id;
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public final Object get() {
    int id = $id$;
    pa.a_2 remoteConfigRepositoryProvider = this.remoteConfigRepositoryProvider;
    pa.a_2 appConfigProvider = this.appConfigProvider;
    switch (id) {
      case 0:
        return new ApiServiceFactory(
            (AppPreferences) appConfigProvider.get(),
            (SessionState) remoteConfigRepositoryProvider.get());
      default:
        // In this branch, appConfigProvider must yield the InstanceProvider and
        // remoteConfigRepositoryProvider the AppPreferences, whatever their names say.
        return new MixpanelTracker(
            (InstanceProvider) appConfigProvider.get(),
            (AppPreferences) remoteConfigRepositoryProvider.get());
    }
  }
}
