/*
 * Builds the one OkHttp and Retrofit stack for the main API and exposes the resulting ApiService.
 * OkHttp runs application interceptors in the order added for requests and in reverse for
 * responses. So the version check runs first, headers are added before the connectivity and token
 * steps, and the logger sits innermost and records the final request. JSON dates go through
 * GsonUTCDateAdapter, and OkHttp consults TokenAuthenticator when a response asks for
 * authentication.
 */
package co.weldadex.mmdriver.commons.service

import co.weldadex.mmdriver.commons.utils.GsonUTCDateAdapter
import co.weldadex.mmdriver.config.AppConfig
import com.google.gson.GsonBuilder
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
* Provide Retrofit Apis
* */
@Singleton
class RestClient constructor(
    appConfig: AppConfig,
    tokenRefreshInterceptor: TokenRefreshInterceptor,
    networkConnectionInterceptor: NetworkConnectionInterceptor,
    appUpdateInterceptor: AppUpdateInterceptor
){

    var apiService: ApiService
    private var retrofitInstance : Retrofit

    init {
        val okHttpClient: OkHttpClient.Builder = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .authenticator(TokenAuthenticator(appConfig))
            .addInterceptor(appUpdateInterceptor)
            .addInterceptor(AuthInterceptor(appConfig))
            .addInterceptor(networkConnectionInterceptor)
            .addInterceptor(tokenRefreshInterceptor)
            .addInterceptor(ServerErrorInterceptor())
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY).apply { redactHeader("Authorization") })


        val gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, GsonUTCDateAdapter())
            .create()

        val retrofit = Retrofit.Builder()
            .baseUrl(appConfig.getApiUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient.build())
            .build()
        retrofitInstance = retrofit
        apiService = retrofit.create(ApiService::class.java)
    }


}
