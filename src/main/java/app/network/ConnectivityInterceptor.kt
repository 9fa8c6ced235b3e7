/*
 * Fails a request before it reaches the network when the device reports no connected active
 * network. It also asks the current MainActivity, if one is registered, to show its no-connection
 * state.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import co.weldadex.mmdriver.commons.exception.NoConnectivityException
import co.weldadex.mmdriver.features.main.MainActivity
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ConnectivityInterceptor(private val context: Context) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        val isConnected = activeNetwork?.isConnected ?: false

        if (!isConnected) {
            // intercept may run off the main thread, so the UI call is posted with runOnUiThread.
            // The exception still reaches the caller whether or not an activity exists.
            MainActivity.instance?.let { activity -> activity.runOnUiThread { activity.showNoConnection() } }
            throw NoConnectivityException()
        }
        var request = chain.request()
        val builder = request.newBuilder()
        request = builder.build()
        return chain.proceed(request)
    }
}
