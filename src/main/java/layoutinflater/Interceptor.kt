/*
 * Each interceptor may return its own result or pass a request to chain.proceed for later
 * handling.
 */
package layoutinflater

interface Interceptor {

  fun intercept(chain: Chain): InflateResult

  interface Chain {
    fun request(): InflateRequest

    fun proceed(request: InflateRequest): InflateResult
  }
}
