/*
 * Builds the Retrofit client used for authenticated calls and exposes HubApi and ApiService over
 * one shared OkHttp client and Gson. Interceptors run on the request in the order added: app
 * update, headers, connectivity, token refresh, version header, error-body handling, then logging.
 * Because logging comes last, it sees the request after the Authorization header is set. The 401
 * authenticator clears the session when the server rejects the token.
 */
package app.network

import api.call.ApiResultCallAdapterFactory
import app.api.SessionState
import app.monitoring.CrashReporter
import co.weldadex.mmdriver.commons.service.ApiService
import prefs.AppPreferences
import co.weldadex.mmdriver.commons.utils.GsonUTCDateAdapter
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date
import java.util.concurrent.TimeUnit

class WrappedApiServiceFactory(
    appPreferences: AppPreferences,
    tokenRefreshInterceptor: TokenRefreshInterceptor,
    connectivityInterceptor: ConnectivityInterceptor,
    appUpdateInterceptor: AppUpdateInterceptor,
    crashReporter: CrashReporter,
    private val prefs: SessionState
) {

    val wrapperService: HubApi

    // The same endpoints for callers that take a failed call as an exception
    val apiService: ApiService

    init {
        val combinedInterceptor = OkHttpClient.Builder()
        combinedInterceptor.apply {
            connectTimeout(60L, TimeUnit.SECONDS)
            readTimeout(60L, TimeUnit.SECONDS)
            writeTimeout(15L, TimeUnit.SECONDS)
            authenticator(LogoutOnUnauthorizedListener(appPreferences))
            addInterceptor(appUpdateInterceptor)
            addInterceptor(HeaderInterceptor(appPreferences))
            // Connectivity is checked before token refresh, so an offline device fails fast
            // instead of attempting a re-login.
            addInterceptor(connectivityInterceptor)
            addInterceptor(tokenRefreshInterceptor)
            addInterceptor(VersionHeaderInterceptor())
            addInterceptor(ErrorBodyInterceptor(crashReporter))
            addInterceptor(HttpLoggingInterceptor().apply {
                setLevel(HttpLoggingInterceptor.Level.HEADERS)
                // Keeps the bearer token out of the logs
                redactHeader("Authorization")
            })
        }
        val okHttpClient = combinedInterceptor.build()
        // Unlike ApiServiceFactory, Dates go through GsonUTCDateAdapter, and both interfaces share
        // this converter.
        val gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, GsonUTCDateAdapter())
            .create()
        val retrofit = Retrofit.Builder().apply {
            baseUrl(appPreferences.getBaseUrl())
            addCallAdapterFactory(ApiResultCallAdapterFactory())
            addConverterFactory(GsonConverterFactory.create(gson))
            client(okHttpClient)
        }.build()

        wrapperService = retrofit.create(HubApi::class.java)
        apiService = retrofit.create(ApiService::class.java)
    }
}
