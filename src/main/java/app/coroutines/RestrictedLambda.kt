/*
 * Restricted continuation that is also a function object with fixed arity two, and that renders as
 * a lambda when it has no completion.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class RestrictedLambda(completion: Continuation<Any?>?) :
    RestrictedContinuation(completion), FunctionBase<Any?> {

    final override val arity: Int = 2

    final override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
