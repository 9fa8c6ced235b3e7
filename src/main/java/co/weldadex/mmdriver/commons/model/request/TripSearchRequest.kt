/*
 * Describes a trip search query for one driver and a set of statuses, optionally narrowed by
 * departure, completion or arrival date ranges.
 */
package co.weldadex.mmdriver.commons.model.request

import androidx.annotation.Keep
import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.commons.model.shared.DateRange
import com.google.gson.annotations.SerializedName

/**
 * status and departure have no SerializedName, so Gson uses their property names as keys.
 * movementTypes defaults to both land and air haul, and every range defaults to null.
 */
@Keep
data class TripSearchRequest(
    val status: List<TripStatus>,
    @field:SerializedName("driver_id")
    val driverId: Long,
    @field:SerializedName("include_scans")
    val includeScans: Boolean,
    @field:SerializedName("movement_types")
    val movementTypes: List<String> = listOf("LAND_HAUL", "AIR_HAUL"),
    val departure: DateRange? = null,
    @field:SerializedName("completion_time")
    val completionTime: DateRange? = null,
    @field:SerializedName("arrival")
    val arrival: DateRange? = null
)
