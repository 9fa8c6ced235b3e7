/*
 * Base for contracts that build a launch Intent from an input and parse the returned Intent and
 * code. createSynchronousResult defaults to null, meaning no immediate result.
 */
package result.contract

import android.content.Intent
import androidx.activity.ComponentActivity

abstract class ActivityResultContract<I, O> {
    class ContractResult<T>(val value: T)
    abstract fun createIntent(context: ComponentActivity, input: I): Intent
    open fun createSynchronousResult(context: ComponentActivity, input: I): ContractResult<O>? = null
    abstract fun parseResult(intent: Intent?, resultCode: Int): O
}
