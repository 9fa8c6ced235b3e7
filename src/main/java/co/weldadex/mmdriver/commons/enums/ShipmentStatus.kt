/*
 * Shipment states that Gson reads and writes by each @SerializedName text rather than by constant
 * name. Each of those texts matches the constant's value, so JSON "At Transit Hub" maps to
 * AT_TRANSIT_HUB and back.
 */
package co.weldadex.mmdriver.commons.enums

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class ShipmentStatus(val value: String) {
    @SerializedName("Transit")
    TRANSIT("Transit"),
    @SerializedName("At Transit Hub")
    AT_TRANSIT_HUB("At Transit Hub"),
    @SerializedName("Closed")
    CLOSED("Closed"),
    @SerializedName("Pending")
    PENDING("Pending"),
    @SerializedName("Cancelled")
    CANCELLED("Cancelled"),
    @SerializedName("Completed")
    COMPLETED("Completed")
}
