/*
 * Adds a fixed version header to each request passing through this OkHttp interceptor and forwards
 * the rebuilt request down the chain.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

class VersionHeaderInterceptor : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()

    val requestBuilder = request.newBuilder()
        .addHeader("x-nv-mmda-version", "2.5.10.1")

    return chain.proceed(requestBuilder.build())
  }
}
