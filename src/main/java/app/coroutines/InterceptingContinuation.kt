/*
 * Continuation that keeps an optional context, by default its completion's. It caches the
 * interceptor's wrapper of itself until releaseIntercepted hands that wrapper back and marks it
 * completed.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class InterceptingContinuation(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext? = completion?.context
) : BaseContinuation(completion) {

    @Transient
    private var intercepted: Continuation<Any?>? = null

    /**
     * Throws if no context was given and the completion was null.
     */
    override val context: CoroutineContext
        get() = _context!!

    // Asks the context's interceptor once and caches its result, falling back to this continuation.
    fun intercepted(): Continuation<Any?> = intercepted
        ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
            .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // A self-wrapper means no interceptor wrapped this continuation, so nothing is handed
        // back.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}
