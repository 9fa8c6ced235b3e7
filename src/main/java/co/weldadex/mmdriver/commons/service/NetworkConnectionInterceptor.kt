/*
 * Fails fast when the device has no connected network. The request is not sent, the main screen
 * shows a network error dialog if it exists, and NoConnectivityException goes back to the caller.
 */
package co.weldadex.mmdriver.commons.service

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import co.weldadex.mmdriver.commons.exception.NoConnectivityException
import co.weldadex.mmdriver.features.main.MainActivity
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class NetworkConnectionInterceptor @Inject constructor(
    val context: Context
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        if (!isConnected()) {

            MainActivity.instance?.showNetworkErrorDialog()
            throw NoConnectivityException()
        }

        val builder: Request.Builder = chain.request()
            .newBuilder()
        return chain.proceed(builder.build())
    }

    /**
     * Reads the active network from ConnectivityManager. When there is no active network the
     * result is false rather than an error, so the request is blocked.
     */
    fun isConnected(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        return activeNetwork?.isConnected ?: false
    }
}
