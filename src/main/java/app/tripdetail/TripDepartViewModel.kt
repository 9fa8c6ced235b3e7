/*
 * Builds the scan lists that a trip's departure screen shows, and runs the depart call.
 * Van-inbound, hub-inbound and stay-over shipment scans from a Trip are sorted into result
 * categories according to the trip's status and destination hub. Missing shipments come from a
 * shipment search. Each state change (departing, loading, safety check) calls updateDepartEnabled,
 * which reads the LiveData fields together with the hasLoadedTrip, hasLoadedScans and
 * isPendingTrip flags, so those flags must be set before the state change that recomputes
 * isDepartEnabled. Depart results and their error bodies are mapped into TripDepartResult
 * variants.
 */
package app.tripdetail

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.api.HubApi
import app.api.SessionState
import app.api.ShipmentSearchApi
import app.api.TripApi
import app.api.TripQueryApi
import app.api.TripSafetyApi
import app.ui.setValueOnMainThread
import api.call.ApiResult
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.entity.TripDepartErrorMessage
import co.weldadex.mmdriver.commons.entity.TripDepartResult
import co.weldadex.mmdriver.commons.enums.LoadingState
import co.weldadex.mmdriver.commons.enums.ScanApprovalStatus
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.commons.enums.ShipmentStatus
import co.weldadex.mmdriver.commons.enums.TripShipmentScanStatus
import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.commons.model.request.ShipmentSearchRequest
import co.weldadex.mmdriver.commons.model.response.DataResponse
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.SafetyCheckStatusResponse
import co.weldadex.mmdriver.commons.model.response.ShipmentSearch
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.model.response.TripShipmentScan
import co.weldadex.mmdriver.commons.model.shared.Shipment
import co.weldadex.mmdriver.commons.utils.Resource
import com.google.gson.GsonBuilder
import java.io.IOException
import java.util.TreeSet
import prefs.AppPreferences
import dashboard.DashboardConfig

/**
 * Repositories come in through the constructor. The coroutine helper classes at the bottom of the
 * class are handed this instance, so they work on the same LiveData fields and flags.
 */
