/*
 * Models a driver record from the API, with date checks against the current epoch-millisecond
 * clock and a wrapper for a single-driver response.
 */
package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep

@Keep
data class Driver(
    val id: Long,
    val uuid: String,
    val firstName: String,
    val lastName: String,
    val licenseNumber: String,
    val licenseExpiryDate: Long?,
    val driverType: String,
    val driverTypeId: Long,
    val availability: Boolean,
    val username: String,
    val systemId: String,
    val hubId: Long,
    val employmentStartDate: Long,
    val employmentEndDate: Long?,
    var localUpdatedAt: Long? = null
) {

    fun isActiveEmployment(): Boolean {
        val currentTime = System.currentTimeMillis()
        // Start is inclusive and end exclusive; a null end date means employment never ends.
        return employmentStartDate <= currentTime &&
                currentTime < (employmentEndDate ?: Long.MAX_VALUE)
    }

    fun isActiveLicense(): Boolean {
        val currentTime = System.currentTimeMillis()
        // A null expiry falls back to 0, so a driver without one always reads as expired.
        return currentTime < (licenseExpiryDate ?: 0L)
    }

    data class DriverResponse(
        val nv: Boolean,
        val data: Data
    )

    data class Data(
        val driver: Driver
    )
}
