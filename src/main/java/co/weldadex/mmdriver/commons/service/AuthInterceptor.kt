/*
 * Stamps every outgoing request with a fresh request id, the app name and version headers, and a
 * bearer token when AppConfig holds one.
 */
package co.weldadex.mmdriver.commons.service

import co.weldadex.mmdriver.config.AppConfig
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthInterceptor(
    private val appConfig: AppConfig
) : Interceptor {
    companion object {
        const val NV_APP_NAME = "x-nv-app-name"
        const val NV_APP_VERSION_HEADER = "x-nv-app-version"
        const val NV_APP_REQUEST_ID = "x-nv-request-id"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder: Request.Builder = request.newBuilder()
        // A new UUID is made on each intercept call, so every attempt that passes through here
        // carries its own id.
        builder.addHeader(NV_APP_REQUEST_ID, UUID.randomUUID().toString())
        val accessToken = appConfig.getAccessToken()

        // With no stored token the request goes out without an Authorization header.
        if (accessToken != null) {
            builder.addHeader("Authorization", "Bearer $accessToken")
        }

        builder.addHeader(NV_APP_NAME, "MM Driver")
        builder.addHeader(NV_APP_VERSION_HEADER, 200400200.toString())

        // Rebuilding with the original method and body leaves the request unchanged apart from the
        // added headers.
        val finalReq: Request = builder.method(request.method(), request.body()).build()

        return chain.proceed(finalReq)
    }
}
