/*
 * Writable CreationExtras that starts with a copy of the given extras' entries, with get returning
 * null for unset keys.
 */
package app.viewmodel.core

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {

    init {
        extras.putAll(initialExtras.extras)
    }

    operator fun <T> get(key: CreationExtrasKey<T>): T? {
        return extras[key] as T?
    }

    operator fun <T> set(key: CreationExtrasKey<T>, value: T) {
        extras[key] = value
    }
}
