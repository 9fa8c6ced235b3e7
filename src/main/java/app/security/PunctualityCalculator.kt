/*
 * Classifies how far an actual time is from an expected one and returns the string and colour
 * resources to show. The gap is cut to whole minutes and compared with a 30-minute window on
 * either side.
 */
package app.security

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.enums.Punctuality
import java.util.Date

/**
 * Calculates the [Punctuality] text of an actual date against an expected date.
 */
object PunctualityCalculator {

    fun calculatePunctuality(expectedDate: Date, actualDate: Date): PunctualityText {
        // Convert the time diff to minutes
        val timeInMins = (actualDate.time - expectedDate.time) / 1000 / 60
        val punctuality = when {
            timeInMins > SLA_MINS -> Punctuality.TOO_LATE
            timeInMins < -SLA_MINS -> Punctuality.TOO_EARLY
            else -> Punctuality.ON_TIME
        }

        return when (punctuality) {
            Punctuality.ON_TIME -> PunctualityText(R.string.on_time, R.color.trip_on_time)
            Punctuality.TOO_EARLY -> PunctualityText(R.string.too_early, R.color.trip_not_on_time)
            Punctuality.TOO_LATE -> PunctualityText(R.string.too_late, R.color.trip_not_on_time)
        }
    }

    data class PunctualityText(
        @StringRes val textId: Int,
        @ColorRes val textColorId: Int
    )

    private const val SLA_MINS = 30
}
