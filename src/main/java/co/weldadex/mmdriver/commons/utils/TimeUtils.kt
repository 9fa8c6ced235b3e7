/*
 * Maps a short system ID to a time zone, formats the elapsed time between two dates, classifies
 * punctuality, and finds midnight in a zone. getStartOfDay uses getZoneFromSystemId, and
 * PunctualityUtils uses calculatePunctuality.
 */
package co.weldadex.mmdriver.commons.utils

import co.weldadex.mmdriver.commons.enums.Punctuality
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

object TimeUtils {
    fun getZoneFromSystemId(systemId: String): ZoneId {
        // Unknown IDs fall back to the device zone, unlike in getTimeZoneStringFromSystemId.
        return when(systemId.toLowerCase()) {
            "id" -> ZoneId.of("Asia/Jakarta")
            "my" -> ZoneId.of("Asia/Kuala_Lumpur")
            "ph" -> ZoneId.of("Asia/Manila")
            "sg" -> ZoneId.of("Asia/Singapore")
            "th" -> ZoneId.of("Asia/Bangkok")
            "vn" -> ZoneId.of("Asia/Ho_Chi_Minh")
            else -> ZoneId.systemDefault()
        }
    }

    /**
     * There is no "sg" branch here; it and any unknown ID reach the Singapore default.
     */
    fun getTimeZoneStringFromSystemId(systemId: String): String {
        return when(systemId.toLowerCase()) {
            "id" -> "Asia/Jakarta"
            "my" -> "Asia/Kuala_Lumpur"
            "ph" -> "Asia/Manila"
            "th" -> "Asia/Bangkok"
            "vn" -> "Asia/Ho_Chi_Minh"
            else -> "Asia/Singapore"
        }
    }

    fun formatDuration(startDate: Date, endDate: Date): String {
        // Whole seconds; a negative span falls through to the minutes-only branch.
        val diff: Long = (endDate.time - startDate.time) / 1000

        val twentyFourHours = 24L * 60L * 60L

        return when {
            // Example: 90061 s is 1 day with 3661 s left, giving "1d 1h 1m"; leftover seconds are
            // dropped in every branch.
            diff / twentyFourHours > 0 -> String.format(
                "%dd %dh %dm",
                diff / twentyFourHours,
                diff % twentyFourHours / 3600,
                diff % 3600 / 60
            )
            // Days are zero here, so 3700 s gives "1h 1m".
            diff % twentyFourHours / 3600 > 0 -> String.format(
                "%dh %dm",
                diff % twentyFourHours / 3600,
                diff % 3600 / 60
            )
            else -> String.format(
                "%dm",
                diff % 3600 / 60
            )
        }
    }

    fun calculatePunctuality(expectedDate: Date, actualDate: Date): Punctuality {
        // Minutes, truncated toward zero: 45 minutes late is TOO_LATE, while exactly 30 minutes
        // either way is ON_TIME.
        val diff: Long = (actualDate.time - expectedDate.time) / 60000
        return if (diff > 30) Punctuality.TOO_LATE
        else if (diff < -30) Punctuality.TOO_EARLY
        else Punctuality.ON_TIME
    }

    fun getStartOfDay(systemId: String, date: Date? = null): Date {
        val zoneId = getZoneFromSystemId(systemId)
        // With a date, this returns midnight of that date's calendar day in the zone; without one,
        // midnight of today there.
        date?.let {
            return Date.from(
                date.toInstant()
                    .atZone(zoneId)
                    .toLocalDate()
                    .atStartOfDay()
                    .atZone(zoneId)
                    .toInstant()
            )
        }

        return Date.from(
            LocalDate.now(zoneId)
                .atStartOfDay()
                .atZone(zoneId)
                .toInstant()
        )
    }
}
