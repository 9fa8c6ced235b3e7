/*
 * OkHttp calls this after a response challenges the request; on 401 it clears the stored access
 * token and login flag, then returns null so the request is not retried.
 */
package co.weldadex.mmdriver.commons.service

import co.weldadex.mmdriver.config.AppConfig
import java.net.HttpURLConnection
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(private val appConfig: AppConfig) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        when (response.code()) {
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                appConfig.setAccessToken(null)
                appConfig.setLogin(false)
            }
        }
        return null
    }
}
