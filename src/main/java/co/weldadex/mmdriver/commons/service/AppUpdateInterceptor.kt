/*
 * Stops outgoing requests while the app is outdated: it starts the in-app update check on the main
 * screen and throws, so the request never reaches the network.
 */
package co.weldadex.mmdriver.commons.service

import android.util.Log
import co.weldadex.mmdriver.commons.exception.AppOutdatedException
import co.weldadex.mmdriver.config.AppConfig
import co.weldadex.mmdriver.features.main.MainActivity
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AppUpdateInterceptor @Inject constructor(
    val appConfig: AppConfig,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // With no MainActivity instance the version check is skipped and requests pass through.
        if (MainActivity.instance != null && !appConfig.isAppUpToDate()) {
            Log.i("IN APP UPDATE", "current app version is outdated. triggering in app update")
            MainActivity.instance?.checkForUpdate()

            throw AppOutdatedException()
        }
        val builder: Request.Builder = chain.request().newBuilder()
        return chain.proceed(builder.build())
    }
}
