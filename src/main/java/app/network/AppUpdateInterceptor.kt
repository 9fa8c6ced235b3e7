/*
 * Blocks outgoing requests once the stored flag marks the app as outdated. It asks the live main
 * activity to start the in-app update, then throws, so the request never reaches the network.
 * Otherwise it forwards the request unchanged.
 */
package app.network

import android.util.Log
import co.weldadex.mmdriver.commons.exception.AppOutdatedException
import co.weldadex.mmdriver.features.main.MainActivity
import okhttp3.Interceptor
import okhttp3.Response
import prefs.AppPreferences

class AppUpdateInterceptor(
    private val preferences: AppPreferences
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Both checks must hold. A missing flag counts as up to date, and with no live
        // MainActivity every request passes through.
        if (MainActivity.instance != null && !preferences.sharedPref.getBoolean("IS_APP_UP_TO_DATE", true)) {
            Log.i("IN APP UPDATE", "current app version is outdated. triggering in app update")
            MainActivity.instance?.checkForAppUpdate()
            throw AppOutdatedException()
        }
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        return chain.proceed(requestBuilder.build())
    }
}
