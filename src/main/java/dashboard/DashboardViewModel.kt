/*
 * Loads a driver's trips for yesterday, today and tomorrow, from local storage while the last
 * dashboard sync is recent enough and from the server otherwise, and exposes them as LiveData
 * filtered by the selected days. fetchTrips fills trips and drives loadingState, while mergeTrips
 * fills dgTrips from the server's list plus a given list. storeToLocal writes both lists only once
 * tripsFetched and tripsSynced are both true, so it has to run after both loads. counterState
 * combines the sizes of these lists with a DG shipment count that fetchDgShipmentsCount reads
 * locally or from the server. setFilter and the counterState handlers change the current instance
 * in place and set or post it again.
 */
package dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.api.DgApi
import app.api.DgShipmentApi
import app.api.SessionState
import app.api.TripApi
import app.api.TripQueryApi
import prefs.AppPreferences
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.Status
import co.weldadex.mmdriver.commons.utils.TimeUtils
import app.ui.isDepartureToday
import api.call.ApiResult
import co.weldadex.mmdriver.commons.enums.LoadingState
import co.weldadex.mmdriver.commons.model.request.DgShipmentsRequest
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.base.ext.isTomorrow
import co.weldadex.mmdriver.base.ext.isYesterday
import co.weldadex.mmdriver.features.dashboard.FilterEnum
import java.time.LocalDate
import java.util.Date
import kotlinx.coroutines.launch

