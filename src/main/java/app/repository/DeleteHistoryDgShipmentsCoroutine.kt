/*
 * Suspending wrapper that runs the DAO's history deletion on the IO dispatcher.
 */
package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DgShipmentLocalRepositoryImpl.deleteHistoryDgShipments() = withContext(Dispatchers.IO) {
    this@deleteHistoryDgShipments.dgShipmentDao.deleteHistory()
}
