package co.weldadex.mmdriver.commons.model.request

import androidx.annotation.Keep
import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.commons.model.shared.DateRange
import d9.c_2

/**
 * If movementTypes is omitted, the search covers both LAND_HAUL and AIR_HAUL. Each date range
 * defaults to null and is optional.
 */
@Keep
data class TripSearchRequest(
    val status: List<TripStatus>,
    @field:c_2("driver_id")
    val driverId: Long,
    @field:c_2("include_scans")
    val includeScans: Boolean,
    @field:c_2("movement_types")
    val movementTypes: List<String> = listOf("LAND_HAUL", "AIR_HAUL"),
    val departure: DateRange? = null,
    @field:c_2("completion_time")
    val completionTime: DateRange? = null,
    @field:c_2("arrival")
    val arrival: DateRange? = null
)
