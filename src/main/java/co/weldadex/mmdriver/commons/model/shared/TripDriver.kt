/*
 * Holds one driver on a trip, parsed from JSON; driverName is the only mutable field and may be
 * null.
 */
package co.weldadex.mmdriver.commons.model.shared

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TripDriver(
    @SerializedName("id")
    val id: Long,
    @SerializedName("driver_id")
    val driverId: Long,
    @SerializedName("driver_name")
    var driverName: String?,
    @SerializedName("primary")
    val primary: Boolean
) : Serializable
