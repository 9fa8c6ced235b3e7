/*
 * Supplies a NetworkConnectionInterceptor from an Android Context: get() resolves the context,
 * passes it to the AppModule singleton and rejects a null result. The interceptor is one of the
 * inputs the RestClient factory resolves, so each client it builds pulls one from here. Nothing is
 * cached between calls.
 */
package co.weldadex.mmdriver.di;

import android.content.Context;

import co.weldadex.mmdriver.commons.service.NetworkConnectionInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNetworkConnectionInterceptorFactory implements Factory<NetworkConnectionInterceptor> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideNetworkConnectionInterceptorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkConnectionInterceptor get() {
    return provideNetworkConnectionInterceptor(contextProvider.get());
  }

  public static AppModule_ProvideNetworkConnectionInterceptorFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideNetworkConnectionInterceptorFactory(contextProvider);
  }

  /**
   * Callable without a factory instance; throws NullPointerException if the module returns null.
   */
  public static NetworkConnectionInterceptor provideNetworkConnectionInterceptor(Context context) {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideNetworkConnectionInterceptor(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
