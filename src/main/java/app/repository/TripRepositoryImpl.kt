package app.repository

import android.location.Location
import api.call.ApiResult
import app.api.SessionState
import app.api.TripApi
import app.network.HubApi
import co.weldadex.mmdriver.commons.enums.ScanAction
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.commons.model.request.ArriveTripRequest
import co.weldadex.mmdriver.commons.model.request.CompleteTripRequest
import co.weldadex.mmdriver.commons.model.request.DepartTripRequest
import co.weldadex.mmdriver.commons.model.request.InboundRequest
import co.weldadex.mmdriver.commons.model.request.ScanRequest
import co.weldadex.mmdriver.commons.model.request.SubmitTruckUtilizationRequest
import co.weldadex.mmdriver.commons.model.request.TripLocationRequest
import co.weldadex.mmdriver.commons.model.request.TripPhotoRequest
import co.weldadex.mmdriver.commons.model.request.TripSearchRequest
import co.weldadex.mmdriver.commons.model.response.DataResponse
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.ListResponse
import co.weldadex.mmdriver.commons.model.response.ShipmentScanResponse
import co.weldadex.mmdriver.commons.model.response.SuccessStatusResponse
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.model.response.TripPhotoResponse
import co.weldadex.mmdriver.commons.model.response.TripShipmentScan
import co.weldadex.mmdriver.commons.model.response.TripShipmentScansResponse
import co.weldadex.mmdriver.commons.model.shared.DateRange
import co.weldadex.mmdriver.commons.model.shared.Shipment
import co.weldadex.mmdriver.commons.model.shared.TripDriver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import prefs.AppPreferences
import java.util.Date
import java.util.HashSet

/**
 * Implementation of TripRepository that runs the trip API calls on the given dispatcher.
 * List endpoints are read page by page, with the page size from the remote config,
 * and merged into one response.
 */
