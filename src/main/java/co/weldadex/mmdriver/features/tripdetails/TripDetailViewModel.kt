/*
 * Backs a trip detail screen: it loads a trip, its driver names and the distance to a hub, and
 * sends arrive, depart and van-inbound requests, each as a liveData builder that emits a loading
 * value first and then a result. getShipmentTrips sorts the trip's recorded shipment scans into
 * ShipmentScan lists and sets them on mutable backing fields, which the screen observes through
 * read-only LiveData views of the same objects. The tripStatus argument decides which lists are
 * filled: an arrived trip fills the inbounded, to-unload and inbound stay-over lists, and any
 * other status fills the outbound stay-over list, while the outbounded list is set in both cases.
 * departTrip turns structured HTTP error bodies into per-driver error entries, resolving driver
 * ids to names through getDriverDetails.
 */
package co.weldadex.mmdriver.features.tripdetails

import android.location.Location
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import co.weldadex.mmdriver.base.ext.toShipmentModel
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.entity.TripDepartErrorMessage
import co.weldadex.mmdriver.commons.entity.TripDepartResult
import co.weldadex.mmdriver.commons.enums.LoadingState
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.commons.enums.ShipmentStatus
import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.ShipmentSearch
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.model.shared.TripDriver
import co.weldadex.mmdriver.commons.repository.DriverRepository
import co.weldadex.mmdriver.commons.repository.ShipmentRepository
import co.weldadex.mmdriver.commons.repository.SortRepository
import co.weldadex.mmdriver.commons.repository.TripRepository
import co.weldadex.mmdriver.commons.utils.DistanceUtils
import co.weldadex.mmdriver.commons.utils.JsonUtil
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.config.AppConfig
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber

/**
 * Repositories are injected through the constructor, and appConfig supplies the systemId and
 * driverId that the requests below send.
 */
