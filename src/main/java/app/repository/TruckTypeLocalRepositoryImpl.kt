/*
 * Stores truck types in a local table through TruckTypeDao, running every DAO call on
 * Dispatchers.IO. saving turns each TruckType into an entity stamped with the save time, reading
 * maps stored entities back, and syncing empties the table.
 */
package app.repository

import app.api.TruckTypeApi
import app.dao.TruckTypeDao
import co.weldadex.mmdriver.commons.model.TruckType
import co.weldadex.mmdriver.database.entity.TruckTypeEntity
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TruckTypeLocalRepositoryImpl(private val truckTypeDao: TruckTypeDao) :
    TruckTypeApi {
    private val dispatcher: CoroutineDispatcher

    init {
        dispatcher = Dispatchers.IO
    }

    override suspend fun saveTruckTypes(list: List<TruckType>?) {
        // A null list returns without touching the table, and an empty list writes nothing.
        if (list == null) return
        withContext(dispatcher) {
            for (truckType in list) truckTypeDao.insert(
                TruckTypeEntity(
                    truckType.id,
                    truckType.truckType
                ).apply { localUpdatedAt = Date().time }
            )
        }
    }

    override suspend fun getTruckTypes(): List<TruckType>? {
        return withContext(dispatcher) {
            // If the DAO yields null, that null is returned as is rather than an empty list.
            truckTypeDao.all
                ?.map { entity -> TruckType(entity.id, entity.truckType) }
        }
    }

    override suspend fun syncTruckTypes() {
        withContext(dispatcher) { truckTypeDao.clear() }
    }
}
