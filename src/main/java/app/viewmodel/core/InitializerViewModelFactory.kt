/*
 * Creates view models by matching the requested class exactly against the InitializerEntry list
 * and calling the matching entry's initializer with the given extras.
 */
package app.viewmodel.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializerViewModelFactory(vararg val initializers: InitializerEntry<*>) :
    ViewModelProvider.Factory {

    /**
     * The extras-free overload always throws, so callers must use the overload that takes
     * MutableCreationExtras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> b(modelClass: Class<T>, extras: MutableCreationExtras): T {
        var viewModel: ViewModel? = null
        // The loop does not stop at a match, so with duplicate classes the last entry wins; no
        // match throws IllegalArgumentException.
        initializers.forEach {
            if (it.viewModelClass == modelClass) {
                viewModel = it.initializer.invoke(extras)
            }
        }
        return viewModel as? T ?: throw IllegalArgumentException(
            "No initializer set for given class " +
                    modelClass.name
        )
    }
}