class TripRepositoryImpl(
    private val apiServiceWrapper: HubApi,
    private val dispatcher: CoroutineDispatcher,
    private val remoteConfigRepository: SessionState,
    private val appConfig: AppPreferences
) : TripApi {

    /**
     * Searches the trips of a driver that are in transit.
     * @param driverId The unique identifier of the driver.
     * @return The matching trips or an error response.
     */
    override suspend fun getTrip(driverId: Long): ApiResult<Trip.TripResponse, DepartErrorResponse> {
        // Only trips in TRANSIT for this driver are matched.
        val request = TripSearchRequest(listOf(TripStatus.TRANSIT), driverId, false)
        // Every API call runs on the injected dispatcher, not the caller's context.
        return withContext(dispatcher) {
            // A single request with limit 100 and no lastId; no further pages are fetched.
            apiServiceWrapper.searchTrips(
                request,
                limit = 100,
                lastId = null
            )
        }
    }

    /**
     * Marks a trip as arrived.
     * Submits the arrival at a hub with the given coordinates.
     * @param tripId The unique identifier of the trip.
     * @param hubId The hub arrived at.
     * @param hubSystemId The system id of that hub.
     * @param latitude The latitude coordinate.
     * @param longitude The longitude coordinate.
     * @param distance The distance to the hub.
     * @return The updated trip details or an error response.
     */
    override suspend fun updateTripLocation(
        tripId: Long,
        hubId: Long,
        hubSystemId: String,
        latitude: Double,
        longitude: Double,
        distance: Double
    ): ApiResult<Trip, DepartErrorResponse> {
        // Coordinates and distance are nested in a TripLocationRequest.
        val request = ArriveTripRequest(
            hubId = hubId,
            hubSystemId = hubSystemId,
            arrivalLocation = TripLocationRequest(
                latitude = latitude,
                longitude = longitude,
                distance = distance
            )
        )
        return withContext(dispatcher) {
            // The tripId goes alongside the request, not inside it.
            apiServiceWrapper.arriveTrip(tripId, request)
        }
    }

    /**
     * Submits the truck utilization of a trip.
     * @param tripId The unique identifier of the trip.
     * @param utilization The utilization value.
     * @return The success response or an error.
     */
    override suspend fun updateTripStatus(
        tripId: Long,
        utilization: Int
    ): ApiResult<SuccessStatusResponse, DepartErrorResponse> {
        return withContext(dispatcher) {
            // Only the utilization value is sent in the body, and tripId is passed alongside it.
            apiServiceWrapper.submitTruckUtilization(
                tripId, SubmitTruckUtilizationRequest(
                    utilization = utilization
                )
            )
        }
    }

    /**
     * Searches the completed trips of a driver within a date range.
     * @param driverId The unique identifier of the driver.
     * @param fromDate The start date of the range.
     * @param tillDate The end date of the range.
     * @return The matching trips or an error response.
     */
    override suspend fun getTripResponse(
        driverId: Long,
        fromDate: Date,
        tillDate: Date
    ): ApiResult<Trip.TripResponse, DepartErrorResponse> {
        // The DateRange is the completion time.
        val request = TripSearchRequest(
            listOf(TripStatus.COMPLETED), driverId, false,
            completionTime = DateRange(from = fromDate, to = tillDate)
        )
        return withContext(dispatcher) {
            // Completed trips are requested with limit 100, starting from lastId 1.
            apiServiceWrapper.searchTrips(
                request,
                limit = 100,
                lastId = 1L
            )
        }
    }

    /**
     * Searches the pending trips of a driver within a date range.
     * @param driverId The unique identifier of the driver.
     * @param fromDate The start date of the range.
     * @param tillDate The end date of the range.
     * @return The matching trips or an error response.
     */
    override suspend fun updateTripDates(
        driverId: Long,
        fromDate: Date,
        tillDate: Date
    ) = run {
        // The DateRange is the departure time.
        val request = TripSearchRequest(
            listOf(TripStatus.PENDING), driverId, false,
            departure = DateRange(from = fromDate, to = tillDate)
        )
        withContext(dispatcher) {
            // No limit or lastId is sent, so a single call returns whatever the server gives for
            // pending trips.
            apiServiceWrapper.searchTrips(request, limit = null, lastId = null)
        }
    }

    /**
     * Departs a trip from a hub, with the driver's location when known.
     * @param tripId The unique identifier of the trip.
     * @param hubId The hub departed from.
     * @param hubSystemId The system id of that hub.
     * @param isVerify Whether the server only verifies the departure.
     * @param location The current location.
     * @param distance The distance to the hub, if known.
     */
    override suspend fun arriveAtTrip(
        tripId: Long,
        hubId: Long,
        hubSystemId: String,
        isVerify: Boolean,
        location: Location?,
        distance: Double?
    ) = withContext(dispatcher) {
        // Location is sent only when both the fix and the distance are present, and then with
        // the source tag.
        val tripLocation = if (location != null && distance != null) {
            TripLocationRequest(location.latitude, location.longitude, distance)
        } else null
        apiServiceWrapper.departTrip(
            tripId,
            DepartTripRequest(hubId, hubSystemId, tripLocation, tripLocation?.let { "MM_DRIVER_APP" }),
            isVerify
        )
    }

    /**
     * Searches the trips of a driver that have arrived.
     * @param driverId The unique identifier of the driver.
     */
    override suspend fun submitTripStatus(
        driverId: Long,
    ) = run {
        // Only trips in the ARRIVED status are searched for this driver.
        val request = TripSearchRequest(listOf(TripStatus.ARRIVED), driverId, false)
        withContext(dispatcher) {
            // A single request with no limit or lastId; there is no paging loop here.
            apiServiceWrapper.searchTrips(request, limit = null, lastId = null)
        }
    }

    /**
     * Loads a trip by its identifier.
     * @param tripId The unique identifier of the trip.
     */
    override suspend fun getTripSummary(
        tripId: Long
    ) = withContext(dispatcher) {
        // The trip's drivers are included.
        apiServiceWrapper.getTrip(tripId, true)
    }

    /**
     * Submits the approver's signature image with the driver id for a trip.
     * @param tripId The unique identifier of the trip.
     * @param driverId The driver ID.
     * @param approverName The name of the approver.
     * @param base64Image The image as a base64 data URI.
     */
    override suspend fun completeTrip(
        tripId: Long,
        driverId: Long,
        approverName: String,
        base64Image: String
    ) = withContext(dispatcher) {
        // The photo type is always SIGNATURE.
        apiServiceWrapper.uploadTripPhotos(
            tripId, TripPhotoRequest(driverId, "SIGNATURE", approverName, base64Image)
        )
    }

    /**
     * Completes a trip at a hub with its uploaded photo.
     * @param tripId The unique identifier of the trip.
     * @param hubId The hub the trip completes at.
     * @param photo The uploaded photo.
     * @param hubSystemId The system id of that hub.
     */
    override suspend fun uploadTripPhoto(
        tripId: Long,
        hubId: Long,
        photo: TripPhotoResponse,
        hubSystemId: String
    ) = withContext(dispatcher) {
        // The source is always "MM_DRIVER_APP".
        apiServiceWrapper.completeTrip(
            tripId, CompleteTripRequest(hubId, hubSystemId, "MM_DRIVER_APP",
                CompleteTripRequest.TripPhoto(photo.approverName, photo.thumbnailUrl, photo.url))
        )
    }

    /**
     * Retrieves all driver shipments, page by page.
     * Returns the first failed page, or a page without data, as it is.
     * @param tripId The identifier the shipments are requested for.
     * @return The list of shipments.
     */
    override suspend fun getTripShipments(
        tripId: Long
    ): ApiResult<ListResponse<Shipment>, DepartErrorResponse> {
        return withContext(dispatcher) {
            // The page size is read once per call, so every page uses the same limit. It must be
            // positive: with zero, a non-empty page makes the modulo in hasMore throw
            // ArithmeticException.
            val limit = remoteConfigRepository.getVehicleId().toInt()
            val allShipments = mutableListOf<Shipment>()
            // The first page is requested from minId 0, and later pages from the highest id
            // already received.
            var minId: Long? = 0
            var hasMore = true
            while (hasMore) {
                val result = apiServiceWrapper.getDriverShipments(
                    driverId = tripId,
                    limit = limit,
                    lastShipmentId = minId,
                )
                // A failed call, or a success whose data is null, is passed back unchanged. The
                // shipments collected so far are dropped, and a null-data success is not turned
                // into an empty list.
                if (result !is ApiResult.Success || result.body?.data == null) {
                    return@withContext result
                }
                val data = result.body?.data ?: emptyList()
                allShipments.addAll(data)

                // A full page means there may be more; continue after the highest id
                hasMore = data.isNotEmpty() && data.size % limit == 0
                if (hasMore) {
                    // Paging is keyset by id: the next request starts from the highest shipmentId
                    // seen, whatever order the page came in. hasMore is only true for a non-empty
                    // page, so maxByOrNull has an element here.
                    minId = data.maxByOrNull { it.shipmentId }?.shipmentId
                }
            }

            // total is the number of items collected across all pages, not a count reported by the
            // server.
            ApiResult.Success(
                ListResponse(
                    data = allShipments
                )
            )
        }
    }

    /**
     * Retrieves all missing shipments of a trip, page by page.
     * Returns the first failed page, or a page without data, as it is.
     * @param tripId The unique identifier of the trip.
     * @return The list of missing shipment scans.
     */
    override suspend fun getTripScans(
        tripId: Long
    ): ApiResult<TripShipmentScansResponse, DepartErrorResponse> {
        return withContext(dispatcher) {
            val limit = remoteConfigRepository.getVehicleId().toInt()
            val allScans = mutableListOf<TripShipmentScan>()
            var minId: Long? = 0
            var hasMore = true
            while (hasMore) {
                val result = apiServiceWrapper.getMissingShipments(
                    tripId = tripId,
                    limit = limit,
                    lastId = minId
                )
                // Errors and null-data pages are returned as they are, dropping the scans gathered
                // on earlier pages.
                if (result !is ApiResult.Success || result.body?.data == null) {
                    return@withContext result
                }
                val data = result.body?.data ?: emptyList()
                allScans.addAll(data)

                // Same stop rule as the other paged reads: only a non-empty page whose size is a
                // multiple of limit leads to another request.
                hasMore = data.isNotEmpty() && data.size % limit == 0
                if (hasMore) {
                    // The next page starts after the highest scan id in this page.
                    minId = data.maxByOrNull { it.id }?.id
                }
            }

            ApiResult.Success(
                TripShipmentScansResponse(
                    data = allScans,
                    count = allScans.size.toLong()
                )
            )
        }
    }

    /**
     * Scans a shipment of a trip for the driver from the app config.
     * @param tripId The unique identifier of the trip.
     * @param trackingId The tracking ID to scan.
     * @param driverId The hub id sent with the scan.
     * @param driverName The hub system id sent with the scan.
     * @param scanType The type of scan operation.
     * @param action The scan action.
     * @return The scan response or an error.
     */
    override suspend fun scanTripShipment(
        tripId: Long,
        trackingId: String,
        driverId: Long,
        driverName: String,
        scanType: ShipmentScanType,
        action: ScanAction
    ): ApiResult<DataResponse<TripShipmentScan>, DepartErrorResponse> {
        return withContext(dispatcher) {
            // The driverId parameter is sent as hubId inside the ScanRequest. The driver for the
            // call itself is always appConfig.getDriverId().
            apiServiceWrapper.scanDriverInbound(
                driverId = appConfig.getDriverId(),
                tripId = tripId,
                ScanRequest(
                    scanValue = trackingId,
                    hubSystemId = driverName,
                    hubId = driverId,
                    scanType = scanType,
                    actionType = action
                )
            )
        }
    }

    /**
     * Sends the inbound, outbound and undeliverable parcels of a trip for a hub and driver.
     * @param tripId The unique identifier of the trip.
     * @param fromDriverId The hub ID.
     * @param driverName The hub system id.
     * @param toDriverId The driver.
     * @param inbound The inbound parcel IDs.
     * @param outbound The outbound parcel IDs.
     * @param undeliverable The undeliverable parcel IDs.
     */
    override suspend fun assignTripDriver(
        tripId: Long,
        fromDriverId: Long,
        driverName: String,
        toDriverId: TripDriver,
        inbound: HashSet<Long>,
        outbound: HashSet<Long>,
        undeliverable: HashSet<Long>
    ) = run {
        // fromDriverId and driverName fill the hub, and toDriverId is the driver. The three parcel
        // sets are sent as passed.
        val request = InboundRequest(
            currentHub = InboundRequest.Hub(
                id = fromDriverId,
                systemId = driverName
            ),
            driver = toDriverId,
            scans = inbound,
            missingShipments = outbound,
            stayOverShipments = undeliverable
        )
        withContext(dispatcher) {
            // This request goes to van inbound for the driver from the app config;
            // unassignTripDriver sends the same request shape to hub inbound instead.
            apiServiceWrapper.submitVanInbound(appConfig.getDriverId(), tripId, request)
        }
    }

    /**
     * Sends the inbound, outbound and undeliverable parcels of a trip for a hub and driver.
     * @param tripId The unique identifier of the trip.
     * @param fromDriverId The hub ID.
     * @param driverName The hub system id.
     * @param toDriverId The driver.
     * @param inbound The inbound parcel IDs.
     * @param outbound The outbound parcel IDs.
     * @param undeliverable The undeliverable parcel IDs.
     */
    override suspend fun unassignTripDriver(
        tripId: Long,
        fromDriverId: Long,
        driverName: String,
        toDriverId: TripDriver,
        inbound: HashSet<Long>,
        outbound: HashSet<Long>,
        undeliverable: HashSet<Long>
    ) = withContext(dispatcher) {
        // Same InboundRequest shape as assignTripDriver, but sent to hubInbound.
        apiServiceWrapper.submitHubInbound(
            tripId,
            InboundRequest(
                currentHub = InboundRequest.Hub(
                    id = fromDriverId,
                    systemId = driverName
                ),
                driver = toDriverId,
                scans = inbound,
                missingShipments = outbound,
                stayOverShipments = undeliverable
            )
        )
    }

    /**
     * Retrieves all shipment scans of a trip for the driver from the app config, page by page.
     * Returns the first failed page, or a page without data, as it is.
     * @param tripId The unique identifier of the trip.
     * @return The list of all shipment scans.
     */
    override suspend fun getTripShipmentScanList(
        tripId: Long
    ): ApiResult<TripShipmentScansResponse, DepartErrorResponse> {
        return withContext(dispatcher) {
            val limit = remoteConfigRepository.getVehicleId().toInt()
            val allScans = mutableListOf<TripShipmentScan>()
            // The driver comes from the app config, read once, so every page is requested for the
            // same driver even if the config changes mid-loop.
            val driverId = appConfig.getDriverId()
            var minId: Long? = 0
            var hasMore = true
            while (hasMore) {
                val result = apiServiceWrapper.getDriverTripShipments(
                    driverId,
                    tripId = tripId,
                    limit = limit,
                    lastId = minId
                )
                // A failure on any page, or a page without data, is returned as it is, discarding
                // earlier pages.
                if (result !is ApiResult.Success || result.body?.data == null) {
                    return@withContext result
                }
                val data = result.body?.data ?: emptyList()
                allScans.addAll(data)

                // A page shorter than limit, or an empty page, ends the loop.
                hasMore = data.isNotEmpty() && data.size % limit == 0
                if (hasMore) {
                    // Paging continues from the highest scan id in this page.
                    minId = data.maxByOrNull { it.id }?.id
                }
            }

            ApiResult.Success(
                TripShipmentScansResponse(
                    data = allScans,
                    count = allScans.size.toLong()
                )
            )
        }
    }

    /**
     * Retrieves all stayover shipments of a trip, page by page.
     * Returns the first failed page, or a page without data, as it is.
     * @param tripId The unique identifier of the trip.
     * @return The list of stayover shipment scans.
     */
    override suspend fun getTripShipmentScans(
        tripId: Long
    ): ApiResult<TripShipmentScansResponse, DepartErrorResponse> {
        return withContext(dispatcher) {
            val limit = remoteConfigRepository.getVehicleId().toInt()
            val allScans = mutableListOf<TripShipmentScan>()
            var minId: Long? = 0
            var hasMore = true
            while (hasMore) {
                val result = apiServiceWrapper.getStayoverShipments(
                    tripId = tripId,
                    limit = limit,
                    lastId = minId
                )
                // The first failed page, or one without data, is returned unchanged, and the scans
                // gathered so far are lost.
                if (result !is ApiResult.Success || result.body?.data == null) {
                    return@withContext result
                }
                val data = result.body?.data ?: emptyList()
                allScans.addAll(data)

                // Only a full-multiple page continues. For example, with limit 20, a page of 20
                // asks again and a page of 7 stops.
                hasMore = data.isNotEmpty() && data.size % limit == 0
                if (hasMore) {
                    // The next request starts from the highest id of this page.
                    minId = data.maxByOrNull { it.id }?.id
                }
            }

            ApiResult.Success(
                TripShipmentScansResponse(
                    data = allScans,
                    count = allScans.size.toLong()
                )
            )
        }
    }

    /**
     * Retrieves all shipment scans of a trip, page by page.
     * Returns the first failed page, or a page without data, as it is.
     * @param tripId The unique identifier of the trip.
     * @return The list of shipment scans.
     */
    override suspend fun getAllTripScans(
        tripId: Long
    ): ApiResult<TripShipmentScansResponse, DepartErrorResponse> {
        return withContext(dispatcher) {
            val limit = remoteConfigRepository.getVehicleId().toInt()
            val allScans = mutableListOf<TripShipmentScan>()
            var minId: Long? = 0
            var hasMore = true
            while (hasMore) {
                val result = apiServiceWrapper.getTripShipments(
                    tripId = tripId,
                    limit = limit,
                    lastId = minId
                )
                // Returned as is on failure or null data; partial results are not kept.
                if (result !is ApiResult.Success || result.body?.data == null) {
                    return@withContext result
                }
                val data = result.body?.data ?: emptyList()
                allScans.addAll(data)

                // The loop goes on only while pages come back at a multiple of limit.
                hasMore = data.isNotEmpty() && data.size % limit == 0
                if (hasMore) {
                    // Keyset paging continues from the largest scan id seen in this page.
                    minId = data.maxByOrNull { it.id }?.id
                }
            }

            ApiResult.Success(
                TripShipmentScansResponse(
                    data = allScans,
                    count = allScans.size.toLong()
                )
            )
        }
    }

    /**
     * Scans a shipment of a trip.
     *
     * @param tripId The unique identifier of the trip
     * @param trackingId The tracking ID to scan
     * @param driverId The hub id sent with the scan
     * @param hubName The hub system id sent with the scan
     * @param scanType Type of scan operation to perform
     * @param action Whether to scan in or out
     * @param isTripRelated Whether the scan is related to the trip
     * @return The scan response or an error
     */
    override suspend fun scanShipment(
        tripId: Long,
        trackingId: String,
        driverId: Long,
        hubName: String,
        scanType: ShipmentScanType,
        action: ScanAction,
        isTripRelated: Boolean
    ): ApiResult<ShipmentScanResponse, DepartErrorResponse> {
        return withContext(dispatcher) {
            // The driverId parameter becomes hubId and hubName becomes hubSystemId. isTripRelated
            // is passed alongside the request as force, not inside it.
            apiServiceWrapper.scanInbound(
                tripId = tripId,
                ScanRequest(
                    scanValue = trackingId,
                    hubSystemId = hubName,
                    hubId = driverId,
                    scanType = scanType,
                    actionType = action
                ),
                force = isTripRelated
            )
        }
    }

    // Re-wraps an error result so it can be returned with another success type; anything else becomes an unknown error
    private fun <T, R, E> copyResult(result: ApiResult<T, E>): ApiResult<R, E> =
        when (result) {
            is ApiResult.ApiError -> ApiResult.ApiError(result.body, result.code)
            is ApiResult.UnknownError -> ApiResult.UnknownError(result.error)
            else -> ApiResult.UnknownError(null)
        }
}
