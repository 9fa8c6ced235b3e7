/*
 * Three loading outcomes (loading, success and error), kept from shrinker renaming by @Keep.
 */
package co.weldadex.mmdriver.commons.enums

import androidx.annotation.Keep

@Keep
enum class LoadingState {
    LOADING,
    SUCCESS,
    ERROR,
}
