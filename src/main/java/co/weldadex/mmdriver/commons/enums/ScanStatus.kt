/*
 * Scan states, each paired with a readable string in value that differs from name(), e.g.
 * AT_TRANSIT_HUB holds "At Transit Hub".
 */
package co.weldadex.mmdriver.commons.enums

import androidx.annotation.Keep

@Keep
enum class ScanStatus(val value: String) {
    DUPLICATE("Duplicate"),
    ERROR("Error"),
    SUCCESS("Success"),
    COMPLETED("Completed"),
    CANCELLED("Cancelled"),
    TRANSIT("Transit"),
    AT_TRANSIT_HUB("At Transit Hub"),
}
