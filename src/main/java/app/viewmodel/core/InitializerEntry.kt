/*
 * Pairs a ViewModel class with the function that builds it from CreationExtras.
 */
package app.viewmodel.core

import androidx.lifecycle.ViewModel

class InitializerEntry<T : ViewModel>(val viewModelClass: Class<T>, val initializer: (CreationExtras) -> T)