class DashboardViewModel(
		val tripRepository: TripApi,
		val dgRepository: DgApi,
		val appConfig: AppPreferences,
		val tripLocalRepository: TripQueryApi,
		val remoteConfigRepository: SessionState,
		val dashboardConfig: DashboardConfig,
		val dgShipmentLocalRepository: DgShipmentApi,
) : ViewModel() {
	/**
	 * Mutable set of day flags read by selectedFilterLiveData; equality compares the three flags,
	 * and the hash of today and yesterday set is 31*(31*1+0)+1 = 962.
	 */
	class SelectedFilter {
		var today = false
		var tomorrow = false
		var yesterday = false
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is SelectedFilter) return false
			if (today != other.today) return false
			if (tomorrow != other.tomorrow) return false
			if (yesterday != other.yesterday) return false
			return true
		}

		override fun hashCode(): Int {
			var result = if (today) 1 else 0
			result = 31 * result + (if (tomorrow) 1 else 0)
			result = 31 * result + (if (yesterday) 1 else 0)
			return result
		}

		override fun toString(): String {
			return "SelectedFilter(today=$today, tomorrow=$tomorrow, yesterday=$yesterday)"
		}
	}

	/**
	 * The first three counts are var so the counterState handlers can change them in place, while
	 * dgCount changes only by building a new instance.
	 */
	class CounterState(
			var inProgress: Int,
			var pending: Int,
			var todayCount: Int,
			val dgCount: Int
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is CounterState) return false
			if (inProgress != other.inProgress) return false
			if (pending != other.pending) return false
			if (todayCount != other.todayCount) return false
			if (dgCount != other.dgCount) return false
			return true
		}

		override fun hashCode(): Int {
			var result = inProgress
			result = 31 * result + pending
			result = 31 * result + todayCount
			result = 31 * result + dgCount
			return result
		}

		override fun toString(): String {
			return "CounterState(inProgress=$inProgress, pending=$pending, today=$todayCount, dgCount=$dgCount)"
		}
	}

	/**
	 * Set by fetchTrips once trips are loaded; storeToLocal writes nothing until this and
	 * tripsSynced are both true.
	 */
	var tripsFetched = false
	/**
	 * Set by mergeTrips after a successful server call; it also lets a fetchTrips that finds fresh
	 * local data clear dashboardConfig.reload.
	 */
	var tripsSynced = false
	val trips = MutableLiveData<List<Trip>>()
	val dgTrips = MutableLiveData<List<Trip>>()
	val loadingState = MutableLiveData<LoadingState>()
	val selectedFilter = MutableLiveData(SelectedFilter())
	val loadingStateLiveData: MutableLiveData<LoadingState> = loadingState
	/**
	 * True only while loadingState holds LOADING; a null value or any other state maps to false.
	 */
	val loading: LiveData<Boolean> = loadingState.map { it == LoadingState.LOADING }
	/**
	 * With no day flag set this is trips itself; otherwise it is a filtered view of trips.
	 * getSystemId() is asserted non-null, so a missing system id throws when the list changes.
	 */
	val selectedFilterLiveData: LiveData<List<Trip>> = selectedFilter.switchMap { selectedFilter ->
		if (!selectedFilter.today && !selectedFilter.tomorrow && !selectedFilter.yesterday) trips
		else trips.map { list ->
			val systemId = appConfig.getSystemId()!!
			// A trip is kept when it matches any selected day.
			list.filter { trip ->
				(selectedFilter.today && isDepartureToday(trip, systemId)) ||
						(selectedFilter.tomorrow && trip.isTomorrow(systemId)) ||
						(selectedFilter.yesterday && trip.isYesterday(systemId))
			}
		}
	}

	/**
	 * The chip's day relative to today: -1 is yesterday, 0 is today, 1 is tomorrow. Exactly that
	 * day is selected.
	 */
	var dayOffset: Int = 0
		set(value) {
			// Each call changes the shared SelectedFilter at once and posts it, so posts that
			// arrive before the main thread runs are delivered once, with all three flags already
			// set.
			field = value
			setFilter(FilterEnum.YESTERDAY, value == -1)
			setFilter(FilterEnum.TODAY, value == 0)
			setFilter(FilterEnum.TOMORROW, value == 1)
		}
	/**
	 * Starts at all zeros so every handler below has an instance to update; each handler changes
	 * that instance and sets it again to notify observers.
	 */
	val counterState = MediatorLiveData<CounterState>().apply {
		val dgCountLiveData = dgTrips.map { it.size }
		val tripStateCount = trips.map { it.size }
		val tripDateCount =
				trips.map { list ->
					val systemId = appConfig.getSystemId()!!
					list.count { isDepartureToday(it, systemId) }
				}
		this.value = CounterState(0, 0, 0, 0)
		// The dgTrips size is stored in inProgress and the trips size in pending, while todayCount
		// counts the trips that depart today in the system's zone.
		this.addSource(dgCountLiveData) { this.value = this.value!!.apply { inProgress = it } }
		this.addSource(tripDateCount) { this.value = this.value!!.apply { todayCount = it } }
		this.addSource(tripStateCount) { this.value = this.value!!.apply { pending = it } }
		// Runs only when the dangerousGoods flag is on: it reads the DG count and installs a new
		// CounterState that keeps the other three counts.
		if (remoteConfigRepository.getFeatureFlag(appConfig.getSystemId()).dangerousGoods) viewModelScope.launch {
			var count = fetchDgShipmentsCount(false)
			val counter =
					if (this@apply.value == null) CounterState(0, 0, 0, count)
					else with(this@apply.value!!) {
						CounterState(inProgress, pending, todayCount, count)
					}
			this@apply.value = counter
		}
	}

	/**
	 * Refreshes the local DG store, then counts shipments for the driver name. With dgChannel
	 * false and a local list present, the local count is returned while the current time is before
	 * LAST_DG_DRIVER_SYNC plus remoteConfigRepository.getDriverId(); otherwise the server is
	 * asked. A null local list counts as 0 and always goes to the server.
	 */
	suspend fun fetchDgShipmentsCount(dgChannel: Boolean): Int {
		dgShipmentLocalRepository.updateDgShipment()
		val request = DgShipmentsRequest(transitBy = appConfig.getDriverName())
		val dgShipmentLocal = dgShipmentLocalRepository.getDgShipmentList(request)
		val dgDrivers = dgShipmentLocal?.size ?: 0
		if (!dgChannel && dgShipmentLocal != null
			&& System.currentTimeMillis() < appConfig.sharedPref.getLong("LAST_DG_DRIVER_SYNC") + remoteConfigRepository.getDriverId()
		) return dgDrivers
		val synced = dgRepository.getDgShipments(request)
		if (synced is ApiResult.Success) {
			val data = synced.body?.data
			// Stores the server list and stamps the sync time, which reopens the local-only window
			// checked above.
			dgShipmentLocalRepository.submitDgShipments(data)
			appConfig.sharedPref.putLong(
					"LAST_DG_DRIVER_SYNC",
					Date().time
			)
			// Prefers the server's list size; falls back to the local list size when the server
			// sends no list. A failed call also returns the local size.
			return synced.body?.data?.size ?: dgDrivers
		}
		return dgDrivers
	}

	/**
	 * Asks the server for trips, puts its list followed by dgList into dgTrips, marks tripsSynced
	 * and tries storeToLocal. Errors return Status.ERROR with a fallback message: ApiError carries
	 * null data, and UnknownError carries the throwable.
	 */
	suspend fun mergeTrips(
			dgList: List<Trip>?
	): Resource<Any?> {
		TimeUtils.getZoneFromSystemId(appConfig.getSystemId()!!)

		return when (val res = tripRepository.submitTripStatus(
				appConfig.getDriverId()
		)) {
			is ApiResult.Success -> {
				val successResult = res.body
				val concatenatedList = mutableListOf<Trip>().apply {
					addAll(successResult?.data.orEmpty())
					addAll(dgList.orEmpty())
				}
				this.dgTrips.value = concatenatedList
				tripsSynced = true
				storeToLocal()
				Resource(
						Status.SUCCESS,
						concatenatedList,
						null
				)
			}

			is ApiResult.ApiError -> {
				val errorMessage =
						res.body?.error?.message ?: "Unknown Error"
				Resource(
						Status.ERROR,
						null,
						errorMessage
				)
			}

			is ApiResult.UnknownError -> {
				val errorMessage =
						res.error?.message ?: "Unknown Error"
				Resource(
						Status.ERROR,
						res.error,
						errorMessage
				)
			}
		}
	}

	/**
	 * Emits SUCCESS with the current dgTrips whenever that list holds any trip, ignoring error and
	 * message; only an empty or null list emits ERROR with them.
	 */
	suspend fun emitResult(
			resource: LiveDataScope<Resource<Any?>>,
			error: Throwable?,
			message: String?
	) {
		dgTrips.value.let {
			if (it.isNullOrEmpty())
				resource.emit(
						Resource(
								Status.ERROR,
								error,
								message ?: "Unknown Error"
						)
				)
			else
				resource.emit(
						Resource(
								Status.SUCCESS,
								it,
								null
						)
				)
		}
	}

	/**
	 * On success trips is replaced by the sorted server list, or by null when the body has no
	 * data, and loading ends in SUCCESS.
	 */
	suspend fun loadTripsByDate(fromDate: Date, toDate: Date) {
		when (val res = tripRepository.updateTripDates(
				appConfig.getDriverId(),
				fromDate,
				toDate
		)) {
			is ApiResult.Success -> {
				val value = res.body
				trips.value = value?.data?.sortedWith(TripDepartureComparator())
				loadingState.postValue(LoadingState.SUCCESS)
			}

			is ApiResult.ApiError,
			is ApiResult.UnknownError -> {
				// A failed call keeps whatever trips holds and reports ERROR only if that is empty
				// or null, so cached trips stay shown.
				updateLoadingState()
			}
		}

	}

	private fun updateLoadingState() {
		val tripsList = this.trips.value
		if (tripsList.isNullOrEmpty()) {
			this.loadingState.postValue(LoadingState.ERROR)
		} else {
			this.loadingState.postValue(LoadingState.SUCCESS)
		}
	}

	fun fetchTrips() {

		// Zeroes the stored sync time that the freshness check below adds its window to.
		if (dashboardConfig.forceServerReload) {
			appConfig.setLastDashboardSync(0L)
		}
		if (!dashboardConfig.reload) {
			return
		}
		viewModelScope.launch {
			loadingState.postValue(LoadingState.LOADING)
			tripsFetched = false
			val currentSystem = TimeUtils.getZoneFromSystemId(appConfig.getSystemId()!!)
			// The range runs from yesterday 00:00 to tomorrow 23:59:59 in the system's zone: with
			// today as day D, the start is D-1 at midnight and the end is D+2 at midnight minus
			// one second.
			val today = LocalDate.now(currentSystem).atStartOfDay()
			val startDate = Date.from(today.minusDays(1).atZone(currentSystem).toInstant())
			val endDate = Date.from(
					today.plusDays(2)
							.minusSeconds(1)
							.atZone(currentSystem).toInstant()
			)

			val localData = tripLocalRepository.getTripsByRange(
					startDate.time,
					endDate.time
			) ?: listOf()

			trips.value = localData
			// Cached trips are shown as loaded unless a server reload is forced.
			if (dashboardConfig.forceServerReload.not() && localData.isNotEmpty()) {
				loadingState.postValue(LoadingState.SUCCESS)
			}
			// Local data counts as fresh while now is at most LAST_DASHBOARD_SYNC plus
			// getSessionId(); the server is then skipped, and reload is cleared only if mergeTrips
			// has already synced.
			if (!localData.isNullOrEmpty()
				&& System.currentTimeMillis() <= appConfig.sharedPref.getLong("LAST_DASHBOARD_SYNC") + remoteConfigRepository.getSessionId()
			) {
				loadingState.postValue(LoadingState.SUCCESS)
				tripsFetched = true
				if (tripsSynced)
					dashboardConfig.reload = false
				return@launch
			}
			// Reached with empty local data or a stale sync; storeToLocal then writes only if
			// mergeTrips has also succeeded.
			loadTripsByDate(startDate, endDate)
			tripsFetched = true
			storeToLocal()
		}
	}

	/**
	 * Changes the current filter and posts the same instance; filters other than the three days
	 * are ignored, and a null current value is posted as null.
	 */
	fun setFilter(filter: FilterEnum, selected: Boolean) {
		val currentFilter = this.selectedFilter.value
		when (filter) {
			FilterEnum.TODAY -> {
				currentFilter?.today = selected
				this.selectedFilter.postValue(currentFilter)
			}
			FilterEnum.TOMORROW -> {
				currentFilter?.tomorrow = selected
				this.selectedFilter.postValue(currentFilter)
			}
			FilterEnum.YESTERDAY -> {
				currentFilter?.yesterday = selected
				this.selectedFilter.postValue(currentFilter)
			}
			else -> {
			}
		}
	}

	/**
	 * Lets the next fetch reload the trips, which go to the server once the sync interval has
	 * passed, and fetches the DG count from the server.
	 */
	fun refresh() {
		dashboardConfig.reload = true
		fetchTrips()
		if (remoteConfigRepository.getFeatureFlag(appConfig.getSystemId()).dangerousGoods) viewModelScope.launch {
			val count = fetchDgShipmentsCount(true)
			// counterState.value is set at construction, so the !! finds an instance; only dgCount
			// is replaced.
			counterState.value = with(counterState.value!!) { CounterState(inProgress, pending, todayCount, count) }
		}
	}

	/**
	 * The trips in progress: the stored ones first, then the server's, as FetchCurrentTrip emits
	 * them.
	 */
	fun fetchCurrentTrip(refresh: Boolean): LiveData<Resource<Any?>> = liveData { fetchCurrentTrip(this, refresh) }

	/**
	 * Runs only after both a trip fetch and a server sync, with both lists present. It clears both
	 * reload flags, saves dgTrips and then trips, and records the current time through
	 * setLastDashboardSync.
	 */
	suspend fun storeToLocal() {
		if (!tripsSynced || !tripsFetched || dgTrips.value == null || trips.value == null) return
		dashboardConfig.reload = false
		dashboardConfig.forceServerReload = false
		tripLocalRepository.saveTrip()
		tripLocalRepository.saveTrips(dgTrips.value!!)
		tripLocalRepository.saveTrips(trips.value!!)
		appConfig.setLastDashboardSync(Date().time)

	}
}
