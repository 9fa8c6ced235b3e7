/*
 * Suspending wrapper that runs the DAO's driver-shipment deletion on the IO dispatcher.
 */
package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DgShipmentLocalRepositoryImpl.deleteDriverDgShipments() = withContext(Dispatchers.IO) {
    this@deleteDriverDgShipments.dgShipmentDao.deleteDriverShipments()
}
