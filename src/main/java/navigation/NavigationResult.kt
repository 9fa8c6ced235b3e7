package navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController

/**
 * The value that the screen opened from this one handed back under [key], as live data on this
 * screen's back stack entry; null while the fragment has no back stack entry.
 */
fun Fragment.getNavigationResult(key: String = "result"): MutableLiveData<String>? =
    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData(key)
