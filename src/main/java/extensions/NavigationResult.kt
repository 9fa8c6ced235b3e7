package extensions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Hands [result] back to the previous screen of the back stack, which reads it with
 * util.navResultLiveData under the same key.
 */
fun Fragment.setNavigationResult(result: String?, key: String = "result") {
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, result)
}
