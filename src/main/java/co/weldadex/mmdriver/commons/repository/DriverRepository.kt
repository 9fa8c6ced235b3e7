/*
 * Declares suspending driver lookups: one driver by id, in two variants returning
 * Driver.DriverResponse, or many by an id list in one DriversResponse.
 */
package co.weldadex.mmdriver.commons.repository

import co.weldadex.mmdriver.commons.model.response.Driver
import co.weldadex.mmdriver.commons.model.response.DriversResponse

interface DriverRepository {
    suspend fun getDriverDetail(driverId: Long): Driver.DriverResponse
    suspend fun getDriverDetailWithUrl(driverId: Long): Driver.DriverResponse
    suspend fun getDriversByIds(driverIds: List<Long>): DriversResponse
}
