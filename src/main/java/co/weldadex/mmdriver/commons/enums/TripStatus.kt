/*
 * Trip states whose value strings equal their upper-case constant names, unlike ShipmentStatus's
 * mixed-case values.
 */
package co.weldadex.mmdriver.commons.enums

import androidx.annotation.Keep

@Keep
enum class TripStatus(val value: String) {
    PENDING("PENDING"),
    TRANSIT("TRANSIT"),
    COMPLETED("COMPLETED"),
    CANCELLED("CANCELLED"),
    ARRIVED("ARRIVED")
}
