/*
 * Three haul modes (land, air and sea), whose names @Keep preserves under shrinking.
 */
package co.weldadex.mmdriver.commons.enums

import androidx.annotation.Keep

@Keep
enum class ShipmentType {
    LAND_HAUL,
    AIR_HAUL,
    SEA_HAUL,
}
