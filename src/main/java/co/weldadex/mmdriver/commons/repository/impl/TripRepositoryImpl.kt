/*
 * Wraps the trip endpoints of ApiService as suspend functions, and runs each call on the injected
 * dispatcher through withContext. The status queries (pending, completed, arrived, in transit)
 * each send one TripSearchRequest with a limit of 100 and return that single response. getTripById
 * can add a trip's scanned, missing and stay-over shipments, which come from three helpers that
 * page until the server returns an empty page. The write operations (depart, arrive, scan,
 * inbound, signature upload, complete) turn flat parameters into request objects. completeTrip
 * takes the TripPhotoResponse that uploadTripSignature returns.
 */
package co.weldadex.mmdriver.commons.repository.impl

import co.weldadex.mmdriver.commons.enums.ScanAction
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.commons.model.request.ArriveTripRequest
import co.weldadex.mmdriver.commons.model.request.CompleteTripRequest
import co.weldadex.mmdriver.commons.model.request.DepartTripRequest
import co.weldadex.mmdriver.commons.model.request.InboundRequest
import co.weldadex.mmdriver.commons.model.request.ScanRequest
import co.weldadex.mmdriver.commons.model.request.TripLocationRequest
import co.weldadex.mmdriver.commons.model.request.TripPhotoRequest
import co.weldadex.mmdriver.commons.model.request.TripSearchRequest
import co.weldadex.mmdriver.commons.model.response.InboundResponse
import co.weldadex.mmdriver.commons.model.response.ShipmentScanResponse
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.model.response.Trip.TripResponse
import co.weldadex.mmdriver.commons.model.response.TripPhotoResponse
import co.weldadex.mmdriver.commons.model.response.TripShipmentScan
import co.weldadex.mmdriver.commons.model.shared.DateRange
import co.weldadex.mmdriver.commons.model.shared.Shipment
import co.weldadex.mmdriver.commons.model.shared.TripDriver
import co.weldadex.mmdriver.commons.repository.TripRepository
import co.weldadex.mmdriver.commons.service.ApiService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.Date
import javax.inject.Inject

/**
 * Keeps no state of its own beyond the two injected collaborators, so every call goes straight to
 * apiService. The dispatcher decides which thread pool the network calls block; apiService is
 * public, dispatcher is private.
 */
