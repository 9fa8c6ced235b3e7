/*
 * Part of the stand-in for the app's backend (https://api.logistics.example), which can't be had
 * here: the error-shipment review of an outbound trip. It works on the "trips" records (their
 * trip_shipment_scans, each with scan_status and approval_status) that TripsEndpoints serves:
 * approving shipments with a path error keeps them on the trip (approval_status APPROVED), and a
 * driver's DELETE scan takes a shipment's scan off the trip.
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal object ErrorReviewEndpoints {

    fun register(router: Router, server: StubServer) {
        // ShipmentIdsRequest ({"shipment_ids": [...]}) in, DataBooleanResponse out. Every id must
        // be a scan of the trip that waits for approval, or nothing is approved.
        router.add("POST", "/{sys}/hub/1.0/drivers/{driverId}/trips/{tripId}/shipments/approve") { request ->
            val trip = driversTrip(server, request) ?: return@add notYours(request)
            val ids = request.json()?.get("shipment_ids")?.takeIf { it.isJsonArray }?.asJsonArray
                ?.map { it.asLong } ?: return@add Reply.error(400, "Bad Request", "shipment_ids are required")
            val scans = ids.map { id ->
                scanOf(trip, id) ?: return@add Reply.error(400, "Bad Request", "Shipment $id is not on trip ${trip.str("id")}")
            }
            scans.firstOrNull { it.str("approval_status") != "NEED_APPROVAL" }?.let {
                return@add Reply.error(400, "Bad Request", "Shipment ${shipmentId(it)} does not need approval")
            }
            scans.forEach { it.addProperty("approval_status", "APPROVED") }
            Reply.ok(JsonObject().apply { addProperty("data", true) })
        }

        // The driver's scan of a shipment on the trip: ScanRequest in, DataResponse<TripShipmentScan>
        // out. Only DELETE is taken here: it removes the trip's scan of that type and shipment and
        // answers with the scan removed.
        router.add("POST", "/{sys}/hub/1.1/drivers/{driverId}/trips/{tripId}/scan-inbound") { request ->
            val trip = driversTrip(server, request) ?: return@add notYours(request)
            val body = request.json() ?: return@add Reply.error(400, "Bad Request", "a scan is required")
            if (body.str("action_type") != "DELETE") {
                return@add Reply.error(400, "Bad Request", "Unsupported scan action ${body.str("action_type")}")
            }
            val shipmentId = body.str("scan_value")?.toLongOrNull()
                ?: return@add Reply.error(400, "Bad Request", "Invalid shipment id ${body.str("scan_value")}")
            val scans = trip.getAsJsonArray("trip_shipment_scans") ?: JsonArray()
            val removed = scans.map { it.asJsonObject }
                .firstOrNull { shipmentId(it) == shipmentId && it.str("scan_type") == body.str("scan_type") }
                ?.also { scans.remove(it) } ?: return@add Reply.error(404, "Not Found", "Shipment $shipmentId has not been scanned on this trip")
            Reply.ok(JsonObject().apply { add("data", removed) })
        }
    }

    /** The trip of the path, if the caller is the driver of the path and drives that trip. */
    private fun driversTrip(server: StubServer, request: Request): JsonObject? {
        val driverId = request.param("driverId").toLongOrNull() ?: return null
        if (driverId != request.session!!.driverId) return null
        val trip = server.data.byId("trips", request.param("tripId")) ?: return null
        val drivers = trip.get("drivers")?.takeIf { it.isJsonArray }?.asJsonArray ?: return null
        return trip.takeIf { drivers.any { it.asJsonObject.get("driver_id")?.asLong == driverId } }
    }

    private fun notYours(request: Request) =
        Reply.error(404, "Not Found", "Trip ${request.param("tripId")} not found for driver ${request.param("driverId")}")

    private fun scanOf(trip: JsonObject, shipmentId: Long): JsonObject? =
        trip.getAsJsonArray("trip_shipment_scans")?.map { it.asJsonObject }?.firstOrNull { shipmentId(it) == shipmentId }

    private fun shipmentId(scan: JsonObject): Long? = scan.getAsJsonObject("shipment_detail")?.get("shipment_id")?.asLong
}
