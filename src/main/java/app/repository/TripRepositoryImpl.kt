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
import co.weldadex.mmdriver.commons.model.request.InboundRequest
import co.weldadex.mmdriver.commons.model.request.ScanRequest
import co.weldadex.mmdriver.commons.model.request.SubmitTruckUtilizationRequest
import co.weldadex.mmdriver.commons.model.request.TripLocationRequest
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
    override suspend fun getInTransitTrips(driverId: Long): ApiResult<Trip.TripResponse, DepartErrorResponse> {
        // Only trips in TRANSIT for this driver are matched.
        val request = TripSearchRequest(listOf(TripStatus.TRANSIT), driverId, false)
        // Every API call runs on the injected dispatcher, not the caller's context.
        return withContext(dispatcher) {
            // A single request with limit 100 and no minId; no further pages are fetched.
            apiServiceWrapper.searchTrips(
                request,
                limit = 100,
                minId = null
            )
        }
    }

    /**
     * Marks a trip as arrived.
     * Submits the arrival with the given coordinates and notes.
     * @param tripId The unique identifier of the trip.
     * @param driverId The driver ID associated with the trip.
     * @param locationNotes Additional notes about the location.
     * @param latitude The latitude coordinate.
     * @param longitude The longitude coordinate.
     * @param accuracy The accuracy of the coordinates.
     * @return The updated trip details or an error response.
     */
    override suspend fun arriveTrip(
        tripId: Long,
        driverId: Long,
        locationNotes: String,
        latitude: Double,
        longitude: Double,
        accuracy: Double
    ): ApiResult<Trip, DepartErrorResponse> {
        // Coordinates and accuracy are nested in a TripLocationRequest, and the notes are sent as
        // note.
        val request = ArriveTripRequest(
            driverId = driverId,
            note = locationNotes,
            location = TripLocationRequest(
                latitude = latitude,
                longitude = longitude,
                accuracy = accuracy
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
    override suspend fun submitTruckUtilization(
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
    override suspend fun getCompletedTrips(
        driverId: Long,
        fromDate: Date,
        tillDate: Date
    ): ApiResult<Trip.TripResponse, DepartErrorResponse> {
        // The arguments are positional, so the two nulls and the DateRange must stay in the order
        // of TripSearchRequest's parameters.
        val request = TripSearchRequest(
            listOf(TripStatus.COMPLETED), driverId, false, null, null,
            DateRange(from = fromDate, till = tillDate)
        )
        return withContext(dispatcher) {
            // Completed trips are requested with limit 100, starting from minId 1.
            apiServiceWrapper.searchTrips(
                request,
                limit = 100,
                minId = 1L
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
        // The arguments are positional, so the DateRange must sit where TripSearchRequest expects
        // it in its parameter order.
        val request = TripSearchRequest(
            listOf(TripStatus.PENDING), driverId, false, null,
            DateRange(from = fromDate, till = tillDate)
        )
        withContext(dispatcher) {
            // No limit or minId is sent, so a single call returns whatever the server gives for
            // pending trips.
            apiServiceWrapper.searchTrips(request, limit = null, minId = null)
        }
    }

    /**
     * Sends the driver's location, notes and accuracy for a trip.
     * @param tripId The unique identifier of the trip.
     * @param driverId The driver ID associated with the trip.
     * @param notes Additional notes.
     * @param isLatEmpty Whether the latitude is empty.
     * @param location The current location.
     * @param accuracy The accuracy of the location, if known.
     */
    override suspend fun arriveAtTrip(
        tripId: Long,
        driverId: Long,
        notes: String,
        isLatEmpty: Boolean,
        location: Location,
        accuracy: Double?
    ) = withContext(dispatcher) {
        // All arguments are forwarded unchanged to departTrip, and accuracy may be null.
        apiServiceWrapper.departTrip(
            tripId,
            driverId,
            notes,
            isLatEmpty,
            location,
            accuracy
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
            // A single request with no limit or minId; there is no paging loop here.
            apiServiceWrapper.searchTrips(request, limit = null, minId = null)
        }
    }

    /**
     * Loads a trip by its identifier.
     * @param tripId The unique identifier of the trip.
     */
    override suspend fun getTripSummary(
        tripId: Long
    ) = withContext(dispatcher) {
        // Both flags are passed as true to getTripById.
        apiServiceWrapper.getTripById(tripId, true, true)
    }

    /**
     * Submits the image at the given path with the driver's name for a trip.
     * @param tripId The unique identifier of the trip.
     * @param driverId The driver ID.
     * @param imagePath The local path to the image.
     * @param driverName The name of the driver.
     */
    override suspend fun completeTrip(
        tripId: Long,
        driverId: Long,
        imagePath: String,
        driverName: String
    ) = withContext(dispatcher) {
        // The image is sent by its local path, together with the driver id and name.
        apiServiceWrapper.uploadTripSignature(
            tripId, driverId, imagePath, driverName
        )
    }

    /**
     * Submits a trip photo for a shipment of the trip.
     * @param tripId The unique identifier of the trip.
     * @param shipmentId The unique identifier of the shipment.
     * @param doTime The photo data.
     * @param imageUrl The image location.
     */
    override suspend fun uploadTripPhoto(
        tripId: Long,
        shipmentId: Long,
        doTime: TripPhotoResponse,
        imageUrl: String
    ) = withContext(dispatcher) {
        // The photo data and the image location are forwarded to the API as given.
        apiServiceWrapper.uploadTripPhoto(
            tripId, shipmentId, doTime, imageUrl
        )
    }

    /**
     * Retrieves all driver shipments, page by page.
     * Returns the first failed page, or a page without data, as it is.
     * @param tripId The identifier the shipments are requested for.
     * @return The list of shipments.
     */
    override suspend fun getDriverShipments(
        tripId: Long
    ): ApiResult<ListResponse<Shipment>, DepartErrorResponse> {
        return withContext(dispatcher) {
            // The page size is read once per call, so every page uses the same limit. It must be
            // positive: with zero, a non-empty page makes the modulo in hasMore throw
            // ArithmeticException.
            val limit = remoteConfigRepository.vehicleId.toInt()
            val allShipments = mutableListOf<Shipment>()
            // The first page is requested from minId 0, and later pages from the highest id
            // already received.
            var minId: Long? = 0
            var hasMore = true
            while (hasMore) {
                val result = apiServiceWrapper.getDriverShipments(
                    driverId = tripId,
                    limit = limit,
                    minId = minId,
                )
                // A failed call, or a success whose data is null, is passed back unchanged. The
                // shipments collected so far are dropped, and a null-data success is not turned
                // into an empty list.
                if (result !is ApiResult.Success || result.value?.data == null) {
                    return@withContext result
                }
                val data = result.value?.data ?: emptyList()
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
                value = ListResponse(
                    data = allShipments,
                    total = allShipments.size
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
    override suspend fun getMissingShipmentsByTripId(
        tripId: Long
    ): ApiResult<TripShipmentScansResponse, DepartErrorResponse> {
        return withContext(dispatcher) {
            val limit = remoteConfigRepository.vehicleId.toInt()
            val allScans = mutableListOf<TripShipmentScan>()
            var minId: Long? = 0
            var hasMore = true
            while (hasMore) {
                val result = apiServiceWrapper.getMissingShipments(
                    tripId = tripId,
                    limit = limit,
                    minId = minId
                )
                // Errors and null-data pages are returned as they are, dropping the scans gathered
                // on earlier pages.
                if (result !is ApiResult.Success || result.value?.data == null) {
                    return@withContext result
                }
                val data = result.value?.data ?: emptyList()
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
                value = TripShipmentScansResponse(
                    data = allScans,
                    total = allScans.size
                )
            )
        }
    }

    /**
     * Scans a shipment of a trip for the driver from the app config.
     * @param tripId The unique identifier of the trip.
     * @param trackingId The tracking ID to scan.
     * @param driverId The bunch identifier sent with the scan.
     * @param driverName The scan source.
     * @param scanType The type of scan operation.
     * @param action The scan action.
     * @return The scan response or an error.
     */
    override suspend fun scanShipmentV2(
        tripId: Long,
        trackingId: String,
        driverId: Long,
        driverName: String,
        scanType: ShipmentScanType,
        action: ScanAction
    ): ApiResult<DataResponse<TripShipmentScan>, DepartErrorResponse> {
        return withContext(dispatcher) {
            // The driverId parameter is sent as bunchId inside the ScanRequest. The driver for the
            // call itself is always appConfig.driverId.
            apiServiceWrapper.scanDriverInbound(
                driverId = appConfig.driverId,
                tripId = tripId,
                ScanRequest(
                    trackingId = trackingId,
                    scanSource = driverName,
                    bunchId = driverId,
                    scanType = scanType,
                    action = action
                )
            )
        }
    }

    /**
     * Sends the inbound, outbound and undeliverable parcels of a trip for a hub and driver.
     * @param tripId The unique identifier of the trip.
     * @param fromDriverId The hub ID.
     * @param driverName The hub name.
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
        inbound: HashSet<String>,
        outbound: HashSet<String>,
        undeliverable: HashSet<String>
    ) = run {
        // fromDriverId and driverName fill the hub, and toDriverId is the driver. The three parcel
        // sets are sent as passed.
        val request = InboundRequest(
            hub = InboundRequest.Hub(
                id = fromDriverId,
                name = driverName
            ),
            driver = toDriverId,
            inbound = inbound,
            outbound = outbound,
            undeliverable = undeliverable
        )
        withContext(dispatcher) {
            // This request goes to vanInboundApproval; unassignTripDriver sends the same request
            // shape to hubInbound instead.
            apiServiceWrapper.vanInboundApproval(tripId, request)
        }
    }

    /**
     * Sends the inbound, outbound and undeliverable parcels of a trip for a hub and driver.
     * @param tripId The unique identifier of the trip.
     * @param fromDriverId The hub ID.
     * @param driverName The hub name.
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
        inbound: HashSet<String>,
        outbound: HashSet<String>,
        undeliverable: HashSet<String>
    ) = withContext(dispatcher) {
        // Same InboundRequest shape as assignTripDriver, but sent to hubInbound.
        apiServiceWrapper.hubInbound(
            tripId,
            InboundRequest(
                hub = InboundRequest.Hub(
                    id = fromDriverId,
                    name = driverName
                ),
                driver = toDriverId,
                inbound = inbound,
                outbound = outbound,
                undeliverable = undeliverable
            )
        )
    }

    /**
     * Retrieves all shipment scans of a trip for the driver from the app config, page by page.
     * Returns the first failed page, or a page without data, as it is.
     * @param tripId The unique identifier of the trip.
     * @return The list of all shipment scans.
     */
    override suspend fun getShipmentsByTripIdV2(
        tripId: Long
    ): ApiResult<TripShipmentScansResponse, DepartErrorResponse> {
        return withContext(dispatcher) {
            val limit = remoteConfigRepository.vehicleId.toInt()
            val allScans = mutableListOf<TripShipmentScan>()
            // The driver comes from the app config, read once, so every page is requested for the
            // same driver even if the config changes mid-loop.
            val driverId = appConfig.driverId
            var minId: Long? = 0
            var hasMore = true
            while (hasMore) {
                val result = apiServiceWrapper.getDriverTripShipments(
                    driverId,
                    tripId = tripId,
                    limit = limit,
                    minId = minId
                )
                // A failure on any page, or a page without data, is returned as it is, discarding
                // earlier pages.
                if (result !is ApiResult.Success || result.value?.data == null) {
                    return@withContext result
                }
                val data = result.value?.data ?: emptyList()
                allScans.addAll(data)

                // A page shorter than limit, or an empty page, ends the loop.
                hasMore = data.isNotEmpty() && data.size % limit == 0
                if (hasMore) {
                    // Paging continues from the highest scan id in this page.
                    minId = data.maxByOrNull { it.id }?.id
                }
            }

            ApiResult.Success(
                value = TripShipmentScansResponse(
                    data = allScans,
                    total = allScans.size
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
    override suspend fun getStayoverShipmentsByTripId(
        tripId: Long
    ): ApiResult<TripShipmentScansResponse, DepartErrorResponse> {
        return withContext(dispatcher) {
            val limit = remoteConfigRepository.vehicleId.toInt()
            val allScans = mutableListOf<TripShipmentScan>()
            var minId: Long? = 0
            var hasMore = true
            while (hasMore) {
                val result = apiServiceWrapper.getStayoverShipments(
                    tripId = tripId,
                    limit = limit,
                    minId = minId
                )
                // The first failed page, or one without data, is returned unchanged, and the scans
                // gathered so far are lost.
                if (result !is ApiResult.Success || result.value?.data == null) {
                    return@withContext result
                }
                val data = result.value?.data ?: emptyList()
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
                value = TripShipmentScansResponse(
                    data = allScans,
                    total = allScans.size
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
    override suspend fun getShipmentsByTripId(
        tripId: Long
    ): ApiResult<TripShipmentScansResponse, DepartErrorResponse> {
        return withContext(dispatcher) {
            val limit = remoteConfigRepository.vehicleId.toInt()
            val allScans = mutableListOf<TripShipmentScan>()
            var minId: Long? = 0
            var hasMore = true
            while (hasMore) {
                val result = apiServiceWrapper.getTripShipments(
                    tripId = tripId,
                    limit = limit,
                    minId = minId
                )
                // Returned as is on failure or null data; partial results are not kept.
                if (result !is ApiResult.Success || result.value?.data == null) {
                    return@withContext result
                }
                val data = result.value?.data ?: emptyList()
                allScans.addAll(data)

                // The loop goes on only while pages come back at a multiple of limit.
                hasMore = data.isNotEmpty() && data.size % limit == 0
                if (hasMore) {
                    // Keyset paging continues from the largest scan id seen in this page.
                    minId = data.maxByOrNull { it.id }?.id
                }
            }

            ApiResult.Success(
                value = TripShipmentScansResponse(
                    data = allScans,
                    total = allScans.size
                )
            )
        }
    }

    /**
     * Scans a shipment of a trip.
     *
     * @param tripId The unique identifier of the trip
     * @param trackingId The tracking ID to scan
     * @param driverId The bunch identifier sent with the scan
     * @param hubName The scan source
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
            // The driverId parameter becomes bunchId and hubName becomes scanSource. isTripRelated
            // is passed alongside the request, not inside it.
            apiServiceWrapper.scanInbound(
                tripId = tripId,
                ScanRequest(
                    trackingId = trackingId,
                    scanSource = hubName,
                    bunchId = driverId,
                    scanType = scanType,
                    action = action
                ),
                isTripRelated = isTripRelated
            )
        }
    }

    // Re-wraps an error result so it can be returned with another success type; anything else becomes an unknown error
    private fun <T, R, E> copyResult(result: ApiResult<T, E>): ApiResult<R, E> =
        when (result) {
            is ApiResult.ApiError -> ApiResult.ApiError(result.code, result.body)
            is ApiResult.UnknownError -> ApiResult.UnknownError(result.error)
            else -> ApiResult.UnknownError(null)
        }
}
