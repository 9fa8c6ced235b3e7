/*
 * Intercepting continuation that also acts as a function object of the given arity.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class InterceptingLambda(
    override val arity: Int,
    completion: Continuation<Any?>?
) : InterceptingContinuation(completion), FunctionBase<Any?> {

    constructor(arity: Int) : this(arity, null)

    /**
     * With no completion it renders as a lambda, otherwise as a continuation.
     */
    override fun toString(): String =
            if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
