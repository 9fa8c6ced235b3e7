/*
 * Declares the suspend calls for a driver's trip: fetching trips with their shipments and scans,
 * recording scans, location, arrival and photos, assigning or unassigning drivers, and changing
 * status, dates or completion. Every call returns an ApiResult whose error side is
 * DepartErrorResponse. Most calls address a trip by a Long tripId, but getTrip, submitTripStatus,
 * updateTripDates and getTripResponse key on driverId and return Trip.TripResponse.
 */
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
    suspend fun getTripSummary(id: Long): ApiResult<Trip, DepartErrorResponse>
    suspend fun getTripShipmentScans(tripId: Long): ApiResult<TripShipmentScansResponse, DepartErrorResponse>
    suspend fun getTripShipments(tripId: Long): ApiResult<ListResponse<Shipment>, DepartErrorResponse>
    suspend fun getTrip(driverId: Long): ApiResult<Trip.TripResponse, DepartErrorResponse>
    suspend fun getTripScans(tripId: Long): ApiResult<TripShipmentScansResponse, DepartErrorResponse>
    /**
     * The order id is a String and the scanner hub id a Long here, and scanShipment reverses both
     * types, so values cannot be passed from one call to the other without conversion.
     */
    suspend fun scanTripShipment(tripId: Long, trackingId: String, scannerHubId: Long, orderId: String, scanType: ShipmentScanType, action: ScanAction): ApiResult<DataResponse<TripShipmentScan>, DepartErrorResponse>
    /**
     * Location arrives as separate latitude, longitude and distance Doubles, and the hub is given
     * both as a Long id and as a String hubSystemId.
     */
    suspend fun updateTripLocation(
        tripId: Long,
        hubId: Long,
        hubSystemId: String,
        latitude: Double,
        longitude: Double,
        distance: Double
    ): ApiResult<Trip, DepartErrorResponse>
    suspend fun submitTripStatus(driverId: Long): ApiResult<Trip.TripResponse, DepartErrorResponse>
    suspend fun getTripShipmentScanList(tripId: Long): ApiResult<TripShipmentScansResponse, DepartErrorResponse>
    /**
     * Shares its parameter list with assignTripDriver: a trip id and driver id, a String status, a
     * TripDriver, and three HashSet<Long> id sets for trips, routes and drivers.
     */
    suspend fun unassignTripDriver(
        tripId: Long,
        driverId: Long,
        tripStatus: String,
        driver: TripDriver,
        tripIds: HashSet<Long>,
        routeIds: HashSet<Long>,
        driverIds: HashSet<Long>
    ): ApiResult<SuccessStatusResponse, DepartErrorResponse>
    suspend fun assignTripDriver(
        tripId: Long,
        driverId: Long,
        tripStatus: String,
        driver: TripDriver,
        tripIds: HashSet<Long>,
        routeIds: HashSet<Long>,
        driverIds: HashSet<Long>
    ): ApiResult<SuccessStatusResponse, DepartErrorResponse>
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
    /**
     * The approval image is sent as a base64 String alongside the approver's name, and the result
     * type is TripPhotoResponse.
     */
    suspend fun completeTrip(tripId: Long, driverId: Long, approverName: String, base64Image: String): ApiResult<TripPhotoResponse, DepartErrorResponse>
    suspend fun updateTripDates(driverId: Long, scheduledStartDate: Date, scheduledEndDate: Date): ApiResult<Trip.TripResponse, DepartErrorResponse>
    /**
     * tripStatus is an Int here but a String in assignTripDriver and unassignTripDriver.
     */
    suspend fun updateTripStatus(
        tripId: Long,
        tripStatus: Int
    ): ApiResult<SuccessStatusResponse, DepartErrorResponse>
    /**
     * Takes the same driver and date range as updateTripDates and yields the same
     * Trip.TripResponse type.
     */
    suspend fun getTripResponse(
        driverId: Long,
        scheduledStartDate: Date,
        scheduledEndDate: Date
    ): ApiResult<Trip.TripResponse, DepartErrorResponse>
    /**
     * The photo is passed as a TripPhotoResponse, the type completeTrip returns, and the hub is
     * given both by id and by hubSystemId.
     */
    suspend fun uploadTripPhoto(tripId: Long, hubId: Long, photo: TripPhotoResponse, hubSystemId: String): ApiResult<Trip, DepartErrorResponse>
    /**
     * location and distance are nullable, so callers may send a departure without them.
     */
    suspend fun arriveAtTrip(
        tripId: Long,
        hubId: Long,
        hubSystemId: String,
        isVerify: Boolean,
        location: Location?,
        distance: Double?
    ): ApiResult<Trip, DepartErrorResponse>
}
