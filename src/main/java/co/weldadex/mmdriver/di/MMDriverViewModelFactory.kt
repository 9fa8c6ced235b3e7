/*
 * ViewModelProvider.Factory that picks a Provider from the injected class-keyed map and calls it
 * for each create request.
 */
package co.weldadex.mmdriver.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class MMDriverViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel?>, @JvmSuppressWildcards Provider<ViewModel?>>
): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]
        if (creator == null) {
            // The fallback takes the first entry whose key is a subclass of modelClass, in map
            // iteration order. Asking for ViewModel itself therefore returns whichever entry comes
            // first.
            for ((k, v) in creators) {
                if (modelClass.isAssignableFrom(k)) {
                    creator = v
                    break
                }
            }
        }

        if (creator == null) {
            throw IllegalArgumentException("Unknown model class: $modelClass")
        }
        try {
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
