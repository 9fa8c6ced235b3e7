/*
 * Attaches a suppressed exception to a Throwable through an addSuppressed method found by
 * reflection. The method is looked up once, when AddSuppressedLookup is first used. If no such
 * method exists, the call does nothing. Both methods are open to overriding.
 */
package app.util

import fb.b_2
import fb.c_2
import java.lang.reflect.Method

open class SuppressionHelper {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        AddSuppressedLookup.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createDefault(): c_2 = b_2()

    object AddSuppressedLookup {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod = throwableMethods.firstOrNull {
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }
            // getSuppressed is looked up as well, but its result is not kept
            throwableMethods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