class TripRepositoryImpl @Inject constructor(
    val apiService: ApiService,
    private val dispatcher: CoroutineDispatcher
) : TripRepository {
    /**
     * Fetches PENDING trips for one driver whose departure falls in the given window. It makes one
     * request with limit 100 and lastId 1 and fetches no further pages, so anything beyond that
     * page is not returned here.
     */
    override suspend fun getPendingTrips(
        driverId: Long,
        departureFrom: Date,
        departureTo: Date
    ): TripResponse =
        withContext(dispatcher) {
            apiService.getTrips(
                TripSearchRequest(
                    status = listOf(TripStatus.PENDING),
                    driverId = driverId,
                    includeScans = false,
                    departure = DateRange(departureFrom, departureTo)
                ),
                limit = 100,
                lastId = 1
            )
        }

    /**
     * Same shape as the pending query, but the window filters on completionTime rather than
     * departure and the status is COMPLETED.
     */
    override suspend fun getCompletedTrips(
        driverId: Long,
        completedFrom: Date,
        completedTo: Date
    ): TripResponse =
        withContext(dispatcher) {
            apiService.getTrips(
                TripSearchRequest(
                    status = listOf(TripStatus.COMPLETED),
                    driverId = driverId,
                    includeScans = false,
                    completionTime = DateRange(completedFrom, completedTo)
                ),
                limit = 100,
                lastId = 1
            )
        }

    /**
     * Has no date window: all ARRIVED trips for the driver, from one request of up to 100 with
     * lastId 1.
     */
    override suspend fun getArrivedTrips(driverId: Long): TripResponse =
        withContext(dispatcher) {
            apiService.getTrips(
                TripSearchRequest(
                    status = listOf(TripStatus.ARRIVED),
                    driverId = driverId,
                    includeScans = false
                ),
                limit = 100,
                lastId = 1
            )
        }

    /**
     * Unlike the other status queries, this one passes lastId as null and sets departure to null
     * explicitly.
     */
    override suspend fun getInTransitTrips(driverId: Long): TripResponse =
        withContext(dispatcher) {
            apiService.getTrips(
                TripSearchRequest(
                    status = listOf(TripStatus.TRANSIT),
                    driverId = driverId,
                    includeScans = false,
                    departure = null
                ),
                limit = 100,
                lastId = null
            )
        }

    /**
     * Defaults to including shipments, so this overload always runs the three paging loops below
     * after fetching the trip.
     */
    override suspend fun getTripById(tripId: Long): Trip = getTripById(tripId, true)

    /**
     * Fetches the bare trip first. When includeShipments is true it then runs the three shipment
     * lists one after another, not concurrently, so the cost is the sum of all their pages.
     */
    override suspend fun getTripById(tripId: Long, includeShipments: Boolean): Trip =
        withContext(dispatcher) {
            val trip = apiService.getTripById(tripId)
            if (!includeShipments) {
                // The labeled return leaves the withContext lambda early and hands back the trip
                // exactly as the API returned it.
                return@withContext trip
            }
            val shipments = getShipmentsByTripId(tripId)
            val missingShipments = getMissingShipmentsByTripId(tripId)
            val stayoverShipments = getStayoverShipmentsByTripId(tripId)
            // copy keeps every other field of the fetched trip and overwrites only the three
            // shipment lists with the fully paged results.
            return@withContext trip.copy(
                tripShipmentScans = shipments,
                missingTripShipments = missingShipments,
                stayOverTripShipments = stayoverShipments
            )
        }

    /**
     * Starts with lastId 0 and appends each page until a page comes back empty. For example, 230
     * shipments arrive as pages of 100, 100 and 30, followed by a fourth request that returns
     * nothing, so there is always one extra call. An empty first page returns an empty list after
     * one request.
     */
    override suspend fun getShipmentsByTripId(tripId: Long): List<TripShipmentScan> =
        withContext(dispatcher) {
            val shipments: MutableList<TripShipmentScan> = mutableListOf()
            var getTripShipmentsResponse = apiService.getTripShipments(
                tripId,
                limit = 100,
                lastId = 0
            )

            shipments.addAll(getTripShipmentsResponse.data)

            // Page on until an empty page, using the highest id seen as the cursor
            while (getTripShipmentsResponse.data.isNotEmpty()) {
                // maxByOrNull can only yield null on an empty page, and the loop condition
                // excludes that, so the cursor passed here is never null.
                getTripShipmentsResponse = apiService.getTripShipments(
                    tripId,
                    limit = 100,
                    lastId = getTripShipmentsResponse.data.maxByOrNull { shipment -> shipment.id }?.id
                )
                shipments.addAll(getTripShipmentsResponse.data)
            }

            shipments
        }

    /**
     * Same paging loop as getShipmentsByTripId, but against the missing-shipments endpoint. It
     * also starts at lastId 0 and stops on the first empty page.
     */
    override suspend fun getMissingShipmentsByTripId(tripId: Long): List<TripShipmentScan> =
        withContext(dispatcher) {
            val shipments: MutableList<TripShipmentScan> = mutableListOf()
            var missingShipmentsResponse =
                apiService.getTripMissingShipments(tripId, limit = 100, lastId = 0)

            shipments.addAll(missingShipmentsResponse.data)

            // Page on until an empty page, using the highest id seen as the cursor
            while (missingShipmentsResponse.data.isNotEmpty()) {
                missingShipmentsResponse = apiService.getTripMissingShipments(
                    tripId,
                    limit = 100,
                    lastId = missingShipmentsResponse.data.maxByOrNull { shipment -> shipment.id }?.id
                )

                shipments.addAll(missingShipmentsResponse.data)
            }

            shipments
        }

    /**
     * Same paging loop again, against the stay-over endpoint, with the same start cursor and stop
     * rule.
     */
    override suspend fun getStayoverShipmentsByTripId(tripId: Long): List<TripShipmentScan> =
        withContext(dispatcher) {
            val shipments: MutableList<TripShipmentScan> = mutableListOf()
            var stayoverShipmentsResponse =
                apiService.getTripStayoverShipments(tripId, limit = 100, lastId = 0)

            shipments.addAll(stayoverShipmentsResponse.data)

            // Page on until an empty page, using the highest id seen as the cursor
            while (stayoverShipmentsResponse.data.isNotEmpty()) {
                stayoverShipmentsResponse = apiService.getTripStayoverShipments(
                    tripId,
                    limit = 100,
                    lastId = stayoverShipmentsResponse.data.maxByOrNull { shipment -> shipment.id }?.id
                )

                shipments.addAll(stayoverShipmentsResponse.data)
            }

            shipments
        }

    /**
     * Sends the hub identity as a DepartTripRequest with its third argument fixed to null, and
     * passes isVerify alongside the request unchanged.
     */
    override suspend fun departTrip(
        tripId: Long,
        hubId: Long,
        hubSystemId: String,
        isVerify: Boolean
    ): Trip =
        withContext(dispatcher) {
            apiService.registerTripDeparture(
                tripId,
                departTripRequest = DepartTripRequest(
                    hubId,
                    hubSystemId,
                    null
                ),
                isVerify
            )
        }

    /**
     * Wraps the caller's latitude, longitude and distance into a TripLocationRequest as the
     * arrival location. The distance is supplied by the caller, not computed here.
     */
    override suspend fun arriveTrip(
        tripId: Long,
        hubId: Long,
        hubSystemId: String,
        latitude: Double,
        longitude: Double,
        distance: Double
    ): Trip =
        withContext(dispatcher) {
            apiService.registerTripArrival(
                tripId,
                arriveTripRequest = ArriveTripRequest(
                    hubId = hubId,
                    hubSystemId = hubSystemId,
                    arrivalLocation = TripLocationRequest(
                        latitude,
                        longitude,
                        distance
                    )
                ),
            )
        }

    /**
     * Always calls the scanInbound endpoint. The scan's kind and purpose are carried only by
     * scanType and actionType inside the ScanRequest.
     */
    override suspend fun scanShipment(
        tripId: Long,
        scanValue: String,
        hubId: Long,
        hubSystemId: String,
        scanType: ShipmentScanType,
        scanAction: ScanAction
    ): ShipmentScanResponse =
        withContext(dispatcher) {
            apiService.scanInbound(
                tripId,
                shipmentScanRequest = ScanRequest(
                    scanValue = scanValue,
                    hubSystemId = hubSystemId,
                    hubId = hubId,
                    actionType = scanAction,
                    scanType = scanType
                )
            )
        }

    /**
     * mapTo(HashSet()) collapses duplicates, so two Shipment entries with the same shipmentId are
     * sent once. The three sets are built independently, so the same id may still appear in more
     * than one of scans, missing and stayOver.
     */
    override suspend fun vanInbound(
        tripId: Long,
        hubId: Long,
        hubSystemId: String,
        driver: TripDriver,
        scans: List<Shipment>,
        missing: List<Shipment>,
        stayOver: List<Shipment>
    ): InboundResponse =
        withContext(dispatcher) {
            // The request carries the shipments' ids.
            apiService.vanInbound(
                tripId,
                request = InboundRequest(
                    InboundRequest.Hub(hubId, hubSystemId),
                    driver,
                    scans.mapTo(HashSet()) { it.shipmentId },
                    missing.mapTo(HashSet()) { it.shipmentId },
                    stayOver.mapTo(HashSet()) { it.shipmentId }
                ),
            )
        }

    /**
     * Builds the same InboundRequest as vanInbound, with the same de-duplicated id sets, but posts
     * it to the hubInbound endpoint.
     */
    override suspend fun hubInbound(
        tripId: Long,
        hubId: Long,
        hubSystemId: String,
        driver: TripDriver,
        scans: List<Shipment>,
        missing: List<Shipment>,
        stayOver: List<Shipment>
    ): InboundResponse {
        return withContext(dispatcher) {
            apiService.hubInbound(
                tripId,
                InboundRequest(
                    InboundRequest.Hub(hubId, hubSystemId),
                    driver,
                    scans.mapTo(HashSet()) { it.shipmentId },
                    missing.mapTo(HashSet()) { it.shipmentId },
                    stayOver.mapTo(HashSet()) { it.shipmentId }
                ),
            )
        }
    }

    /**
     * Uploads the image as a TripPhotoRequest whose second field is the fixed "SIGNATURE" literal.
     * The base64 string is passed through as given, without checking or re-encoding.
     */
    override suspend fun uploadTripSignature(
        tripId: Long,
        driverId: Long,
        approverName: String,
        base64Image: String
    ): TripPhotoResponse =
        withContext(dispatcher) {
            apiService.uploadTripPhoto(
                tripId,
                TripPhotoRequest(
                    driverId,
                    "SIGNATURE",
                    approverName,
                    base64Image
                )
            )
        }

    /**
     * Uses the approverName, thumbnailUrl and url from an earlier photo upload response, plus a
     * fixed "MM_DRIVER_APP" literal. The trip photo must therefore be uploaded before this call
     * can be built.
     */
    override suspend fun completeTrip(
        tripId: Long,
        tripPhotoResponse: TripPhotoResponse,
        hubId: Long,
        hubSystemId: String
    ): Trip =
        withContext(dispatcher) {
            apiService.completeTrip(
                tripId,
                CompleteTripRequest(
                    hubId,
                    hubSystemId,
                    "MM_DRIVER_APP",
                    CompleteTripRequest.TripPhoto(
                        tripPhotoResponse.approverName,
                        tripPhotoResponse.thumbnailUrl,
                        tripPhotoResponse.url
                    )
                )
            )
        }
}
