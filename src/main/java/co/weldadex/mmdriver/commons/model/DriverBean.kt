/*
 * Holds a driver record that Gson maps from snake_case JSON keys, and answers two validity checks
 * against the device clock. Both checks compare stored dates with System.currentTimeMillis(), so
 * those dates must be epoch milliseconds for the results to be meaningful.
 */
package co.weldadex.mmdriver.commons.model

import com.google.gson.annotations.SerializedName

data class DriverBean(

    @SerializedName("id")
    val id: Long,

    @SerializedName("uuid")
    val uuid: String,

    @SerializedName("first_name")
    val firstName: String,

    @SerializedName("last_name")
    val lastName: String,

    @SerializedName("license_expiry_date")
    val licenseExpiryDate: Long?,

    @SerializedName("driver_type")
    val driverType: String,

    @SerializedName("availability")
    val availability: Boolean,

    @SerializedName("username")
    val username: String,

    @SerializedName("system_id")
    val systemId: String,

    @SerializedName("hub_id")
    val hubId: Long,

    @SerializedName("employment_start_date")
    val employmentStartDate: Long,

    @SerializedName("employment_end_date")
    val employmentEndDate: Long?,

    ) {

    fun isActiveEmployment(): Boolean {
        val currentDate = System.currentTimeMillis()
        // Start is inclusive and end exclusive, and a null end date means no end. For example,
        // start 1000, end null and now 5000 gives true, while an end of exactly 5000 gives false.
        return (employmentStartDate <= currentDate && currentDate < (employmentEndDate ?: Long.MAX_VALUE))
    }

    fun isActiveLicense(): Boolean {
        val currentDate = System.currentTimeMillis()
        // A null expiry date falls back to 0, so a driver with no expiry date counts as having no
        // active license.
        return currentDate < (licenseExpiryDate ?: 0L)
    }

}
