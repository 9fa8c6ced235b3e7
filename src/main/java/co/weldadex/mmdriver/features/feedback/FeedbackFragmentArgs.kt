/*
 * Carries the single integer navigation argument formIdx into and out of a Bundle. toBundle and
 * fromBundle use the same "formIdx" key, and reading falls back to 0, the constructor default.
 */
package co.weldadex.mmdriver.features.feedback

import android.os.Bundle
import androidx.navigation.NavArgs

data class FeedbackFragmentArgs(
    val formIdx: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("formIdx", this.formIdx)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeedbackFragmentArgs {
            bundle.classLoader = FeedbackFragmentArgs::class.java.classLoader
            val __formIdx : Int
            // If the key is missing, the result is 0 rather than an error, so a bundle without it
            // still yields valid args.
            if (bundle.containsKey("formIdx")) {
                __formIdx = bundle.getInt("formIdx")
            } else {
                __formIdx = 0
            }
            return FeedbackFragmentArgs(__formIdx)
        }
    }
}
