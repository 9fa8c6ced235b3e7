/*
 * Supplies the network stack and shared singletons. RestClient is assembled from AppConfig and
 * three interceptors, and ApiService is read from that single client. RestClientGlobal is built
 * from AppConfig alone and supplies ApiServiceGlobal. The module includes AppModuleBinds, so the
 * LoginRepository that TokenRefreshInterceptor needs resolves to its implementation.
 */
package co.weldadex.mmdriver.di

import android.content.Context
import co.weldadex.mmdriver.commons.repository.LoginRepository
import co.weldadex.mmdriver.commons.repository.NVSharedPreferencesRepository
import co.weldadex.mmdriver.commons.service.ApiService
import co.weldadex.mmdriver.commons.service.ApiServiceGlobal
import co.weldadex.mmdriver.commons.service.AppUpdateInterceptor
import co.weldadex.mmdriver.commons.service.NetworkConnectionInterceptor
import co.weldadex.mmdriver.commons.service.RestClient
import co.weldadex.mmdriver.commons.service.RestClientGlobal
import co.weldadex.mmdriver.commons.service.TokenRefreshInterceptor
import co.weldadex.mmdriver.config.AppConfig
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module(includes = [AppModuleBinds::class])
object AppModule {

    @Singleton
    @Provides
    fun provideClient(appConfig: AppConfig,
                      tokenRefreshInterceptor: TokenRefreshInterceptor,
                      networkConnectionInterceptor: NetworkConnectionInterceptor,
                      appUpdateInterceptor: AppUpdateInterceptor
    ): RestClient {
        return RestClient(
            appConfig,
            tokenRefreshInterceptor,
            networkConnectionInterceptor,
            appUpdateInterceptor
        )
    }

    /**
     * Reads apiService from the singleton RestClient, so every ApiService consumer shares one
     * client and the interceptors passed to it.
     */
    @Singleton
    @Provides
    fun provideApiService(restClient: RestClient): ApiService {
        return restClient.apiService
    }

    @Singleton
    @Provides
    fun provideClientGlobal(appConfig: AppConfig): RestClientGlobal {
        return RestClientGlobal(appConfig)
    }

    @Singleton
    @Provides
    fun provideApiServiceGlobal(restClient: RestClientGlobal): ApiServiceGlobal {
        return restClient.apiService
    }

    /**
     * Depends on LoginRepository, bound through AppModuleBinds, and on the Context bound by the
     * component factory.
     */
    @Singleton
    @Provides
    fun provideTokenRefreshInterceptor(
        appConfig: AppConfig,
        loginRepository: LoginRepository,
        context: Context
    ): TokenRefreshInterceptor {
        return TokenRefreshInterceptor(
            appConfig,
            loginRepository,
            context
        )
    }

    @Singleton
    @Provides
    fun provideNetworkConnectionInterceptor(context: Context): NetworkConnectionInterceptor {
        return NetworkConnectionInterceptor(context)
    }

    @Singleton
    @Provides
    fun provideAppUpdateInterceptor(appConfig: AppConfig): AppUpdateInterceptor {
        return AppUpdateInterceptor(appConfig)
    }

    /**
     * Every injected CoroutineDispatcher is Dispatchers.IO. This is the only unqualified
     * dispatcher binding, so adding a second one would make Dagger fail with a duplicate binding.
     */
    @Singleton
    @Provides
    @JvmStatic
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * A single preferences repository is shared across the component, built from the application
     * Context.
     */
    @Singleton
    @Provides
    fun provideNVSharedPreferencesRepository(context: Context): NVSharedPreferencesRepository{
        return NVSharedPreferencesRepository(context)
    }
}
