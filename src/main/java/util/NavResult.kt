package util

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController

/**
 * The result a later screen handed back to this one with extensions.setNavigationResult.
 */
fun <T> Fragment.navResultLiveData(key: String = "result"): MutableLiveData<T>? =
    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData(key)
