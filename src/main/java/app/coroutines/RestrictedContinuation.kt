/*
 * Continuation whose context is always EmptyCoroutineContext. Construction fails with
 * IllegalArgumentException if a completion carries any other context.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class RestrictedContinuation(
    completion: Continuation<Any?>?,
) : BaseContinuation(completion) {

    init {
        // A null completion passes the check.
        require(completion == null || completion.context === EmptyCoroutineContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }

    final override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
