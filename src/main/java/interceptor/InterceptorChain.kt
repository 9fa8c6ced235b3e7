/*
 * Runs interceptors in list order. Each proceed call builds the next chain at index plus one and
 * gives it to the interceptor at the current index, which may pass a changed request onward.
 */
package interceptor

import layoutinflater.InflateRequest
import layoutinflater.InflateResult
import layoutinflater.Interceptor

/**
 * List of interceptors to run for an inflation request
 */
class InterceptorChain(
    private val interceptors: List<Interceptor>,
    val index: Int,
    private val request: InflateRequest
) : Interceptor.Chain {
    override fun request(): InflateRequest = request

    override fun proceed(request: InflateRequest): InflateResult {
        // Proceeding past the last interceptor throws instead of returning a result.
        if (index >= interceptors.size) throw AssertionError("no interceptors added to the chain")
        val interceptorChain = InterceptorChain(interceptors, index + 1, request)
        val interceptor = interceptors[index]
        return interceptor.intercept(interceptorChain)
    }
}
