/*
 * Stamps each request with a fresh random request id, the app name and version headers, and a
 * bearer token when one is stored. It then proceeds with the same method and body.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response
import prefs.AppPreferences
import java.util.UUID

class HeaderInterceptor(private val preferences: AppPreferences) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        val requestId = UUID.randomUUID().toString()
        requestBuilder.addHeader("x-nv-request-id", requestId)
        val accessToken = preferences.sharedPref.getString("ACCESS_TOKEN", null)
        // With no stored token, the Authorization header is left off entirely rather than sent
        // empty.
        if (accessToken != null) requestBuilder.addHeader("Authorization", "Bearer $accessToken")
        requestBuilder.addHeader("x-nv-app-name", "MM Driver")
        requestBuilder.addHeader("x-nv-app-version", "200501001")
        requestBuilder.method(request.method, request.body)
        return chain.proceed(requestBuilder.build())
    }
}
