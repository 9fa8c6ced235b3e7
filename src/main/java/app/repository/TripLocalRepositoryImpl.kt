/*
 * Serves trip queries from the local trip DAO, converting between stored entities and Trip models;
 * each method moves to the IO dispatcher before it touches the DAO.
 */
package app.repository

import app.api.TripQueryApi
import app.dao.TripDao
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.database.entity.TripEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TripLocalRepositoryImpl(
    private val tripDao: TripDao
):TripQueryApi {
    override suspend fun getTrip(shipmentId: Long): Trip? = withContext(Dispatchers.IO){
        val localTrip = tripDao.getById(shipmentId)
        // The lookup is keyed by shipment id; a missing row yields null rather than an exception.
        if(localTrip != null) return@withContext Trip(localTrip) else return@withContext null
    }

    /**
     * Inserts one entity per trip in list order; an empty list writes nothing.
     */
    override suspend fun saveTrips(trips: List<Trip>) = withContext(Dispatchers.IO){
        trips.forEach { trip ->
            tripDao.insert(TripEntity(trip))
        }
    }

    override suspend fun getTrips(): List<Trip>? = withContext(Dispatchers.IO){
        val localTrips = tripDao .getAll()
        // A null result from the DAO stays null instead of becoming an empty list.
        localTrips?.map { Trip(it) }
    }

    override suspend fun getTripsByRange(
        fromDate: Long,
        toDate: Long
    ): List<Trip>? = withContext(Dispatchers.IO){
        val localTrips = tripDao.getByDateRange(fromDate, toDate)
        localTrips?.map { Trip(it) }
    }

    /**
     * Only calls deleteAll, which removes every stored trip.
     */
    override suspend fun saveTrip() = withContext(Dispatchers.IO){
        tripDao.deleteAll()
    }
}
