/*
 * Turns trip-screen actions into named Mixpanel events. Each track method starts from
 * createBaseEvent, which stamps the product tag and the session's system ID, then adds its own
 * properties, often through putTripHubs for the trip's origin and destination hubs, and hands the
 * result to sendEvent. sendEvent skips sending when the user has opted out and logs any exception
 * as a warning instead of throwing it. Van and hub scan results are first mapped to a readable
 * reason and then reported through trackShipmentScanRemoval. identifyUser and resetTracking act
 * directly on the shared Mixpanel instance rather than sending an event.
 */
package app.security

import android.util.Log
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.enums.TripShipmentScanStatus
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.model.shared.Shipment
import org.json.JSONObject
import prefs.AppPreferences

/**
 * Mixpanel implementation of [TripTracker] that tracks every events of the trip module.
 */
class MixpanelTripTracker(
    instanceProvider: InstanceProvider,
    val session: AppPreferences
) : TripTracker {

    /**
     * Obtained once at construction and shared by every method, so identify and reset here change
     * the identity seen by all later events sent through it.
     */
    val mixpanel = instanceProvider.getMixpanel()

    /**
     * Sends the same trip properties as trackScanVehicleQr plus the scanned value; Scan Type is
     * always the fixed text With Trip for these vehicle events.
     */
    override fun trackVehicleQrScanSuccess(trip: Trip, isPrimaryDriver: Boolean, scanResult: String) {
        val props = createBaseEvent().apply {
            put("Trip ID", trip.id)
            put("Primary Driver", isPrimaryDriver)
            put("Scan Type", "With Trip")
            put("Trip Origin Hub Name", trip.originHubName)
            put("Trip Origin Hub ID", trip.originHubId)
            put("Trip Destination Hub Name", trip.destinationHubName)
            put("Trip Destination Hub ID", trip.destinationHubId)
            put("Scan Result", scanResult)
        }

        sendEvent("Success Scan Vehicle Number QR", props)
    }

    override fun trackEditVehicleNumber(trip: Trip, isPrimaryDriver: Boolean) {
        val props = createBaseEvent().apply {
            put("Trip ID", trip.id)
            put("Primary Driver", isPrimaryDriver)
            put("Scan Type", "With Trip")
            put("Trip Origin Hub Name", trip.originHubName)
            put("Trip Origin Hub ID", trip.originHubId)
            put("Trip Destination Hub Name", trip.destinationHubName)
            put("Trip Destination Hub ID", trip.destinationHubId)
        }

        sendEvent("Edit Vehicle Number", props)
    }

    override fun trackScanVehicleQr(trip: Trip, isPrimaryDriver: Boolean) {
        val props = createBaseEvent().apply {
            put("Trip ID", trip.id)
            put("Primary Driver", isPrimaryDriver)
            put("Scan Type", "With Trip")
            put("Trip Origin Hub Name", trip.originHubName)
            put("Trip Origin Hub ID", trip.originHubId)
            put("Trip Destination Hub Name", trip.destinationHubName)
            put("Trip Destination Hub ID", trip.destinationHubId)
        }

        sendEvent("Scan Vehicle Number QR", props)
    }

    /**
     * A null trip is allowed: putTripHubs then adds nothing, so the event carries only the base
     * properties and the count.
     */
    override fun trackCheckInReviewShipments(shipmentCount: Int, trip: Trip?) {
        val props = createBaseEvent().apply {
            putTripHubs(this, trip)
            put("Shipment Count", shipmentCount)
        }

        sendEvent("Check In-Review Shipments", props)
    }

    override fun trackCheckRemovedShipments(shipmentCount: Int, trip: Trip?) {
        val props = createBaseEvent().apply {
            putTripHubs(this, trip)
            put("Shipment Count", shipmentCount)
        }

        sendEvent("Check Removed Shipments", props)
    }

    override fun trackStartRemovingErrors(trip: Trip?) {
        val props = createBaseEvent().apply {
            putTripHubs(this, trip)
        }

        sendEvent("Start Removing Errors from Outbound", props)
    }

    /**
     * shipmentDest is a hub name and is recorded under the shipment destination hub name key, not
     * the trip's.
     */
    override fun trackCheckPathErrorSid(pathErrorCount: Int, shipmentDest: String, trip: Trip?) {
        val props = createBaseEvent().apply {
            putTripHubs(this, trip)
            put("Path Error Count", pathErrorCount)
            put("Shipment Destination Hub Name", shipmentDest)
        }

        sendEvent("Check Path Error SID", props)
    }

    override fun trackSelectPathErrorDestination(destinationHubName: String, destinationHubId: Long, trip: Trip?) {
        val props = createBaseEvent().apply {
            putTripHubs(this, trip)
            put("Shipment Destination Hub ID", destinationHubId)
            put("Shipment Destination Hub Name", destinationHubName)
        }

        sendEvent("Select Path Error Destination", props)
    }

    /**
     * Reported only when the scan has a result with a trip shipment scan; otherwise no event is
     * sent. Each status maps to the same reason text the hub path uses, so van and hub removals
     * read alike, and any status not listed becomes Other Error.
     */
    override fun trackVanScanResult(trip: Trip, scan: ShipmentScan) {
        scan.scanResult?.tripShipmentScan?.let {
            val scanReason = when (it.scanStatus) {
                TripShipmentScanStatus.STATUS_PENDING -> "Shipment Status Pending"
                TripShipmentScanStatus.STATUS_COMPLETED -> "Shipment Completed"
                TripShipmentScanStatus.STATUS_CANCELLED -> "Shipment Cancelled"
                TripShipmentScanStatus.WRONG_OD -> "Wrong OD Pair"
                TripShipmentScanStatus.EXPECTED_TO_STAY -> "Expected to Stay"
                TripShipmentScanStatus.NOT_LISTED -> "Shipment Not Listed"
                TripShipmentScanStatus.NO_SLA -> "No SLA"
                TripShipmentScanStatus.NO_PATH -> "No Path Found"
                else -> "Other Error"
            }

            trackShipmentScanRemoval(
                trip,
                "Van",
                scan.shipmentId.toString(),
                scanReason,
                scan.scanResult.shipmentDetail
            )
        }
    }

    override fun trackHubScanResult(trip: Trip, scan: ShipmentScan) {
        // Chooses the reason from the runtime subtype of the scan result and sends an event on
        // every call; a subtype not listed reports Other Error.
        val scanStatus = when(scan.scanResult) {
            is ShipmentScanResult.Completed -> "Shipment Completed"
            is ShipmentScanResult.Cancelled -> "Shipment Cancelled"
            is ShipmentScanResult.PendingShipment -> "Shipment Status Pending"
            is ShipmentScanResult.NotListed -> "Shipment Not Listed"
            is ShipmentScanResult.NoPath -> "No Path Found"
            is ShipmentScanResult.NoSLA -> "No SLA"
            is ShipmentScanResult.WrongOD -> "Wrong OD Pair"
            is ShipmentScanResult.StayOver -> "Expected to Stay"
            else -> "Other Error"
        }

        trackShipmentScanRemoval(
            trip,
            "Hub",
            scan.shipmentId.toString(),
            scanStatus,
            scan.scanResult.shipmentDetail
        )
    }

    override fun trackPageViewReviewError(pathErrorGroupCount: Int, statusErrorCount: Int, trip: Trip?) {
        val props = createBaseEvent().apply {
            putTripHubs(this, trip)
            put("Path Error Group Count", pathErrorGroupCount)
            put("Status Error Count", statusErrorCount)
        }

        sendEvent("Page View of Review Error", props)
    }

    /**
     * A null id or name list drops its key, because org.json's put removes the mapping when the
     * value is null.
     */
    override fun trackApprovedError(
        destinationHubIds: ArrayList<*>?,
        destinationHubNames: ArrayList<*>?,
        destinationGroupCount: Int,
        trip: Trip?,
        approvedTotalShipments: Int
    ) {
        val props = createBaseEvent().apply {
            putTripHubs(this, trip)
            put("Shipment Destination Hub ID", destinationHubIds)
            put("Shipment Destination Hub Name", destinationHubNames)
            put("Shipment Destination Group Count", destinationGroupCount)
            put("Approved Total Shipments", approvedTotalShipments)
        }

        sendEvent("Approved Error", props)
    }

    /**
     * Attributes later events to this id on the shared instance; resetTracking clears that
     * identity again.
     */
    override fun identifyUser(id: String) {
        mixpanel.identify(id)
    }

    override fun resetTracking() {
        mixpanel.reset()
    }

    /**
     * These click events take the trip id directly and carry no hub properties, unlike the
     * Trip-based events.
     */
    override fun trackClickShipmentsToUnload(shipmentCount: Int, tripId: Long, isPrimaryDriver: Boolean) {
        val props = createBaseEvent().apply {
            put("Trip ID", tripId)
            put("Primary Driver", isPrimaryDriver)
            put("Shipment Count", shipmentCount)
        }

        sendEvent("Click Shipments To Unload", props)
    }

    override fun trackClickAddShipments(shipmentCount: Int, tripId: Long, isPrimaryDriver: Boolean) {
        val props = createBaseEvent().apply {
            put("Trip ID", tripId)
            put("Primary Driver", isPrimaryDriver)
            put("Shipment Count", shipmentCount)
        }

        sendEvent("Click Shipments To Add", props)
    }

    override fun trackClickShipmentsInTrip(tripId: Long, isPrimaryDriver: Boolean, inboundType: String?, shipmentCount: Int) {
        val props = createBaseEvent().apply {
            put("Trip ID", tripId)
            put("Primary Driver", isPrimaryDriver)
            put("Shipment Count", shipmentCount)
            // A null inbound type leaves the key out of the event.
            put("Inbound Type", inboundType)
        }

        sendEvent("Click Shipments In Trip", props)
    }

    override fun trackClickScannedItems(tripId: Long, inboundType: String, isPrimaryDriver: Boolean) {
        val props = createBaseEvent().apply {
            put("Trip ID", tripId)
            put("Primary Driver", isPrimaryDriver)
            put("Inbound Type", inboundType)
        }

        sendEvent("Click Scanned Item List", props)
    }

    override fun trackClickToScanItems(tripId: Long, inboundType: String, isPrimaryDriver: Boolean) {
        val props = createBaseEvent().apply {
            put("Trip ID", tripId)
            put("Primary Driver", isPrimaryDriver)
            put("Inbound Type", inboundType)
        }

        sendEvent("Click To Scan Item List", props)
    }

    /**
     * Carries both the trip's hubs and the scanned shipment's hubs; when shipment is null every
     * Shipment key is dropped, since putting null removes the key.
     */
    override fun trackShipmentScanError(
        trip: Trip,
        inboundType: String,
        shipmentId: String,
        errorType: String,
        errorMessage: String,
        shipment: Shipment?
    ) {
        val props = createBaseEvent().apply {
            put("Trip ID", trip.id)
            put("Inbound Type", inboundType)
            put("Error", errorType)
            put("Error Message", errorMessage)
            put("Shipment ID", shipmentId)
            put("Scan Type", "With Trip")
            put("Trip Origin Hub Name", trip.originHubName)
            put("Trip Origin Hub ID", trip.originHubId)
            put("Trip Destination Hub Name", trip.destinationHubName)
            put("Trip Destination Hub ID", trip.destinationHubId)
            put("Shipment Origin Hub Name", shipment?.originHubName)
            put("Shipment Origin Hub ID", shipment?.originHubId)
            put("Shipment Destination Hub Name", shipment?.destinationHubName)
            put("Shipment Destination Hub ID", shipment?.destinationHubId)
            // The status is sent in its string form, so the property is text.
            put("Shipment Status", shipment?.shipmentStatus?.toString())
        }

        sendEvent("Shipment Scan Errors", props)
    }

    override fun trackStartShipmentsOutbound(
        scannedShipmentCount: Int,
        tripId: Long
    ) {
        val props = createBaseEvent().apply {
            put("Trip ID", tripId)
            put("Scanned Shipment Count", scannedShipmentCount)
        }

        sendEvent("Start Shipments Outbound",props)
    }

    /**
     * Shared sink for the van and hub scan mappers, with inboundType set to Van or Hub. It builds
     * the same layout as a scan error, minus the error message, and sends it under its own event
     * name.
     */
    fun trackShipmentScanRemoval(
        trip: Trip,
        inboundType: String,
        shipmentId: String,
        errorType: String,
        shipment: Shipment?
    ) {
        val props = createBaseEvent().apply {
            put("Trip ID", trip.id)
            put("Inbound Type", inboundType)
            put("Error", errorType)
            put("Shipment ID", shipmentId)
            put("Scan Type", "With Trip")
            put("Trip Origin Hub Name", trip.originHubName)
            put("Trip Origin Hub ID", trip.originHubId)
            put("Trip Destination Hub Name", trip.destinationHubName)
            put("Trip Destination Hub ID", trip.destinationHubId)
            put("Shipment Origin Hub Name", shipment?.originHubName)
            put("Shipment Origin Hub ID", shipment?.originHubId)
            put("Shipment Destination Hub Name", shipment?.destinationHubName)
            put("Shipment Destination Hub ID", shipment?.destinationHubId)
            put("Shipment Status", shipment?.shipmentStatus?.toString())
        }

        sendEvent("Shipment Scan Removals", props)
    }

    /**
     * Builds a fresh object on each call, so events never share properties. The system ID is read
     * from the session each time, so a changed value shows up in the next event.
     */
    fun createBaseEvent(): JSONObject = JSONObject().apply {
        put("Product", "MMDA")
        put("System ID", session.getSystemId())
    }

    /**
     * Single exit for every event this class sends.
     */
    fun sendEvent(name: String, props: JSONObject) {
        // Catching the exception here to prevent crashing the app if failed to send the event.
        try {
            // Nothing is sent once the user has opted out of tracking.
            if (!mixpanel.hasOptedOutTracking()) {
                mixpanel.track(name, props)
            }
        } catch (e: Exception) {
            Log.w("MixpanelTracker", "Failed to send data to mixpanel", e)
        }
    }

    companion object {

        /**
         * Copies the four trip hub keys into the given object. A null trip returns early and
         * leaves json unchanged. Callers use it inside apply, so it fills the event being built.
         */
        fun putTripHubs(json: JSONObject, trip: Trip?) {
            if (trip == null) return

            json.put("Trip Origin Hub Name", trip.originHubName)
            json.put("Trip Origin Hub ID", trip.originHubId)
            json.put("Trip Destination Hub Name", trip.destinationHubName)
            json.put("Trip Destination Hub ID", trip.destinationHubId)
        }
    }
}
