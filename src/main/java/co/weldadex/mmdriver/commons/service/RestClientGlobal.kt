/*
 * Builds a separate, minimal Retrofit client for ApiServiceGlobal, with the same base URL and
 * timeouts as the main client. It has no authenticator and none of the auth, connectivity, update
 * or server-error interceptors. It also uses a default Gson with no Date adapter, so date fields
 * in login responses follow Gson's default parsing.
 */
package co.weldadex.mmdriver.commons.service

import co.weldadex.mmdriver.config.AppConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
* Provide Retrofit ApiServiceGlobals
* */
class RestClientGlobal (
    appConfig: AppConfig
){
    var apiService: ApiServiceGlobal
    var retrofitInstance : Retrofit

    init
    {
     var okHttpClient: OkHttpClient.Builder = OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        // Login bodies carry credentials, so only headers are logged.
        .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))


        val retrofit = Retrofit.Builder()
            .baseUrl(appConfig.getApiUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient.build())
            .build()
        retrofitInstance = retrofit
        apiService = retrofit.create(
            ApiServiceGlobal::class.java
        )
    }


}
