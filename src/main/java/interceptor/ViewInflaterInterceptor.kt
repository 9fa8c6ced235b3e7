/*
 * Ends an interceptor chain by creating the view through the request's fallback creator without
 * calling proceed.
 */
package interceptor

import layoutinflater.InflateResult
import layoutinflater.Interceptor

/**
 * Interceptor who delegates the responsibility of creating the view to the fallback delegate
 */
class ViewInflaterInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val request = chain.request()
        val view =
            request.fallbackViewCreator.onCreateView(
                request.parent,
                request.name,
                request.context,
                request.attrs
            )
        // The result is named after the created view's class, or after the requested name when no
        // view was created.
        return InflateResult(
            view,
            view?.javaClass?.name ?: request.name,
            request.context,
            request.attrs
        )
    }
}
