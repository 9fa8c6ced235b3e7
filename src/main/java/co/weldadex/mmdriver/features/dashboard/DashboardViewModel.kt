/*
 * Loads a driver's pending trips for a window around today, and their in-transit trips, from
 * TripRepository and exposes both as LiveData. fetchTrips posts the sorted pending trips to
 * pendingTrips, and fetchCurrentTrip posts in-transit trips to currentTrip. The sizes of both
 * lists, plus the number of pending trips due today, are merged into counter. filteredTrips
 * recomputes the visible pending list whenever handleFilter changes filterState.
 */
package co.weldadex.mmdriver.features.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import co.weldadex.mmdriver.base.ext.isToday
import co.weldadex.mmdriver.base.ext.isTomorrow
import co.weldadex.mmdriver.base.ext.isYesterday
import co.weldadex.mmdriver.commons.enums.LoadingState
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.repository.TripRepository
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.TimeUtils
import co.weldadex.mmdriver.config.AppConfig
import java.time.LocalDate
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class DashboardViewModel @Inject constructor(
    private val tripRepository: TripRepository,
    private val appConfig: AppConfig
) : ViewModel() {

    /**
     * Gate for fetchTrips. It turns false only after pending trips are posted, so a failed load
     * leaves it true and a later call retries.
     */
    internal var loadFlag: Boolean = true
    internal val pendingTrips = MutableLiveData<List<Trip>>()
    internal val currentTrip = MutableLiveData<List<Trip>>()
    internal val mLoadingState = MutableLiveData<LoadingState>()
    /**
     * handleFilter changes this same SelectedFilter instance and reposts it.
     */
    internal var filterState = MutableLiveData(SelectedFilter(false, false, false))

    private val inProgressCounter: LiveData<Int> = Transformations.map(currentTrip) { it.size }
    private val pendingCounter: LiveData<Int> = Transformations.map(pendingTrips) { it.size }
    /**
     * Counts pending trips that isToday matches for the configured systemId. Like the filter
     * below, it throws if systemId is null.
     */
    private val todayCounter: LiveData<Int> = Transformations.map(pendingTrips) { trips ->
        val systemId = appConfig.systemId!!
        trips.filter { it.isToday(systemId) }.size
    }

    val loadingState: LiveData<LoadingState> = mLoadingState
    val filteredTrips: LiveData<List<Trip>> =
        Transformations.switchMap(filterState) { selectedFilter: SelectedFilter ->
            // With no filter selected, all pending trips are shown
            if ((!selectedFilter.today && !selectedFilter.tomorrow && !selectedFilter.yesterday)) {
                pendingTrips
            } else {
                // Selected days combine with OR: with today and tomorrow checked, a trip due
                // tomorrow is kept and one from yesterday is dropped.
                Transformations.map(pendingTrips) { trips ->
                    val systemId = appConfig.systemId!!
                    trips.filter { trip ->
                        (selectedFilter.today && trip.isToday(systemId)) ||
                                (selectedFilter.tomorrow && trip.isTomorrow(systemId)) ||
                                (selectedFilter.yesterday && trip.isYesterday(systemId))
                    }
                }
            }
        }
    val counter = MediatorLiveData<CounterState>()

    init {
        // Seeds counter with zeros. Each source below writes only its own field into the shared
        // CounterState object and reposts it, so the other two counts carry over.
        counter.postValue(CounterState(0, 0, 0))
        counter.addSource(inProgressCounter) {
            val state = counter.value!!
            state.inProgress = it
            counter.postValue(state)
        }
        counter.addSource(todayCounter) {
            val state = counter.value!!
            state.today = it
            counter.postValue(state)
        }
        counter.addSource(pendingCounter) {
            val state = counter.value!!
            state.pending = it
            counter.postValue(state)
        }
    }

    fun fetchTrips() {
        if (loadFlag) {
            viewModelScope.launch {
                mLoadingState.postValue(LoadingState.LOADING)
                try {
                    val driverId = appConfig.driverId
                    val systemId = appConfig.systemId!!
                    val zoneId = TimeUtils.getZoneFromSystemId(systemId)
                    // Range runs from the start of yesterday to the last second of the seventh day after today
                    val today = LocalDate.now(zoneId).atStartOfDay()
                    val yesterday = today.minusDays(1)
                    // If today is day D, the window runs from D-1 00:00 to D+7 23:59:59, nine
                    // calendar days in all.
                    val endOfWeek = today.plusDays(8).minusSeconds(1)

                    val trips = tripRepository.getPendingTrips(
                        driverId!!,
                        Date.from(yesterday.atZone(zoneId).toInstant()),
                        Date.from(endOfWeek.atZone(zoneId).toInstant())
                    )
                    try {
                        // Trips are sorted by expectedDepartureTime ascending before posting. A
                        // failure here reports ERROR and keeps loadFlag true.
                        pendingTrips.postValue(trips.data.sortedBy { it.expectedDepartureTime })
                        mLoadingState.postValue(LoadingState.SUCCESS)
                        loadFlag = false
                    } catch (e: Exception) {
                        Timber.d(e)
                        mLoadingState.postValue(LoadingState.ERROR)
                    }
                } catch (e: Exception) {
                    Timber.d(e)
                    mLoadingState.postValue(LoadingState.ERROR)
                }
            }
        }
    }

    /**
     * Reopens the gate so fetchTrips launches a new load even after an earlier success.
     */
    fun reloadPendingTrips() {
        loadFlag = true
        fetchTrips()
    }

    fun handleFilter(filterEnum: FilterEnum, isChecked: Boolean) {
        val value = filterState.value

        // Only the matching day flag changes. Any other FilterEnum value leaves filterState
        // untouched.
        return when (filterEnum) {
            FilterEnum.TODAY -> {
                value?.today = isChecked
                filterState.postValue(value)
            }
            FilterEnum.TOMORROW -> {
                value?.tomorrow = isChecked
                filterState.postValue(value)
            }
            FilterEnum.YESTERDAY -> {
                value?.yesterday = isChecked
                filterState.postValue(value)
            }
            else -> {
            }
        }
    }

    /**
     * Each call builds a new LiveData whose block runs once observed. It emits loading, then
     * success after also posting the list to currentTrip, which drives the inProgress count. On
     * failure it emits an error carrying the exception message or a fallback text, and currentTrip
     * keeps its old value.
     */
    fun fetchCurrentTrip(): LiveData<Resource<List<Trip>>> =
        liveData {
            emit(Resource.loading(null))
            try {
                val trips = tripRepository.getInTransitTrips(appConfig.driverId!!)
                currentTrip.postValue(trips.data)
                emit(Resource.success(trips.data))
            } catch (e: Exception) {
                emit(
                    Resource.error(
                        null,
                        e.message ?: "Unknown Error"
                    )
                )
            }
        }

    /**
     * Fields are var so each counter source can update one count in place.
     */
    data class CounterState(
        var inProgress: Int,
        var pending: Int,
        var today: Int,
    )

    /**
     * All three false means no filter, and every pending trip is shown.
     */
    data class SelectedFilter(
        var today: Boolean,
        var tomorrow: Boolean,
        var yesterday: Boolean,
    )
}
