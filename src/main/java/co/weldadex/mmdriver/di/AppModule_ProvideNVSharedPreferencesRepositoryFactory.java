/*
 * Supplies an NVSharedPreferencesRepository from an Android Context: get() resolves the context
 * from its provider, passes it to the AppModule singleton's provideNVSharedPreferencesRepository
 * and rejects a null result. Nothing is cached here, so each get() call asks the module for a
 * repository again.
 */
package co.weldadex.mmdriver.di;

import android.content.Context;

import co.weldadex.mmdriver.commons.repository.NVSharedPreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNVSharedPreferencesRepositoryFactory implements Factory<NVSharedPreferencesRepository> {
  /**
   * The Context is fetched on every get() rather than once at construction.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideNVSharedPreferencesRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NVSharedPreferencesRepository get() {
    return provideNVSharedPreferencesRepository(contextProvider.get());
  }

  public static AppModule_ProvideNVSharedPreferencesRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideNVSharedPreferencesRepositoryFactory(contextProvider);
  }

  /**
   * Static form used by get(); a null from the module raises NullPointerException with the message
   * below rather than being returned.
   */
  public static NVSharedPreferencesRepository provideNVSharedPreferencesRepository(
      Context context) {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideNVSharedPreferencesRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
