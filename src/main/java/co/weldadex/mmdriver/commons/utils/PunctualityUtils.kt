/*
 * Turns an expected and actual time into a label and color resource pair for display, with
 * TimeUtils.calculatePunctuality deciding whether the trip was on time, early or late.
 */
package co.weldadex.mmdriver.commons.utils

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.enums.Punctuality
import java.util.Date

object PunctualityUtils {
    data class PunctualityText(
        @StringRes val textId: Int,
        @ColorRes val textColorId: Int
    )

    fun getPunctualityText(expectedDate: Date, actualDate: Date): PunctualityText {
        /**
         * Both off-time results share one color and differ only in their text.
         */
        return when(TimeUtils.calculatePunctuality(expectedDate, actualDate)) {
            Punctuality.ON_TIME -> PunctualityText(R.string.on_time, R.color.trip_on_time)
            Punctuality.TOO_EARLY -> PunctualityText(R.string.too_early, R.color.trip_not_on_time)
            Punctuality.TOO_LATE -> PunctualityText(R.string.too_late, R.color.trip_not_on_time)
        }
    }
}
