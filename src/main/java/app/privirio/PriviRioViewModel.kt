/*
 * Holds the state of a trip-departure screen: the current trip, three queues of scan ids, a
 * selected index, and loading and submit-enabled flags. Departure runs through
 * loopVanInboundBatch. It sends scans to assignTripDriver in batches and removes the sent items
 * from the front of the queues after each success. It recurses until all three queues are empty,
 * then calls departTrip. departTrip calls arriveAtTrip and maps the outcome into a
 * TripDepartResult, decoding a JSON array of driver conflicts into names through driverNamesById.
 * setLoading keeps submitEnabled in step with loading and selectedIndex.
 */
package app.privirio

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import api.call.ApiResult
import app.api.HubApi
import app.api.SessionState
import app.api.TripApi
import app.monitoring.CrashReporter
import app.tripdetail.TripDetailViewModel
import app.ui.setValueOnMainThread
import app.ui.takeFirst
import co.weldadex.mmdriver.commons.utils.JsonUtil
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.entity.TripDepartErrorMessage
import co.weldadex.mmdriver.commons.entity.TripDepartResult
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.model.shared.TripDriver
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dashboard.DashboardConfig
import prefs.AppPreferences
import java.io.IOException

class PriviRioViewModel(
    val tripRepository: TripApi,
    val sortRepository: HubApi,
    val appConfig: AppPreferences,
    val dashboardConfig: DashboardConfig,
    val firebaseWrapper: CrashReporter,
    val remoteConfigRepository: SessionState
) : ViewModel() {


    /**
     * Read by driverNamesById to resolve driver names, and by SubmitTruckUtilizationCoroutine,
     * which emits nothing while this is null.
     */
    var trip: Trip? = null

    /**
     * Scan-id queues consumed from the front by loopVanInboundBatch: batch scans fill each batch
     * first, then inbound, then outbound scans fill the capacity left over.
     */
    var batchScans = ArrayList<Long>()
    var inboundScans = ArrayList<Long>()
    var outboundScans = ArrayList<Long>()
    /**
     * -1 means nothing is selected, and submit stays disabled until it rises above -1; it is also
     * sent as the status value to updateTripStatus.
     */
    var selectedIndex = -1
    val submitEnabled = MutableLiveData(false)
    val loading = MutableLiveData(false)
    var isDeparting = false
    var isUpdated = false

    fun setLoading(isLoading: Boolean) {
        loading.setValueOnMainThread(isLoading)
        updateSubmitEnabled()
    }

    fun updateSubmitEnabled() {
        // Assigns value directly, which LiveData permits only on the main thread.
        submitEnabled.value = selectedIndex > -1 && loading.value != true
    }

    fun checkDistanceToOriginHub(hubId: Long, location: Location): LiveData<Resource<Double?>> =
        liveData { calculateDistanceToOriginHub(this, this@PriviRioViewModel, hubId, location) }

    fun submitTruckUtilization(): LiveData<Resource<Any>> =
        liveData { SubmitTruckUtilizationCoroutine(this@PriviRioViewModel).submit(this) }

    suspend fun departTrip(
            tripId: Long,
            originHubId: Long,
            currentLocation: Location?,
            currentAddressLocation: Double?
    ): TripDepartResult {
        isDeparting = false
        setLoading(true)

        // Falls back to "sg" when no system id is stored.
        val systemId = appConfig.getSystemId() ?: "sg"
        val tripErrorResult = tripRepository.arriveAtTrip(tripId, originHubId, systemId, false, currentLocation, currentAddressLocation)
        tripErrorResult.let { apiResult ->
            return when (apiResult) {
                is ApiResult.Success -> {
                    // On success, flags the dashboard for a forced server reload and zeroes the
                    // last-sync time.
                    dashboardConfig.reload = true
                    dashboardConfig.forceServerReload = true
                    appConfig.setLastDashboardSync(0L)

                    setLoading(false)
                    // A success without a body is still reported as an "UNKNOWN" error.
                    if (apiResult.body == null) {
                        TripDepartResult.Error(emptyList(), "UNKNOWN")
                    } else
                        TripDepartResult.Success(apiResult.body)

                }

                is ApiResult.ApiError -> {
                    setLoading(false)

                    val errorResponse = apiResult.body
                    return try {
                        // A missing message becomes empty here and is reported as "Unknown Error"
                        // unless it is a JSON array.
                        var errorMessage: String = errorResponse?.error?.message ?: ""

                        // Unescapes quotes so an escaped array parses, e.g. [{\"trip\":…}] becomes
                        // [{"trip":…}].
                        errorMessage = errorMessage.replace("\\\"", "\"")

                        if (!errorMessage.startsWith("[")) {// a list of trip errors comes as a JSON array
                            TripDepartResult.Error(emptyList(), errorMessage.ifEmpty { "Unknown Error" })

                        } else {
                            // A parse failure, or a null gson, lands in the catch below and
                            // returns the raw message.
                            val messages: Array<TripDepartErrorMessage> = JsonUtil.gson!!.fromJson(errorMessage, Array<TripDepartErrorMessage>::class.java)
                            val dataEntries: List<TripDepartErrorMessage> = messages.toList()

                            // Ids from all entries are pooled; duplicates are kept, which is
                            // harmless because they only serve as lookup keys.
                            val allDriverIds = ArrayList<Long>()

                            dataEntries.forEach {
                                allDriverIds.addAll(it.driverIds)
                            }

                            val driverNames = driverNamesById(allDriverIds)
                            // Reported when no pooled id matches a driver on the current trip,
                            // including when trip is null.
                            if (driverNames.isEmpty()) {
                                TripDepartResult.Error(emptyList(), "EMPTY DRIVER")
                            } else {
                                TripDepartResult.Error(
                                        dataEntries.map {
                                            // Each entry becomes its drivers' names joined by ",
                                            // ", with ids unknown on this trip dropped, paired
                                            // with that entry's trip; ids [5, 9] with only 5 named
                                            // "A" give "A".
                                            TripDetailViewModel.ErrorWrapper(it.driverIds.mapNotNull { driverNames[it] }.joinToString(", "), it.trip)
                                        },
                                        "STILL IN TRIP"
                                )
                            }

                        }
                    } catch (e: Exception) {
                        // Any exception while decoding falls back to the server's raw message.
                        TripDepartResult.Error(emptyList(), errorResponse?.error?.message
                                ?: "Unknown Error")
                    }
                }

                is ApiResult.UnknownError -> {
                    setLoading(false)
                    apiResult.error.let { error ->
                        when (error) {
                            is IOException -> {
                                // An IOException is treated as a lost connection.
                                TripDepartResult.NoInternet
                            }
                            else -> {
                                TripDepartResult.Error(emptyList(), "UNKNOWN")
                            }
                        }
                    }

                }
            }
        }

    }

    /**
     * Maps id to name only for drivers of the current trip whose id is listed; a null name becomes
     * "", and a null trip yields an empty map.
     */
    fun driverNamesById(allDriverIds: ArrayList<Long>): HashMap<Long, String> {
        val namesById = hashMapOf<Long, String>()
        trip?.drivers?.forEach {
            if (allDriverIds.contains(it.driverId)) {
                namesById[it.driverId] = it.driverName ?: ""
            }
        }
        return namesById
    }

    suspend fun loopVanInboundBatch(trip: Trip, driver: TripDriver, currentLocation: Location?, currentAddressLocation: Double): TripDepartResult {
        // The value from getVehicleId() is used as the number of scans sent per assignTripDriver
        // call.
        val batchSize = remoteConfigRepository.getVehicleId().toInt()

        val subScans = takeFirst(batchSize, batchScans)
        // With batchSize 10 and 4 batch scans taken, remainingSize is 6; inbound scans are
        // requested for those 6, and outbound scans only for whatever inbound leaves unfilled.
        val remainingSize = batchSize - subScans.size
        val subInboundScans: List<Long?> = if (remainingSize > 0) takeFirst(remainingSize, inboundScans) else emptyList()
        val subOutboundScans: List<Long?> = if (remainingSize > 0 && (remainingSize - (subInboundScans.size)) > 0) takeFirst(remainingSize - subInboundScans.size, outboundScans) else emptyList()

        // Nulls are filtered out, and sets drop duplicate ids within each category.
        val tripAssignmentResults = tripRepository.assignTripDriver(trip.id, trip.originHubId, trip.originHubSystemId, driver, subScans.filterNotNull().toHashSet(), subInboundScans.filterNotNull().toHashSet(), subOutboundScans.filterNotNull().toHashSet())

        return when (tripAssignmentResults) {
            is ApiResult.Success -> {
                // Queues shrink only after a successful call, so on any error the unsent and
                // failed scans stay queued for a retry.
                for (i in 0 until subScans.size) {
                    if (batchScans.isNotEmpty()) batchScans.removeAt(0) else {
                        val message = "scanned batch empty during i: $i iteration. subScanSize: ${subScans.size}. sample subScans: ${subScans.joinToString(", ", "<", ">", 3)}"

                        FirebaseCrashlytics.getInstance().log(message)
                        CrashReporter.logException(Exception("loopVanInboundBatch"))
                        break
                    }
                }

                subInboundScans.forEach { _ ->
                    inboundScans.removeAt(0)
                }

                subOutboundScans.forEach { _ ->
                    outboundScans.removeAt(0)
                }

                // Each recursion makes one more assignTripDriver call; departure happens only once
                // every queue is drained.
                if (batchScans.isEmpty() && inboundScans.isEmpty() && outboundScans.isEmpty())
                    departTrip(trip.id, trip.originHubId, currentLocation, currentAddressLocation)
                else loopVanInboundBatch(trip, driver, currentLocation, currentAddressLocation)
            }
            is ApiResult.ApiError -> {
                setLoading(false)
                TripDepartResult.Error(emptyList(), tripAssignmentResults.body?.error?.message
                        ?: "Unknown Error")
            }
            is ApiResult.UnknownError -> {
                setLoading(false)
                tripAssignmentResults.error.let { error ->
                    when (error) {
                        is IOException -> {
                            TripDepartResult.NoInternet
                        }
                        else -> {
                            // Unlike departTrip, this path reports the exception's own message
                            // when it has one.
                            TripDepartResult.Error(emptyList(), error?.message ?: "Unknown Error")
                        }
                    }
                }
            }
        }
    }
}