class TripDetailViewModel @Inject constructor(
    private val driverRepository: DriverRepository,
    internal val shipmentRepository: ShipmentRepository,
    internal val tripRepository: TripRepository,
    private val sortRepository: SortRepository,
    val appConfig: AppConfig
) : ViewModel() {

    /**
     * The backing fields are internal, so code in the same module can set them, and the public
     * properties below expose the same instances read-only.
     */
    internal val _shipmentToAdd = MutableLiveData<List<ShipmentScan>>()
    internal val _outboundedShipments = MutableLiveData<List<ShipmentScan>>()
    /**
     * These start as empty lists, so observers see an empty list rather than null before
     * getShipmentTrips runs, while _outboundedShipments and _shipmentToUnload stay null until
     * first set.
     */
    internal val _inboundedShipments = MutableLiveData<List<ShipmentScan>>(emptyList())
    internal val _shipmentStayOverOutbound = MutableLiveData(emptyList<ShipmentScan>())
    internal val _shipmentStayOverInbound = MutableLiveData(emptyList<ShipmentScan>())
    private val _shipmentMissingOutbound = MutableLiveData(emptyList<ShipmentScan>())
    internal val _shipmentToUnload = MutableLiveData<List<ShipmentScan>>()
    internal val _loadingShipments = MutableLiveData<LoadingState>()

    val shipmentToAdd: LiveData<List<ShipmentScan>> = _shipmentToAdd
    val outboundedShipments: LiveData<List<ShipmentScan>> = _outboundedShipments
    val inboundedShipments: LiveData<List<ShipmentScan>> = _inboundedShipments
    val shipmentToUnload: LiveData<List<ShipmentScan>> = _shipmentToUnload
    val loadingShipments: LiveData<LoadingState> = _loadingShipments
    val shipmentStayOverOutbound: LiveData<List<ShipmentScan>> = _shipmentStayOverOutbound
    val shipmentStayOverInbound: LiveData<List<ShipmentScan>> = _shipmentStayOverInbound
    val shipmentMissingOutbound: LiveData<List<ShipmentScan>> = _shipmentMissingOutbound

    /**
     * The block runs when the LiveData is first observed, and any exception from the repository
     * becomes an error with a fixed message and null data.
     */
    fun getTripDetail(tripId: Long): LiveData<Resource<Trip>> = liveData {
        emit(Resource.loading(null))
        try {
            val tripResponse = tripRepository.getTripById(tripId)
            emit(Resource.success(tripResponse))
        } catch (e: Exception) {
            emit(Resource.error(null, "Failed to get trip"))
        }
    }

    fun getDriverNames(tripDrivers: List<TripDriver>): LiveData<Resource<List<String>>> = liveData {
        emit(Resource.loading(null))
        try {
            // Sorting by driverId decides who gets the Main Driver label: for drivers 42 and 7 the
            // ids become [7, 42], so driver 7 is index 0 whatever order tripDrivers had.
            val driverIds = tripDrivers.sortedBy { it.driverId }.map { it.driverId }
            val driversResponse = driverRepository.getDriversByIds(driverIds)
            // When driversResponse.nv is false, no names are built and an error with null data is
            // emitted.
            if (driversResponse.nv) {
                val drivers = driversResponse.data.drivers
                // An id with no matching driver in the response maps to null and is removed by
                // filterNotNull, so if the lowest id is missing, no name carries the Main Driver
                // label.
                val driverNames =
                    driverIds.mapIndexed { index, id ->
                        drivers
                            .find { it.id == id }?.let {
                                // listOfNotNull skips a null part, so a driver with only a first
                                // name yields that name without a trailing space.
                                val name = listOfNotNull(it.firstName, it.lastName).joinToString(" ")
                                if (index == 0) "$name (Main Driver)" else name
                            }
                    }
                        .filterNotNull()

                emit(Resource.success(driverNames))
            } else {
                Log.d(TAG, "No driver data")
                emit(Resource.error(null, "No data"))
            }
        } catch (e: Exception) {
            // A null exception message is replaced by DEFAULT_ERROR_MESSAGE both in the log and in
            // the emitted error.
            Log.e(TAG, e.message ?: DEFAULT_ERROR_MESSAGE)
            emit(Resource.error(null, e.message ?: DEFAULT_ERROR_MESSAGE))
        }
    }

    /**
     * Runs in viewModelScope because buildOutboundedShipments suspends, since pending trips may
     * need repository calls, and the fields are set in sequence inside that one coroutine.
     */
    fun getShipmentTrips(trip: Trip, tripStatus: TripStatus) {
        viewModelScope.launch {
            // This list is classified by trip.status inside buildOutboundedShipments, while the
            // branch below uses the tripStatus argument, so the two decisions can rest on
            // different statuses.
            _outboundedShipments.value = buildOutboundedShipments(trip)
            if (tripStatus == TripStatus.ARRIVED) {
                _inboundedShipments.value = buildInboundedShipments(trip)
                _shipmentToUnload.value = buildToUnloadShipmentScans(trip)
                // Both branches use the same stay-over list; only the target field differs by
                // status.
                _shipmentStayOverInbound.value = buildStayOverShipment(trip)
            } else {
                _shipmentStayOverOutbound.value = buildStayOverShipment(trip)
            }
        }
    }

    fun arriveTrip(
        tripId: Long,
        destinationHubId: Long,
        arrivalLocation: Location,
        distance: Double
    ): LiveData<Resource<Serializable>> = liveData {
        emit(Resource.loading(null))
        try {
            // When appConfig.systemId is null, a fixed default system id is sent instead.
            val response = tripRepository.arriveTrip(
                tripId,
                destinationHubId,
                appConfig.systemId ?: "sg",
                arrivalLocation.latitude,
                arrivalLocation.longitude,
                distance
            )
            emit(Resource.success(response))
        } catch (e: Exception) {
            Log.e("tripDetail", e.message ?: DEFAULT_ERROR_MESSAGE)
            // The exception itself is kept in the error, so observers can inspect the cause as
            // well as the message.
            emit(Resource.error(e, e.message ?: DEFAULT_ERROR_MESSAGE))
        }
    }

    fun departTrip(tripId: Long, originHubId: Long, isVerify: Boolean = false): LiveData<TripDepartResult> = liveData {
        emit(TripDepartResult.Loading)
        try {
            val response = tripRepository.departTrip(tripId, originHubId, appConfig.systemId ?: "sg", isVerify)
            emit(TripDepartResult.Success(response))
        } catch (e: HttpException) {
            // This HttpException branch must stay before the general Exception catch to be
            // reached. The error body is read once into errorString and reused below.
            val errorString = e.response()?.errorBody()?.string()
            // If no error object is obtained, the last else branch emits the raw body text, or
            // ERROR_UNKNOWN when there was no body.
            val error = JsonUtil.fromJson(errorString, DepartErrorResponse::class.java)?.error
            if (error != null) {
                // A message starting with "[" is treated as a JSON array of TripDepartErrorMessage
                // entries, each with driver ids and a trip; any other message is shown as it
                // stands.
                val safeMessage = JsonUtil.unescapeJsonString(error.message)
                // check if error is JSON
                if (safeMessage.startsWith("[")) {
                    val messages = try {
                        // The gson instance is force-unwrapped, so a null JsonUtil.gson throws
                        // here; that exception is caught just below and handled like a parse
                        // failure.
                        JsonUtil.gson!!.fromJson(safeMessage, Array<TripDepartErrorMessage>::class.java)
                    } catch (parseError: Exception) {
                        Timber.d(parseError)
                        // When the array cannot be parsed, the unescaped message is shown instead
                        // and the builder returns without fetching drivers.
                        emit(TripDepartResult.Error(emptyList(), safeMessage))
                        return@liveData
                    }
                    // Driver ids from all messages are looked up in one call. getDriverDetails
                    // swallows its own failures, so a failed lookup also ends here as an empty map
                    // and EMPTY_DRIVER.
                    val driverDetails = getDriverDetails(messages.flatMap { it.driverIds })
                    if (driverDetails.isEmpty()) {
                        // show generic error
                        emit(TripDepartResult.Error(emptyList(), EMPTY_DRIVER))
                    } else {
                        // Each message becomes one ErrorWrapper whose names are joined with ", ".
                        // Ids missing from the map are skipped, so for ids [3, 9] with only 3
                        // known, the wrapper holds just driver 3's name, and with none known it
                        // holds an empty string.
                        val mappedErrors: List<ErrorWrapper> =
                            messages.flatMap { error ->
                                error.driverIds.mapNotNull { driverDetails[it] }
                                    .joinToString(", ")
                                    .let {
                                        listOf(ErrorWrapper(it, error.trip))
                                    }
                            }
                        emit(TripDepartResult.Error(mappedErrors, ERROR_STILL_IN_TRIP))
                    }
                } else {
                    emit(TripDepartResult.Error(emptyList(), safeMessage))
                }
            } else {
                emit(TripDepartResult.Error(emptyList(), errorString ?: ERROR_UNKNOWN))
            }
        } catch (e: Exception) {
            // Network or other non-HTTP failures carry no details: an empty list and
            // ERROR_UNKNOWN.
            Timber.d(e)
            emit(TripDepartResult.Error(emptyList(), ERROR_UNKNOWN))
        }
    }

    fun vanInboundTrip(
        trip: Trip,
        scans: List<ShipmentScan>,
        missing: List<ShipmentScan>,
        stayOver: List<ShipmentScan>
    ): LiveData<Resource<Any>> = liveData {
        emit(Resource.loading(null))
        // If the configured driver is not on the trip or drivers is null, a placeholder
        // TripDriver(0L, 0L, false) is sent instead.
        val driver = trip.drivers?.firstOrNull { it.driverId == appConfig.driverId } ?: TripDriver(0L, 0L, false)
        // Only the five listed result kinds are sent as scanned shipments. Missing, StayOver,
        // AtTransitHub and any other kind in scans are dropped here.
        val shipments = scans.map { it.scanResult }.mapNotNull {
            when (it) {
                is ShipmentScanResult.Success,
                is ShipmentScanResult.NoSLA,
                is ShipmentScanResult.WrongOD,
                is ShipmentScanResult.WrongTrip,
                is ShipmentScanResult.NoPath ->
                    it.shipmentDetail
                else -> {
                    null
                }
            }
        }
        // From the missing list only Missing results are kept, and each list filters on its own
        // result kind, so an item in the wrong list is dropped rather than moved.
        val missingShipments = missing.map { it.scanResult }.mapNotNull {
            when (it) {
                is ShipmentScanResult.Missing ->
                    it.shipmentDetail
                else -> {
                    null
                }
            }
        }
        // Likewise only StayOver results from the stayOver list are sent as stay-over shipments.
        val missingStayOverShipments = stayOver.map { it.scanResult }.mapNotNull {
            when (it) {
                is ShipmentScanResult.StayOver ->
                    it.shipmentDetail
                else -> {
                    null
                }
            }
        }
        try {
            // The trip's origin hub id and origin hub system id are sent, not its destination.
            val response = tripRepository.vanInbound(
                trip.id,
                trip.originHubId,
                trip.originHubSystemId,
                driver,
                shipments,
                missingShipments,
                missingStayOverShipments
            )
            emit(Resource.success(response))
        } catch (e: Exception) {
            Timber.e(e)
            emit(Resource.error(e, e.message ?: DEFAULT_ERROR_MESSAGE))
        }
    }

    fun calculateDistanceToDestinationHub(
        location: Location,
        destinationHubId: Long
    ): LiveData<Resource<Double>> = liveData {
        emit(Resource.loading(null))
        try {
            // A failed hub lookup falls to the catch below and emits an error with null data.
            val hub = sortRepository.getHubById(destinationHubId)
            val distanceKm = DistanceUtils.getDistanceFromLatLongInKM(
                location.latitude,
                location.longitude,
                hub.latitude,
                hub.longitude
            )
            // abs guards against a negative value from the distance helper before rounding to two
            // decimals with HALF_EVEN; for example 0.1234 km becomes 0.12 and 0.1251 km becomes
            // 0.13.
            val distanceKmRoundOff = BigDecimal(abs(distanceKm)).setScale(2, RoundingMode.HALF_EVEN)
            val dist = distanceKmRoundOff.toDouble()
            // The 0.1 km check is made on the rounded value, so 0.10 counts as a success and 0.11
            // as an error. The error still carries the distance in data, so callers can show it.
            if (dist.toDouble() > 0.1) {
                emit(Resource.error(data = dist, message = "Location not accurate"))
            } else {
                emit(Resource.success(dist))
            }
        } catch (e: Exception) {
            emit(Resource.error(message = "Unable to calculate distance", data = null))
        }
    }

    /**
     * Returns a map from driver id to "firstName lastName". Duplicate ids in the input collapse to
     * one entry, and departTrip treats an empty map as a failed lookup.
     */
    internal suspend fun getDriverDetails(driverIds: List<Long>): HashMap<Long, String> {
        val driverInfo = HashMap<Long, String>()
        try {
            // The request runs as an async child of viewModelScope and is awaited right away, so
            // the caller suspends until the result arrives or an exception is thrown.
            val response =
                viewModelScope.async { driverRepository.getDriversByIds(driverIds) }.await()
            response.data.drivers.forEach {
                driverInfo[it.id] = "${it.firstName} ${it.lastName}"
            }
        } catch (e: Exception) {
            // return whatever was collected
        }
        return driverInfo
    }

    /**
     * Holds one departure-error entry: the joined names of the drivers in a message and the trip
     * that message reports.
     */
    data class ErrorWrapper(val driverNames: String, val trip: Trip)

    /**
     * departTrip emits EMPTY_DRIVER, ERROR_STILL_IN_TRIP and ERROR_UNKNOWN as error messages, and
     * DEFAULT_ERROR_MESSAGE replaces null exception messages elsewhere.
     */
    companion object {
        const val DEFAULT_ERROR_MESSAGE = "Unknown Error"
        const val EMPTY_DRIVER = "EMPTY DRIVER"
        const val ERROR_STILL_IN_TRIP = "STILL IN TRIP"
        const val ERROR_UNKNOWN = "UNKNOWN"

        const val AT_TRANSIT_HUB = "AT_TRANSIT_HUB"
        const val TRANSIT = "TRANSIT"

        const val TAG = "TripDetailViewModel"
    }

    /**
     * Keeps only search results whose status is AT_TRANSIT_HUB, marks each one Missing with its id
     * as the scan key, and sorts them by ascending id.
     */
    internal fun buildShipmentToAdd(shipments: List<ShipmentSearch>): List<ShipmentScan> = shipments
        .filter { it.status == ShipmentStatus.AT_TRANSIT_HUB }
        .map {
            ShipmentScan(
                it.id,
                ShipmentScanResult.Missing(it.id.toString(), it.toShipmentModel())
            )
        }
        .sortedBy { it.shipmentId }

    /**
     * Builds the list from van-inbound scans only, classified by trip.status. A null
     * tripShipmentScans counts as no scans, and statuses other than the three handled give an
     * empty list.
     */
    internal suspend fun buildOutboundedShipments(trip: Trip): List<ShipmentScan> {
        val vanInbound =
            trip.tripShipmentScans?.filter { it.scanType == ShipmentScanType.SHIPMENT_VAN_INBOUND }
                ?: emptyList()
        val hubInbound =
            trip.tripShipmentScans?.filter { it.scanType == ShipmentScanType.SHIPMENT_HUB_INBOUND }
                ?: emptyList()
        val inboundedShipments = when (trip.status) {
            // For an arrived trip, shipments that also have a hub-inbound scan are left out, so
            // only shipments still on the van are listed.
            TripStatus.ARRIVED -> {
                // skip shipments that were already hub inbounded
                val hubInboundIds = hubInbound.map { it.shipmentDetail.shipmentId }
                vanInbound
                    .filterNot { hubInboundIds.contains(it.shipmentDetail.shipmentId) }
                    .map { scan ->
                        var result: ShipmentScanResult =
                            ShipmentScanResult.Success(shipmentId = scan.shipmentDetail.shipmentId.toString())
                        // Without a shipmentTrip, the plain Success created just above is kept,
                        // with only the id and no shipment detail.
                        val tripInfo = scan.shipmentDetail.shipmentTrip
                        if (tripInfo != null) {
                            // The check uses currentTripId: for trip 10, a shipment whose
                            // currentTripId is 12 becomes WrongTrip carrying 12.
                            result =
                                if (tripInfo.currentTripId == trip.id) {
                                    ShipmentScanResult.Success(
                                        scan.shipmentDetail.shipmentId.toString(),
                                        scan.shipmentDetail.dropoffHubName,
                                        false,
                                        shipment = scan.shipmentDetail
                                    )
                                } else {
                                    ShipmentScanResult.WrongTrip(
                                        scan.shipmentDetail.shipmentId.toString(),
                                        tripInfo.currentTripId,
                                        shipment = scan.shipmentDetail
                                    )
                                }
                        }
                        ShipmentScan(scan.shipmentDetail.shipmentId, result)
                    }
            }
            // In transit there is no hub-inbound filter, and a shipment without a shipmentTrip
            // becomes NoPath instead of a bare Success.
            TripStatus.TRANSIT -> {
                vanInbound.map { scan ->
                    val tripInfo = scan.shipmentDetail.shipmentTrip
                    val result: ShipmentScanResult =
                        if (tripInfo != null) {
                            if (tripInfo.currentTripId == trip.id) {
                                ShipmentScanResult.Success(
                                    scan.shipmentDetail.shipmentId.toString(),
                                    scan.shipmentDetail.dropoffHubName,
                                    false,
                                    shipment = scan.shipmentDetail
                                )
                            } else {
                                ShipmentScanResult.WrongTrip(
                                    scan.shipmentDetail.shipmentId.toString(),
                                    tripInfo.currentTripId,
                                    shipment = scan.shipmentDetail
                                )
                            }
                        } else {
                            ShipmentScanResult.NoPath(
                                scan.shipmentDetail.shipmentId.toString(),
                                shipment = scan.shipmentDetail
                            )
                        }
                    ShipmentScan(scan.shipmentDetail.shipmentId, result)
                }
            }
            // For a pending trip, shipments are not on the trip yet, so they are judged by
            // nextTripId, or by their SLA when no shipmentTrip exists.
            TripStatus.PENDING -> {
                vanInbound.map { scan ->
                    val result: ShipmentScanResult =
                        if (scan.shipmentDetail.shipmentTrip == null) {
                            // without a shipment trip, the result depends on the shipment's SLA
                            val shipmentResponse =
                                shipmentRepository.getShipmentsByShipmentIds(listOf(scan.shipmentDetail.shipmentId))
                            // Only an exact count of 1 is checked for an SLA; zero or several
                            // results are both treated as NoSLA.
                            if (shipmentResponse.count == 1L) {
                                val sla = shipmentResponse.shipments[0].sla
                                if (sla != null) {
                                    ShipmentScanResult.Success(
                                        shipmentId = scan.shipmentDetail.shipmentId.toString(),
                                        shipment = scan.shipmentDetail
                                    )
                                } else {
                                    ShipmentScanResult.NoSLA(
                                        scan.shipmentDetail.shipmentId.toString(),
                                        shipment = scan.shipmentDetail
                                    )
                                }
                            } else {
                                ShipmentScanResult.NoSLA(
                                    scan.shipmentDetail.shipmentId.toString(),
                                    shipment = scan.shipmentDetail
                                )
                            }
                        } else {
                            // The third argument is true when the shipment's origin hub equals the
                            // trip's origin hub.
                            if (scan.shipmentDetail.shipmentTrip.nextTripId == trip.id) {
                                ShipmentScanResult.Success(
                                    scan.shipmentDetail.shipmentId.toString(),
                                    scan.shipmentDetail.dropoffHubName ?: "-",
                                    trip.originHubId == scan.shipmentDetail.originHubId,
                                    scan.shipmentDetail
                                )
                            } else if (scan.shipmentDetail.shipmentTrip.nextTripId != 0L) {
                                // A different non-zero next trip is fetched. If it runs between
                                // the same origin and destination hubs, the shipment counts as a
                                // Success; otherwise it is WrongOD.
                                val nextTrip =
                                    tripRepository.getTripById(scan.shipmentDetail.shipmentTrip.nextTripId)
                                if (nextTrip.originHubId != trip.originHubId ||
                                    nextTrip.destinationHubId != trip.destinationHubId
                                ) {
                                    ShipmentScanResult.WrongOD(
                                        scan.shipmentDetail.shipmentId.toString(),
                                        scan.shipmentDetail
                                    )
                                } else {
                                    ShipmentScanResult.Success(
                                        scan.shipmentDetail.shipmentId.toString(),
                                        scan.shipmentDetail.dropoffHubName ?: "-",
                                        trip.originHubId == scan.shipmentDetail.originHubId,
                                        shipment = scan.shipmentDetail
                                    )
                                }
                            } else {
                                // A nextTripId of 0 means no next trip is set, so the shipment is
                                // NoPath.
                                ShipmentScanResult.NoPath(
                                    scan.shipmentDetail.shipmentId.toString(),
                                    shipment = scan.shipmentDetail
                                )
                            }
                        }
                    ShipmentScan(scan.shipmentDetail.shipmentId, result)
                }
            }
            else -> emptyList()
        }
        // Every branch is sorted by shipment id, so list order does not depend on scan order.
        return inboundedShipments.sortedBy { it.shipmentId }
    }

    /**
     * Lists only stay-over entries with a van-inbound scan type, each as StayOver, with "-" used
     * when the drop-off hub name is null.
     */
    internal fun buildStayOverShipment(trip: Trip): List<ShipmentScan> {
        return trip.stayOverTripShipments
            ?.filter {
                it.scanType == ShipmentScanType.SHIPMENT_VAN_INBOUND
            }
            ?.map {
                ShipmentScan(
                    it.shipmentDetail.shipmentId,
                    ShipmentScanResult.StayOver(
                        it.shipmentDetail.shipmentId.toString(),
                        it.shipmentDetail.dropoffHubName ?: "-",
                        it.shipmentDetail
                    )
                )
            }
            ?: emptyList()
    }

    /**
     * Collects shipments whose drop-off hub is this trip's destination, from both the stay-over
     * entries and the trip's own van-inbound scans, and leaves out any that already have a
     * hub-inbound scan.
     */
    internal fun buildToUnloadShipmentScans(trip: Trip): List<ShipmentScan> {
        // get all shipments that is scan to this hub
        val alreadyHubInbound =
            trip.tripShipmentScans?.filter { it.scanType == ShipmentScanType.SHIPMENT_HUB_INBOUND }
                ?.map { it.shipmentDetail.shipmentId } ?: emptyList()

        // collect all shipments that was stayed over in this hub
        val inboundStayOverShipment = trip.stayOverTripShipments
            ?.filter {
                it.scanType == ShipmentScanType.SHIPMENT_VAN_INBOUND && it.shipmentDetail.dropoffHubId == trip.destinationHubId
            } ?: emptyList()

        // collect all shipments that to be unloaded
        val shipmentsToUnloaded = trip.tripShipmentScans
            ?.filter {
                it.scanType == ShipmentScanType.SHIPMENT_VAN_INBOUND && it.shipmentDetail.dropoffHubId == trip.destinationHubId
            } ?: emptyList()

        // No de-duplication is done, so a shipment found in both sources gives two entries with
        // the same id.
        return (inboundStayOverShipment + shipmentsToUnloaded)
            .filterNot { alreadyHubInbound.contains(it.shipmentDetail.shipmentId) }
            .map {
                ShipmentScan(
                    it.shipmentDetail.shipmentId,
                    ShipmentScanResult.Success(
                        it.shipmentDetail.shipmentId.toString(),
                        it.shipmentDetail.dropoffHubName,
                        shipment = it.shipmentDetail
                    )
                )
            }.sortedBy { it.shipmentId }
    }

    /**
     * Classifies each hub-inbound scan. A null tripShipmentScans gives an empty list, and the
     * result is sorted by shipment id.
     */
    internal fun buildInboundedShipments(trip: Trip): List<ShipmentScan> = trip.tripShipmentScans
        ?.filter { it.scanType == ShipmentScanType.SHIPMENT_HUB_INBOUND }
        ?.map {
            // The branches are tried in order and the first match wins. For example, a shipment
            // dropped at this trip's destination is AtTransitHub or DestinationReached before any
            // trip-id check runs.
            val result: ShipmentScanResult =
                if (it.shipmentDetail.shipmentTrip == null) {
                    ShipmentScanResult.NoPath(
                        it.shipmentDetail.shipmentId.toString(),
                        shipment = it.shipmentDetail
                    )
                } else if (trip.destinationHubId != it.shipmentDetail.destinationHubId &&
                    it.shipmentDetail.dropoffHubId == trip.destinationHubId
                ) {
                    // dropped off here, but this is not the shipment's final destination
                    ShipmentScanResult.AtTransitHub(
                        it.shipmentDetail.shipmentId.toString(),
                        it.shipmentDetail.dropoffHubName,
                        shipment = it.shipmentDetail
                    )
                } else if (trip.destinationHubId == it.shipmentDetail.destinationHubId &&
                    it.shipmentDetail.dropoffHubId == trip.destinationHubId
                ) {
                    // successfully scanned to destination hub
                    ShipmentScanResult.DestinationReached(
                        it.shipmentDetail.shipmentId.toString(),
                        it.shipmentDetail.dropoffHubName,
                        shipment = it.shipmentDetail
                    )
                } else if (it.shipmentDetail.shipmentTrip.currentTripId != it.shipmentDetail.shipmentTrip.dropOffTripId &&
                    it.shipmentDetail.shipmentTrip.dropOffTripId != 0L
                ) {
                    // Reached when the current trip differs from a set drop-off trip, for instance
                    // currentTripId 5 and dropOffTripId 8, but the drop-off hub is not this trip's
                    // destination.
                    ShipmentScanResult.StayOver(
                        it.shipmentDetail.shipmentId.toString(),
                        it.shipmentDetail.dropoffHubName,
                        shipment = it.shipmentDetail
                    )
                } else if (it.shipmentDetail.shipmentTrip.currentTripId == trip.id && it.shipmentDetail.shipmentTrip.nextTripId == 0L && it.shipmentDetail.shipmentTrip.dropOffTripId == 0L
                ) {
                    // no next trip and no drop-off trip planned
                    ShipmentScanResult.NoPath(
                        it.shipmentDetail.shipmentId.toString(),
                        shipment = it.shipmentDetail
                    )
                } else if (it.shipmentDetail.shipmentTrip.currentTripId != trip.id) {
                    // The shipment is now on another trip, and that trip's id is carried in the
                    // result.
                    ShipmentScanResult.NotListed(
                        it.shipmentDetail.shipmentId.toString(),
                        it.shipmentDetail.shipmentTrip.currentTripId,
                        shipment = it.shipmentDetail
                    )
                } else {
                    // The fallback Success carries only the id, with no hub name or shipment
                    // detail.
                    ShipmentScanResult.Success(shipmentId = it.shipmentDetail.shipmentId.toString())
                }
            ShipmentScan(it.shipmentDetail.shipmentId, result)
        }
        ?.sortedBy { it.shipmentId }
        ?: emptyList()
}
