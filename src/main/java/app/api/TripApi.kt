package app.api

import android.location.Location
import api.call.ApiResult
import co.weldadex.mmdriver.commons.enums.ScanAction
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.commons.model.response.DataResponse
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.ListResponse
import co.weldadex.mmdriver.commons.model.response.ShipmentScanResponse
import co.weldadex.mmdriver.commons.model.response.SuccessStatusResponse
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.model.response.TripPhotoResponse
import co.weldadex.mmdriver.commons.model.response.TripShipmentScan
import co.weldadex.mmdriver.commons.model.response.TripShipmentScansResponse
import co.weldadex.mmdriver.commons.model.shared.Shipment
import co.weldadex.mmdriver.commons.model.shared.TripDriver
import java.util.Date

interface TripApi {
    suspend fun getTripSummary(id: Long)
    /**
     * Four methods here share TripShipmentScansResponse as their success type.
     */
    suspend fun getTripShipmentScans(tripId: Long): ApiResult<TripShipmentScansResponse, DepartErrorResponse>
    suspend fun getTripShipments(tripId: Long): ApiResult<ListResponse<Shipment>, DepartErrorResponse>
    suspend fun getTrip(tripId: Long): ApiResult<Trip.TripResponse, DepartErrorResponse>
    suspend fun getTripScans(tripId: Long): ApiResult<TripShipmentScansResponse, DepartErrorResponse>
    /**
     * orderId is a String and scannerHubId a Long here; scanShipment swaps these types, so callers
     * must convert.
     */
    suspend fun scanTripShipment(tripId: Long, trackingId: String, scannerHubId: Long, orderId: String, scanType: ShipmentScanType, action: ScanAction): ApiResult<DataResponse<TripShipmentScan>, DepartErrorResponse>
    /**
     * Latitude and longitude are plain Doubles, and the success type is Trip, not
     * Trip.TripResponse.
     */
    suspend fun updateTripLocation(
        tripId: Long,
        driverId: Long,
        source: String,
        latitude: Double,
        longitude: Double,
        speed: Double
    ): ApiResult<Trip, DepartErrorResponse>
    suspend fun submitTripStatus(tripId: Long)
    suspend fun getTripShipmentScanList(tripId: Long): ApiResult<TripShipmentScansResponse, DepartErrorResponse>
    /**
     * assignTripDriver takes the same parameters; HashSet arguments cannot carry duplicate ids.
     */
    suspend fun unassignTripDriver(
        tripId: Long,
        driverId: Long,
        tripStatus: String,
        driver: TripDriver,
        tripIds: HashSet<Long>,
        routeIds: HashSet<Long>,
        driverIds: HashSet<Long>
    )
    suspend fun assignTripDriver(
        tripId: Long,
        driverId: Long,
        tripStatus: String,
        driver: TripDriver,
        tripIds: HashSet<Long>,
        routeIds: HashSet<Long>,
        driverIds: HashSet<Long>
    )
    suspend fun getAllTripScans(tripId: Long): ApiResult<TripShipmentScansResponse, DepartErrorResponse>
    suspend fun scanShipment(
        shipmentId: Long,
        trackingId: String,
        orderId: Long,
        scannerHubId: String,
        scanType: ShipmentScanType,
        scanAction: ScanAction,
        saved: Boolean
    ): ApiResult<ShipmentScanResponse, DepartErrorResponse>
    suspend fun completeTrip(tripId: Long, driverId: Long, pendingShipmentsId: String, tripCompletionNote: String)
    suspend fun updateTripDates(tripId: Long, scheduledStartDate: Date, scheduledEndDate: Date)
    /**
     * tripStatus is an Int here but a String in assignTripDriver, unassignTripDriver and
     * arriveAtTrip.
     */
    suspend fun updateTripStatus(
        tripId: Long,
        tripStatus: Int
    ): ApiResult<SuccessStatusResponse, DepartErrorResponse>
    suspend fun getTripResponse(
        tripId: Long,
        scheduledStartDate: Date,
        scheduledEndDate: Date
    ): ApiResult<Trip.TripResponse, DepartErrorResponse>
    /**
     * lastUpdated is passed as a String, not a Date.
     */
    suspend fun uploadTripPhoto(tripId: Long, driverId: Long, photo: TripPhotoResponse, lastUpdated: String)
    /**
     * location and odometer are nullable, so callers may send an arrival without them.
     */
    suspend fun arriveAtTrip(
        tripId: Long,
        driverId: Long,
        tripStatus: String,
        scannedShipments: Boolean,
        location: Location?,
        odometer: Double?
    )
}
