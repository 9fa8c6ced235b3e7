/*
 * Runs the DAO's deleteBefore on the IO dispatcher, passing the current epoch milliseconds as the
 * cutoff.
 */
package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DgShipmentLocalRepositoryImpl.deleteAllAfter8Days() = withContext(Dispatchers.IO) {
    this@deleteAllAfter8Days.dgShipmentDao.deleteBefore(System.currentTimeMillis())
}
