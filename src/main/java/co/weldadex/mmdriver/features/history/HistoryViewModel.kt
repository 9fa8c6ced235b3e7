package co.weldadex.mmdriver.features.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.repository.TripRepository
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.TimeUtils
import co.weldadex.mmdriver.config.AppConfig
import `j$`.time.LocalDate
import `j$`.time.LocalTime
import `j$`.util.DesugarDate
import javax.inject.Inject

class HistoryViewModel @Inject constructor(
    private val tripRepository: TripRepository,
    private val appConfig: AppConfig
) : ViewModel() {

    val inCompleteTripsCounter = MutableLiveData(0)

    fun fetchCompletedTrips(): LiveData<Resource<List<Trip>>> {
        return liveData {
            emit(Resource.loading(null))

            try {
                val driverId = appConfig.getDriverId()
                val systemId = appConfig.getSystemId()
                val timezone = TimeUtils.getZoneFromSystemId(systemId!!)
                // Range covers the last 7 days up to the end of today in the driver's zone
                val startOfDay = LocalDate.now(timezone).atStartOfDay()
                val endOfDay = LocalDate.now(timezone).atTime(LocalTime.MAX).atZone(timezone).toInstant()
                val startTimestamp = startOfDay.minusDays(7).atZone(timezone).toInstant()

                val response = tripRepository.getCompletedTrips(
                    driverId!!,
                    DesugarDate.from(startTimestamp),
                    DesugarDate.from(endOfDay)
                )
                val trips = response.data.sortedByDescending { it.completionTime }
                emit(Resource.success(trips))
            } catch (e: Exception) {
                emit(Resource.error(null, e.message ?: "Unknown error"))
            }
        }
    }

    fun fetchIncompleteTrip(): LiveData<Resource<List<Trip>>> {
        return liveData {
            emit(Resource.loading(null))

            try {
                val response = tripRepository.getArrivedTrips(appConfig.getDriverId()!!)
                val trips = response.data.sortedBy { it.expectedArrivalTime }
                inCompleteTripsCounter.postValue(trips.size)
                emit(Resource.success(trips))
            } catch (e: Exception) {
                emit(Resource.error(null, e.message ?: "Unknown error"))
            }
        }
    }

    fun increaseInCompleteTripsCounter() = inCompleteTripsCounter.postValue(inCompleteTripsCounter.value?.plus(1))

    fun decreaseInCompleteTripsCounter() {
        val count = inCompleteTripsCounter.value ?: 0
        if (count > 0) {
            inCompleteTripsCounter.postValue(count - 1)
        }
    }
}