class TripDetailViewModel(
    val shipmentRepository: ShipmentSearchApi,
    val tripRepository: TripApi,
    val sortRepository: HubApi,
    val tripLocalRepository: TripQueryApi,
    val remoteConfigRepository: SessionState,
    val safetyCheckRepository: TripSafetyApi,
    val appConfig: AppPreferences,
    val dashboardConfig: DashboardConfig
) : ViewModel() {

    /**
     * Holds the shipments from the search in loadMissingShipments whose status is AT_TRANSIT_HUB,
     * each wrapped as a Missing result.
     */
    val searchShipments = MutableLiveData<List<ShipmentScan>>()

    /**
     * Set by loadMissingShipments from buildScanItems, sorted by shipment id.
     */
    val shipmentScans = MutableLiveData<List<ShipmentScan>>()
    /**
     * These three start as empty lists rather than null, so an observer sees an empty list before
     * any load.
     */
    val hubInboundScans = MutableLiveData<List<ShipmentScan>>(emptyList())
    val stayOverScans = MutableLiveData<List<ShipmentScan>>(emptyList())
    val vanInboundScans = MutableLiveData<List<ShipmentScan>>(emptyList())
    val missingScans = MutableLiveData<List<ShipmentScan>>()
    val loadingState = MutableLiveData<LoadingState>()

    /**
     * Never written directly; updateDepartEnabled recomputes it from the other state.
     */
    val isDepartEnabled = MutableLiveData(false)
    /**
     * True from the start of the depart request until any of its result branches resets it.
     */
    val isDeparting = MutableLiveData(false)

    // Safety check status for pending trips
    val safetyCheckStatus = MutableLiveData<SafetyCheckStatusResponse?>(null)
    /**
     * Posted by buildScanItems, and only for PENDING trips that have at least one scan item.
     */
    val nextTripAnalytics = MutableLiveData<NextTripAnalytics>()
    /**
     * Its size is reported as uniqueNextTripCount; nothing in this class fills it.
     */
    val tripsById = HashMap<Long, Trip>()

    /**
     * Read by getDriverNames to resolve driver ids and by updateDepartEnabled for the PENDING
     * check. When it is null, the status test passes and no names resolve.
     */
    var trip: Trip? = null
    var hasLoadedTrip = false
    var hasLoadedScans = false
    /**
     * Only matters when the trip status is PENDING; when true, depart also needs safety-check
     * approval.
     */
    var isPendingTrip = false


    /**
     * Classifies each hub-inbound scan; the first matching branch wins. Example: trip destination
     * 5, shipment destination 9, dropoff 5 gives AtTransitHub; destination 5 and dropoff 5 gives
     * DestinationReached. A shipment with no shipmentTrip is always NoPath, even when its hubs
     * match.
     */
    fun buildHubInboundScans(trip: Trip): List<ShipmentScan> {
        val hubInboundScans = trip.tripShipmentScans?.filter { it.scanType == ShipmentScanType.SHIPMENT_HUB_INBOUND } ?: emptyList()
        
        return hubInboundScans.map { tripShipmentScan ->
            val shipment = tripShipmentScan.shipmentDetail
            val shipmentTrip = shipment.shipmentTrip
            val scanResult = when {
                shipmentTrip != null -> when {
                    trip.destinationHubId != shipment.destinationHubId && trip.destinationHubId == shipment.dropoffHubId -> {
                        ShipmentScanResult.AtTransitHub(shipment.shipmentId.toString(), shipment.dropoffHubName, shipment)
                    }
                    trip.destinationHubId == shipment.destinationHubId && trip.destinationHubId == shipment.dropoffHubId -> {
                        ShipmentScanResult.DestinationReached(shipment.shipmentId.toString(), shipment.dropoffHubName, shipment)
                    }
                    // A dropOffTripId of 0L means no drop-off trip, so only a real drop-off trip
                    // different from the current trip marks a stay-over.
                    shipmentTrip.currentTripId != shipmentTrip.dropOffTripId && shipmentTrip.dropOffTripId != 0L -> {
                        ShipmentScanResult.StayOver(shipment.shipmentId.toString(), shipment.dropoffHubName, shipment)
                    }
                    // On this trip, with neither a next trip nor a drop-off trip set (both 0L).
                    shipmentTrip.currentTripId == trip.id && shipmentTrip.nextTripId == 0L && shipmentTrip.dropOffTripId == 0L -> {
                        ShipmentScanResult.NoPath(shipment.shipmentId.toString(), shipment)
                    }
                    // Carries the shipment's current trip id so the other trip can be shown.
                    shipmentTrip.currentTripId != trip.id -> {
                        ShipmentScanResult.NotListed(shipment.shipmentId.toString(), shipmentTrip.currentTripId, shipment)
                    }
                    else -> {
                        ShipmentScanResult.Success(shipment.shipmentId.toString())
                    }
                }
                else -> ShipmentScanResult.NoPath(shipment.shipmentId.toString(), shipment)
            }
            ShipmentScan(shipment.shipmentId, scanResult)
        }.sortedWith(ShipmentIdComparator())
    }



    /**
     * Merges van-inbound scans from the stay-over list and from the trip's own scans, then drops
     * shipments that already have a hub-inbound scan. Example: van inbounds for ids 3 and 7 plus a
     * hub inbound for 7 leave only 3.
     */
    fun buildDepartureScans(trip: Trip): List<ShipmentScan> {
        val hubInboundIds = trip.tripShipmentScans?.filter { it.scanType == ShipmentScanType.SHIPMENT_HUB_INBOUND }?.map { it.shipmentDetail.shipmentId } ?: emptyList()

        
        val stayOverVanInbounds = trip.stayOverTripShipments?.filter { scan -> isVanInboundForTrip(scan, trip) } ?: emptyList()
        val tripVanInbounds = trip.tripShipmentScans?.filter { scan -> isVanInboundForTrip(scan, trip) } ?: emptyList()
        
        // A TreeSet without a comparator orders and dedups by TripShipmentScan's own compareTo.
        // Scans that compare equal are kept once, and the first one added, from the stay-over
        // list, wins. Adding elements that are not Comparable throws ClassCastException.
        val uniqueVanInboundScans = TreeSet<TripShipmentScan>().apply {
            addAll(stayOverVanInbounds)
            addAll(tripVanInbounds)
        }
        
        return uniqueVanInboundScans
            .filter { it.shipmentDetail.shipmentId !in hubInboundIds }
            .map { scan -> 
                val shipment = scan.shipmentDetail
                // Every remaining scan is reported as Success, carrying its dropoff hub name and
                // shipment detail.
                ShipmentScan(shipment.shipmentId, ShipmentScanResult.Success(shipment.shipmentId.toString(), shipment.dropoffHubName, shipmentDetail = shipment))
            }
            .sortedBy { it.shipmentId }
    }

    /**
     * True only for van-inbound scans whose dropoff hub is unset (null or 0L) or equal to the
     * trip's destination. Example: destination 5 accepts dropoff null, 0 or 5 and rejects 7.
     */
    private fun isVanInboundForTrip(scan: TripShipmentScan, trip: Trip): Boolean {
        return scan.scanType == ShipmentScanType.SHIPMENT_VAN_INBOUND && 
               (scan.shipmentDetail.dropoffHubId == null || 
                scan.shipmentDetail.dropoffHubId == trip.destinationHubId || 
                scan.shipmentDetail.dropoffHubId == 0L)
    }

    /**
     * With forceDepart, any trip in the local store blocks the request, and the first such trip is
     * returned as HaveActiveTrip. Otherwise the arrive call is made with isVerify set from
     * forceDepart; currentLatitude is passed as location and volumeInCbm as distance. Each
     * returning branch calls setDeparting(false), which recomputes isDepartEnabled.
     */
    suspend fun departTripSuspend(
        tripId: Long,
        hubId: Long,
        forceDepart: Boolean,
        currentLatitude: Location?,
        volumeInCbm: Double?
    ): TripDepartResult {
        // Check for active trips first
        if (forceDepart) {
            val activeTrips = tripLocalRepository.getTrips()
            if (!activeTrips.isNullOrEmpty()) {
                // The reload flag is raised even though no request is sent.
                dashboardConfig.reload = true
                setDeparting(false)
                return TripDepartResult.HaveActiveTrip(activeTrips.first())
            }
        }

        setDeparting(true)

        // A literal system id is used when the preferences hold none.
        val result = tripRepository.arriveAtTrip(
            tripId = tripId,
            hubId = hubId,
            hubSystemId = appConfig.getSystemId() ?: "sg",
            isVerify = forceDepart,
            location = currentLatitude,
            distance = volumeInCbm
        )

        return when (result) {
            is ApiResult.Success -> {
                // Marks the dashboard for a server reload and zeroes the stored last sync time, so
                // later loads are not treated as fresh from the cache.
                dashboardConfig.reload = true
                dashboardConfig.forceServerReload = true
                appConfig.setLastDashboardSync(0)
                setDeparting(false)

                val trip = result.body
                // A success with no body is still returned as an Error with the UNKNOWN code.
                if (trip == null) {
                    TripDepartResult.Error(emptyList(), "UNKNOWN")
                } else  {
                    TripDepartResult.Success(trip)
                }
            }
            is ApiResult.ApiError -> {
                setDeparting(false)

                // A body that is not a DepartErrorResponse, or one with no message, yields an
                // empty message, and the result becomes "Unknown Error".
                val errorBody = result.body as? DepartErrorResponse
                val errorMessage = (errorBody?.error?.message ?: "")
                try {
                    // Turns escaped quotes into plain quotes so an embedded JSON array can be
                    // parsed. Example: [{\"trip\":...}] becomes [{"trip":...}].
                    val msg = errorMessage.replace("\\\"", "\"")
                    if (msg.startsWith("[")) {
                        val errorList = gson.fromJson(msg, Array<TripDepartErrorMessage>::class.java).toList()
                        // Collects the driver ids from every error entry into one list; duplicates
                        // do no harm because the list is only used for contains checks.
                        val pairs = arrayListOf<Long>().apply { errorList.forEach { addAll(it.driverIds) } }

                        val driverNames = getDriverNames(pairs)
                        // When none of the ids match a driver of the current trip, a single EMPTY
                        // DRIVER error is returned instead of the entries.
                        if (driverNames.isEmpty()) return TripDepartResult.Error(emptyList(), "EMPTY DRIVER")

                        return TripDepartResult.Error(
                            errorList.map {
                                // Ids without a known name are dropped, so an entry can end up
                                // with an empty name string. The inner it is the driver id and
                                // shadows the error entry.
                                ErrorWrapper(driverNames = it.driverIds.mapNotNull { driverNames[it] }.joinToString(", "), trip = it.trip) },
                            "STILL IN TRIP"
                        )
                    } else {
                        return TripDepartResult.Error(emptyList(), msg.ifEmpty { "Unknown Error" })
                    }
                } catch (e: Exception) {
                    // When parsing fails, the message is returned as received, without the quote
                    // replacement.
                    return TripDepartResult.Error(emptyList(), errorBody?.error?.message ?: "Unknown Error")
                }
            }
            is ApiResult.UnknownError -> {
                setDeparting(false)
                // Only an IOException maps to NoInternet; every other failure is UNKNOWN.
                if (result.error is IOException) TripDepartResult.NoInternet else TripDepartResult.Error(emptyList(), "UNKNOWN")
            }
        }
    }

    /**
     * Looks the ids up among the current trip's drivers, with a linear contains per driver. A null
     * trip or driver list gives an empty map, and a null name is stored as an empty string.
     */
    fun getDriverNames(driverIds: ArrayList<Long>): HashMap<Long, String> {
        return HashMap<Long, String>().apply {
            trip?.drivers?.forEach { if (driverIds.contains(it.driverId)) { put(it.driverId, it.driverName ?: "") } }
        }
    }

    /**
     * On success, stores the response data and recomputes the depart flag; any other result leaves
     * the previous status in place. The raw result is returned either way. The write uses
     * LiveData.setValue, which is only allowed on the main thread.
     */
    suspend fun getSafetyCheckStatus(tripId: Long): ApiResult<*, *> {
        val result = safetyCheckRepository.updateSafetyCheck(tripId)
        if (result is ApiResult.Success) {
            val response = result.body as? DataResponse<SafetyCheckStatusResponse>
            safetyCheckStatus.value = response?.data
            updateDepartEnabled()
        }
        return result
    }

    /**
     * Enabled only when no depart is running, loading has succeeded and both the trip and its
     * scans are loaded. Example: a PENDING trip with isPendingTrip true and approval null stays
     * disabled; once approval is true it is enabled. A TRANSIT trip skips the approval clause. The
     * write uses setValue, so callers must be on the main thread.
     */
    fun updateDepartEnabled() {
        // A pending trip that needs a safety check stays blocked while the check is not approved
        isDepartEnabled.value = ((isDeparting.value != true)
                && (loadingState.value == LoadingState.SUCCESS)
                && hasLoadedTrip
                && hasLoadedScans
                && ((trip?.status != TripStatus.PENDING) || (!isPendingTrip || safetyCheckStatus.value?.approval == true)))
    }

    /**
     * Recomputes the enabled flag right after the write, so isDeparting and isDepartEnabled change
     * together.
     */
    fun setDeparting(value: Boolean) {
        isDeparting.setValueOnMainThread(value)
        updateDepartEnabled()
    }

    /**
     * Recomputes the enabled flag after the write, like setDeparting; the flags it reads must
     * already be set.
     */
    fun setLoadingState(state: LoadingState) {
        loadingState.setValueOnMainThread(state)
        updateDepartEnabled()
    }

    /**
     * Loads the trip (from the local cache while the dashboard sync is fresh, else from the API)
     * and then its shipment lists; resetUi forces the API.
     */
    fun getTripDetail(tripId: Long, resetUi: Boolean): LiveData<Resource<Trip>> =
        liveData { getTripDetail(this@TripDetailViewModel, tripId, resetUi) }

    suspend fun updateTripStatus(status: TripStatus, trip: Trip) = GetShipmentTripsCoroutine(this, status, trip).run()

    /**
     * The block runs once the returned LiveData gains an active observer, and it emits into that
     * LiveData.
     */
    fun calculateDistance(hubId: Long, location: Location): LiveData<Resource<Double>> =
        liveData { CalculateDistanceCoroutine(this@TripDetailViewModel, hubId, location).run(this) }

    /**
     * The coroutine gets the LiveData scope, so its results are emitted to the caller's observer.
     */
    fun onDepartureTrip(tripId: Long, hubId: Long, location: Location, distance: Double): LiveData<Resource<Any>> =
        liveData { ArriveTripCoroutine(this@TripDetailViewModel, tripId, hubId, location, distance).execute(this) }

    /**
     * Searches shipments on this trip with AT_TRANSIT_HUB or TRANSIT status, but keeps only
     * AT_TRANSIT_HUB ones as Missing results. It also rebuilds the stay-over and scan-item lists
     * and publishes all three before loading is marked SUCCESS. A non-success result or a null
     * body sets ERROR and leaves the lists unchanged.
     */
    suspend fun loadMissingShipments(trip: Trip) {
        val searchRequest = ShipmentSearchRequest(false, false, currentTripId = trip.id, shipmentStatus = listOf("AT_TRANSIT_HUB", "TRANSIT"))
        val shipmentsResult = shipmentRepository.searchShipments(searchRequest)

        if (shipmentsResult is ApiResult.Success<*>) {
            shipmentsResult.body?.let {
                // A cast with as, so a body of any other type throws instead of falling through to
                // ERROR.
                val body = it as ShipmentSearch.ShipmentSearchResponse
                val missingShipments = body.shipments
                        .filter { it.status ==  ShipmentStatus.AT_TRANSIT_HUB}
                        .map { ShipmentScan(it.id, ShipmentScanResult.Missing(it.id.toString(), Shipment(it.destinationHubId, it.destinationHubName, it.destinationHubCountry, null, null, null, it.originHubId, it.originHubName, it.originHubCountry, it.id, it.shipmentTrip, it.status))) }
                        .sortedBy { it.shipmentId }
                // distinctBy keeps the first stay-over entry for each shipment id.
                val stayOver = stayOverShipments(trip).distinctBy { it.shipmentId }.sortedBy { it.shipmentId }
                val scanItems = buildScanItems(trip)
                stayOverScans.setValueOnMainThread(stayOver)
                shipmentScans.setValueOnMainThread(scanItems.sortedBy { it.shipmentId })
                searchShipments.setValueOnMainThread(missingShipments)
                // Set before setLoadingState so the depart check it triggers sees the scans as
                // loaded.
                hasLoadedScans = true
                setLoadingState(LoadingState.SUCCESS)
                return
            }
        }
        setLoadingState(LoadingState.ERROR)
    }

    /**
     * Maps van-inbound scans by trip status. PENDING gives Success, PathError or StatusError from
     * each scan's own status. TRANSIT and ARRIVED compare the shipment's current trip with this
     * trip. Every other status gives an empty list. Hub-inbound scans are used only under ARRIVED,
     * to drop shipments already received.
     */
    fun buildScanItems(trip: Trip): List<ShipmentScan> {
        val vanInbounds = trip.tripShipmentScans?.filter { it.scanType == ShipmentScanType.SHIPMENT_VAN_INBOUND } ?: emptyList()
        val hubInbounds = trip.tripShipmentScans?.filter { it.scanType == ShipmentScanType.SHIPMENT_HUB_INBOUND } ?: emptyList()

        val shipmentScanItems =  when (trip.status) {
            TripStatus.PENDING -> vanInbounds.map { tripShipmentScan ->
                val shipment = tripShipmentScan.shipmentDetail
                val shipmentTripStatus = tripShipmentScan.scanStatus
                val approvalStatus = tripShipmentScan.approvalStatus
                when {
                    // Scans in PENDING, CANCELLED or COMPLETED status fall through to StatusError;
                    // every other status is shown as a scan result.
                    !(shipmentTripStatus == TripShipmentScanStatus.STATUS_PENDING || shipmentTripStatus == TripShipmentScanStatus.STATUS_CANCELLED || shipmentTripStatus == TripShipmentScanStatus.STATUS_COMPLETED) -> {
                        // A PathError needs both NEED_APPROVAL and one of the NO_PATH, NO_SLA or
                        // WRONG_OD statuses; otherwise the scan is shown as Success with "-" when
                        // it has no dropoff hub name.
                        val requiresApproval = approvalStatus == ScanApprovalStatus.NEED_APPROVAL && (shipmentTripStatus == TripShipmentScanStatus.NO_PATH || shipmentTripStatus == TripShipmentScanStatus.NO_SLA || shipmentTripStatus == TripShipmentScanStatus.WRONG_OD)

                        ShipmentScan(
                            shipment.shipmentId,
                            if (requiresApproval) ShipmentScanResult.PathError(
                                shipment.shipmentId.toString(),
                                tripShipmentScan,
                                shipment
                            ) else ShipmentScanResult.Success(
                                shipment.shipmentId.toString(),
                                shipment.dropoffHubName ?: "-",
                                tripShipmentScan,
                                shipment
                            )
                        )}
                    else -> ShipmentScan(
                        shipment.shipmentId,
                        ShipmentScanResult.StatusError(shipment.shipmentId.toString(), tripShipmentScan, shipment)
                    )
                }
            }
            TripStatus.TRANSIT -> vanInbounds.map { tripShipmentScan ->
                val shipment = tripShipmentScan.shipmentDetail
                val shipmentTripScan = shipment.shipmentTrip
                ShipmentScan(
                    shipment.shipmentId,
                    when {
                        // Unlike ARRIVED, a shipment without a shipmentTrip is shown as NoPath
                        // here.
                        shipmentTripScan != null -> when {
                            shipmentTripScan.currentTripId == trip.id -> ShipmentScanResult.Success(
                                shipment.shipmentId.toString(),
                                shipment.dropoffHubName,
                                shipmentDetail = shipment
                            )
                            else -> ShipmentScanResult.WrongTrip(
                                shipment.shipmentId.toString(),
                                shipmentTripScan.currentTripId,
                                shipment
                            )
                        }
                        else -> ShipmentScanResult.NoPath(shipment.shipmentId.toString(), shipment)
                    }
                )
            }
            TripStatus.ARRIVED -> {
                val arrivedShipmentIds = hubInbounds.map { it.shipmentDetail.shipmentId }
                // Example: van inbounds 3 and 7 with a hub inbound for 7 leave only 3.
                vanInbounds.filter { it.shipmentDetail.shipmentId !in arrivedShipmentIds }.map { tripShipmentScan ->
                    val shipment = tripShipmentScan.shipmentDetail
                    val shipmentTripScan = shipment.shipmentTrip
                    ShipmentScan(
                        shipment.shipmentId,
                        when {
                            shipmentTripScan != null -> when {
                                shipmentTripScan.currentTripId == trip.id -> ShipmentScanResult.Success(
                                    shipment.shipmentId.toString(),
                                    shipment.dropoffHubName,
                                    shipmentDetail = shipment
                                )
                                else -> ShipmentScanResult.WrongTrip(
                                    shipment.shipmentId.toString(),
                                    shipmentTripScan.currentTripId,
                                    shipment
                                )
                            }
                            else -> ShipmentScanResult.Success(shipment.shipmentId.toString())
                        }
                    )
                }
            }
            else -> emptyList()
        }.sortedWith(ShipmentIdComparator())

        if (trip.status == TripStatus.PENDING && !shipmentScanItems.isNullOrEmpty()) {
            // Uses postValue, which LiveData allows from any thread, unlike the setValue writes
            // elsewhere in this class.
            nextTripAnalytics.postValue(NextTripAnalytics(uniqueNextTripCount = tripsById.size, shipmentsCount = shipmentScanItems.size))
        }

        return shipmentScanItems
    }

    data class NextTripAnalytics(val uniqueNextTripCount: Int, val shipmentsCount: Int)

    /**
     * One error entry for the STILL IN TRIP result: the comma-separated driver names and the trip
     * they are still on.
     */
    data class ErrorWrapper(val driverNames: String, val trip: Trip)

    class ShipmentIdComparator : Comparator<ShipmentScan> {
        /**
         * Orders ascending by shipmentId through its compareTo.
         */
        override fun compare(o1: ShipmentScan, o2: ShipmentScan): Int {
            return (o1.shipmentId compareTo o2.shipmentId)
        }
    }

    companion object {
        /**
         * One Gson instance for all view models, created on the first error body that needs
         * parsing.
         */
        private val gson by lazy { GsonBuilder().create() }

        /**
         * A null stay-over list returns an empty list. Each van-inbound stay-over becomes a
         * StayOver result, with "-" when there is no dropoff hub name.
         */
        fun stayOverShipments(trip: Trip): List<ShipmentScan> {
            val stayOverShipments =
                    trip.stayOverTripShipments?.filter { it.scanType == ShipmentScanType.SHIPMENT_VAN_INBOUND } ?: return emptyList()

            return stayOverShipments.map {
                ShipmentScan(
                    it.shipmentDetail.shipmentId,
                    ShipmentScanResult.StayOver(it.shipmentDetail.shipmentId.toString(), it.shipmentDetail.dropoffHubName ?: "-", it.shipmentDetail)
                )
            }
        }
    }
}
