/*
 * Empties the trip, sync and shipment tables on the IO dispatcher, one after another in that
 * order; if one clear throws, the later ones don't run.
 */
package app.repository

import app.api.ApiCall
import app.dao.ShipmentDao
import app.dao.SyncDao
import app.dao.TripDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DbRepositoryImpl(
    private val tripDao: TripDao,
    private val driverDao: SyncDao,
    private val dgShipmentDao: ShipmentDao
) : ApiCall {
    override suspend fun clearAllTables() {
        withContext(Dispatchers.IO) {
            tripDao.clear()
            driverDao.clear()
            dgShipmentDao.clear()
        }
    }
}
