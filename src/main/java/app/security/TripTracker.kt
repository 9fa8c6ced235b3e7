/*
 * Declares the trip-module analytics events the app can report, so callers depend on this contract
 * rather than on a tracking backend; MixpanelTripTracker implements it. Methods taking a nullable
 * trip report without trip hub details when it is null, while the others need a trip or its id.
 * identifyUser and resetTracking manage who the events are attributed to rather than sending an
 * event.
 */
package app.security

import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.model.shared.Shipment

interface TripTracker {
    fun trackVehicleQrScanSuccess(trip: Trip, isPrimaryDriver: Boolean, scanResult: String)
    fun trackScanVehicleQr(trip: Trip, isPrimaryDriver: Boolean)
    fun trackEditVehicleNumber(trip: Trip, isPrimaryDriver: Boolean)

    fun trackCheckInReviewShipments(shipmentCount: Int, trip: Trip?)
    fun trackCheckRemovedShipments(shipmentCount: Int, trip: Trip?)

    fun trackStartRemovingErrors(trip: Trip?)

    fun trackCheckPathErrorSid(pathErrorCount: Int, shipmentDest: String, trip: Trip?)
    fun trackSelectPathErrorDestination(
        destinationHubName: String,
        destinationHubId: Long,
        trip: Trip?
    )

    /**
     * Both turn a shipment scan result into a removal event; the van form sends nothing when the
     * scan has no trip shipment scan.
     */
    fun trackVanScanResult(trip: Trip, scan: ShipmentScan)
    fun trackHubScanResult(trip: Trip, scan: ShipmentScan)

    fun trackPageViewReviewError(pathErrorGroupCount: Int, statusErrorCount: Int, trip: Trip?)
    fun trackApprovedError(
        destinationHubIds: ArrayList<*>?,
        destinationHubNames: ArrayList<*>?,
        destinationGroupCount: Int,
        trip: Trip?,
        approvedTotalShipments: Int
    )

    fun identifyUser(id: String)
    fun resetTracking()


    fun trackClickShipmentsToUnload(shipmentCount: Int, tripId: Long, isPrimaryDriver: Boolean)
    fun trackClickAddShipments(shipmentCount: Int, tripId: Long, isPrimaryDriver: Boolean)

    fun trackClickShipmentsInTrip(
        tripId: Long,
        isPrimaryDriver: Boolean,
        inboundType: String?,
        shipmentCount: Int
    )

    fun trackClickScannedItems(tripId: Long, inboundType: String, isPrimaryDriver: Boolean)
    fun trackClickToScanItems(tripId: Long, inboundType: String, isPrimaryDriver: Boolean)

    fun trackStartShipmentsOutbound(scannedShipmentCount: Int, tripId: Long)


    /**
     * shipment defaults to null, and the implementation then leaves out the shipment hub and
     * status keys.
     */
    fun trackShipmentScanError(
        trip: Trip,
        inboundType: String,
        shipmentId: String,
        errorType: String,
        errorMessage: String,
        shipment: Shipment? = null
    )
}
