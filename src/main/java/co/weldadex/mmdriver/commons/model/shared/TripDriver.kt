package co.weldadex.mmdriver.commons.model.shared

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey
import java.io.Serializable

/**
 * driverName is the only mutable field and may be null.
 */
@Keep
data class TripDriver(
    @JsonKey("id")
    val id: Long,
    @JsonKey("driver_id")
    val driverId: Long,
    @JsonKey("driver_name")
    var driverName: String?,
    @JsonKey("primary")
    val primary: Boolean
) : Serializable
