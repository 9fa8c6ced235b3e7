/*
 * Defines three day filter values, kept through code shrinking by @Keep.
 */
package co.weldadex.mmdriver.features.dashboard

import androidx.annotation.Keep

@Keep
enum class FilterEnum {
    TODAY,
    TOMORROW,
    YESTERDAY
}
