/*
 * Maps one vehicle record from JSON through Gson serialized names, with truckTypeId and truckType
 * carrying the same pair of values as TruckType.
 */
package co.weldadex.mmdriver.commons.model

import com.google.gson.annotations.SerializedName

data class Vehicle(
    @SerializedName("id")
    val id: Long,
    @SerializedName("system_id")
    val systemId: String,
    @SerializedName("vehicle_number")
    val vehicleNumber: String,
    @SerializedName("trimmed_vehicle_number")
    val trimmedVehicleNumber: String,
    @SerializedName("truck_type_id")
    val truckTypeId: Long,
    @SerializedName("truck_type")
    val truckType: String,
    @SerializedName("is_enabled")
    val isEnabled: Boolean
)
