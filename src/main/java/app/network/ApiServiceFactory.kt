/*
 * Builds one Retrofit client for LoginService at construction time and exposes it through the
 * service field. Its OkHttp client carries only a version-header interceptor and basic logging,
 * with no token refresh, connectivity check or authenticator. Results are adapted by
 * ApiResultCallAdapterFactory and bodies go through a plain Gson converter.
 */
package app.network

import api.call.ApiResultCallAdapterFactory
import app.api.SessionState
import prefs.AppPreferences
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ApiServiceFactory(appPreferences: AppPreferences, private val prefs: SessionState) {

    val service: LoginService

    init {
        val combinedInterceptor = OkHttpClient.Builder()
        combinedInterceptor.apply {
            connectTimeout(60L, TimeUnit.SECONDS)
            readTimeout(60L, TimeUnit.SECONDS)
            writeTimeout(15L, TimeUnit.SECONDS)
            addInterceptor(VersionHeaderInterceptor())
            addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
        }
        val okHttpClient = combinedInterceptor.build()
        val retrofit = Retrofit.Builder().apply {
            // The base URL is read once here, so a later change in AppPreferences only reaches a
            // factory built after that change.
            baseUrl(appPreferences.getBaseUrl())
            addCallAdapterFactory(ApiResultCallAdapterFactory())
            addConverterFactory(GsonConverterFactory.create(Gson()))
            client(okHttpClient)
        }.build()

        service = retrofit.create(LoginService::class.java)
    }
}
