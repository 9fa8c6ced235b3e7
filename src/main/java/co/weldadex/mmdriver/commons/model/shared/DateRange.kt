/*
 * Holds a from and a to date, with @Keep protecting both names.
 */
package co.weldadex.mmdriver.commons.model.shared

import androidx.annotation.Keep
import java.util.Date

@Keep
data class DateRange(
    val from: Date,
    val to: Date
)
