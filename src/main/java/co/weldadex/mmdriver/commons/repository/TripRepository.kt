/*
 * Declares the suspending steps of a driver's trip: listing by status, departing, arriving,
 * signing, completing, reading shipment lists, inbounding and scanning. Depart, arrive, complete,
 * inbound and scan calls identify the hub by both hubId and hubSystemId.
 */
package co.weldadex.mmdriver.commons.repository

import co.weldadex.mmdriver.commons.enums.ScanAction
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.commons.model.response.InboundResponse
import co.weldadex.mmdriver.commons.model.response.ShipmentScanResponse
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.model.response.TripPhotoResponse
import co.weldadex.mmdriver.commons.model.response.TripShipmentScan
import co.weldadex.mmdriver.commons.model.shared.Shipment
import co.weldadex.mmdriver.commons.model.shared.TripDriver
import java.util.Date

interface TripRepository {
    /**
     * Pending trips are filtered by a departure window; in-transit and arrived trips take only the
     * driver id.
     */
    suspend fun getPendingTrips(
        driverId: Long,
        departureFrom: Date,
        departureTo: Date
    ): Trip.TripResponse

    suspend fun getInTransitTrips(
        driverId: Long,
    ): Trip.TripResponse

    suspend fun getArrivedTrips(
        driverId: Long,
    ): Trip.TripResponse

    suspend fun getCompletedTrips(
        driverId: Long,
        completedFrom: Date,
        completedTo: Date
    ): Trip.TripResponse

    suspend fun departTrip(
        tripId: Long,
        hubId: Long,
        hubSystemId: String,
        isVerify: Boolean
    ): Trip

    /**
     * Arrival also reports latitude, longitude and a distance.
     */
    suspend fun arriveTrip(
        tripId: Long,
        hubId: Long,
        hubSystemId: String,
        latitude: Double,
        longitude: Double,
        distance: Double
    ): Trip

    suspend fun uploadTripSignature(
        tripId: Long,
        driverId: Long,
        approverName: String,
        base64Image: String
    ): TripPhotoResponse

    /**
     * Needs the TripPhotoResponse from uploadTripSignature, so the signature upload must come
     * first.
     */
    suspend fun completeTrip(
        tripId: Long,
        tripPhotoResponse: TripPhotoResponse,
        hubId: Long,
        hubSystemId: String
    ): Trip
    /**
     * A call passing only tripId resolves to the one-argument overload, since Kotlin prefers
     * candidates needing no default; this one runs only when includeShipments is given.
     */
    suspend fun getTripById(tripId : Long, includeShipments: Boolean = false) : Trip
    suspend fun getTripById(tripId : Long) : Trip
    suspend fun getShipmentsByTripId(tripId : Long): List<TripShipmentScan>
    suspend fun getMissingShipmentsByTripId(tripId : Long): List<TripShipmentScan>
    suspend fun getStayoverShipmentsByTripId(tripId : Long): List<TripShipmentScan>
    /**
     * hubInbound and vanInbound share one signature, taking scanned, missing and stay-over
     * shipments separately.
     */
    suspend fun hubInbound(tripId : Long, hubId : Long, hubSystemId: String, driver: TripDriver, scans: List< Shipment>, missing: List<Shipment>, stayOver: List<Shipment>): InboundResponse
    suspend fun vanInbound(tripId : Long, hubId : Long, hubSystemId: String, driver:TripDriver, scans: List<Shipment>, missing: List<Shipment>, stayOver: List<Shipment>): InboundResponse
    suspend fun scanShipment(tripId : Long, scanValue : String, hubId : Long, hubSystemId: String, scanType: ShipmentScanType, scanAction: ScanAction ): ShipmentScanResponse
}
