/*
 * Launches the given Intent unchanged and hands the returned Intent and result code straight to
 * the a_2 constructor.
 */
package result.contract

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.a_2

class RawActivityResultContract : ActivityResultContract<Intent, a_2>() {

    override fun createIntent(context: ComponentActivity, input: Intent): Intent {
        return input
    }

    override fun parseResult(intent: Intent?, resultCode: Int): a_2 {
        return a_2(intent, resultCode)
    }
}
