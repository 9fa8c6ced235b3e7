/*
 * Part of the stand-in for the app's backend (https://api.logistics.example), which can't be had
 * here: the shipment scans of a trip, its shipment lists, the approver's signature, the trip's
 * completion and the hub inbound. Shipments are the "shipments" records of the data file; a trip
 * keeps its scans in "trip_shipment_scans" and the shipments it left behind in "missing_shipments"
 * and "stayover_shipments", each scan as the app's TripShipmentScan.
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

internal object ScanningEndpoints {

    private const val TRIPS = "/{sys}/hub/1.0/movement-trips/{tripId}"
    private val UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC)

    fun register(router: Router, server: StubServer) {
        // One trip by id, as the app's Trip.
        router.add("GET", TRIPS) { request ->
            val trip = trip(server, request) ?: return@add notFound(request)
            Reply.ok(TripsEndpoints.resolve(trip, request.param("sys")))
        }

        // The trip's scans and the shipments it left missing or staying over, a page at a time:
        // the scans after last_id, by id, at most limit of them (TripShipmentScansResponse).
        for ((path, field) in listOf(
            "shipments" to "trip_shipment_scans",
            "missing-shipments" to "missing_shipments",
            "stayover-shipments" to "stayover_shipments"
        )) {
            router.add("GET", "$TRIPS/$path") { request ->
                val trip = trip(server, request) ?: return@add notFound(request)
                val lastId = request.query["last_id"]?.toLongOrNull() ?: 0L
                val limit = request.query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE
                val page = scans(trip, field).filter { it.get("id").asLong > lastId }
                    .sortedBy { it.get("id").asLong }.take(limit)
                Reply.ok(JsonObject().apply {
                    add("data", JsonArray().apply { page.forEach { add(it) } })
                    addProperty("count", page.size)
                })
            }
        }

        // ScanRequest in, ShipmentScanResponse out: ADD records a scan of the shipment on the trip,
        // DELETE takes it back.
        router.add("POST", "$TRIPS/scan-inbound") { request -> scan(server, request) }

        // The approver's signature (TripPhotoRequest in, TripPhotoResponse out), kept as a
        // "trip_photos" record.
        router.add("POST", "$TRIPS/photos") { request ->
            val trip = trip(server, request) ?: return@add notFound(request)
            val body = request.json() ?: return@add Reply.error(400, "Bad Request", "a photo is required")
            val name = body.str("approver_name")
            val image = body.str("base64_image")
            if (name.isNullOrBlank() || image == null || !image.startsWith("data:image/")) {
                return@add Reply.error(400, "Bad Request", "approver_name and a base64_image data URI are required")
            }
            val number = server.data.all("trip_photos").size + 1
            val url = "/${request.param("sys")}/hub/1.0/movement-trips/${trip.str("id")}/photos/$number"
            val photo = JsonObject().apply {
                add("trip_id", trip.get("id"))
                add("driver_id", body.get("driver_id"))
                addProperty("approver_name", name)
                addProperty("photo_type", body.str("type") ?: "SIGNATURE")
                addProperty("thumbnail_url", "$url/thumbnail")
                addProperty("url", url)
                addProperty("base64_image", image)
            }
            server.data.add("trip_photos", photo)
            Reply.ok(photo.deepCopy().apply { remove("trip_id"); remove("driver_id"); remove("base64_image") })
        }

        // CompleteTripRequest in, Trip out: an arrived trip completes at its destination hub.
        router.add("PUT", "$TRIPS/complete") { request ->
            val trip = trip(server, request) ?: return@add notFound(request)
            val body = request.json() ?: return@add Reply.error(400, "Bad Request", "a hub is required")
            if (trip.str("status") != "ARRIVED") {
                return@add Reply.error(400, "Bad Request", "Trip ${trip.str("id")} is ${trip.str("status")}, not ARRIVED")
            }
            if (body.str("hub_id") != trip.str("destination_hub_id")) {
                return@add Reply.error(400, "Bad Request", "Trip ${trip.str("id")} ends at hub ${trip.str("destination_hub_id")}")
            }
            trip.addProperty("status", "COMPLETED")
            trip.addProperty("completion_time", UTC.format(Instant.now()))
            body.get("trip_photo")?.let { trip.add("trip_photo", it) }
            Reply.ok(TripsEndpoints.resolve(trip, request.param("sys")))
        }

        // InboundRequest in: the shipments scanned at the hub arrive there; the trip keeps the
        // inbound with the shipments found missing or staying over.
        router.add("POST", "$TRIPS/shipments-hub-inbound") { request ->
            val trip = trip(server, request) ?: return@add notFound(request)
            val body = request.json() ?: return@add Reply.error(400, "Bad Request", "an inbound is required")
            val hub = body.getAsJsonObject("current_hub")?.str("id")
                ?: return@add Reply.error(400, "Bad Request", "current_hub is required")
            for (id in body.getAsJsonArray("scans") ?: JsonArray()) {
                val shipment = server.data.first("shipments") { it.str("shipment_id") == id.asString } ?: continue
                shipment.addProperty(
                    "shipment_status",
                    if (shipment.str("destination_hub_id") == hub) "Completed" else "At Transit Hub"
                )
            }
            trip.add("hub_inbound", body)
            Reply.ok(JsonObject().apply { addProperty("success", true) })
        }
    }

    private fun scan(server: StubServer, request: Request): Reply {
        val trip = trip(server, request) ?: return notFound(request)
        val body = request.json() ?: return Reply.error(400, "Bad Request", "a scan is required")
        val value = body.str("scan_value") ?: return Reply.error(400, "Bad Request", "scan_value is required")
        val scanType = body.str("scan_type") ?: return Reply.error(400, "Bad Request", "scan_type is required")
        val hubId = body.str("hub_id")
        val shipment = server.data.first("shipments") { it.str("shipment_id") == value }
            ?: return Reply.error(404, "Not Found", "Shipment $value can not be found")
        val scans = scans(trip, "trip_shipment_scans")
        val existing = scans.firstOrNull {
            it.str("scan_type") == scanType && it.getAsJsonObject("shipment_detail").str("shipment_id") == value
        }

        if (body.str("action_type") == "DELETE") {
            existing ?: return Reply.error(404, "Not Found", "A scan of shipment $value can not be found on this trip")
            trip.getAsJsonArray("trip_shipment_scans").remove(existing)
            return reply(body, existing.getAsJsonObject("shipment_detail"), null)
        }

        if (shipment.str("shipment_status") in setOf("Completed", "Cancelled")) {
            return Reply.error(400, "Bad Request", "Shipment $value is in a terminal state")
        }
        if (existing != null) {
            return Reply.error(400, "Bad Request", "Shipment $value: duplicate scan")
        }
        val tripId = trip.get("id").asLong
        val shipmentTrip = shipment.getAsJsonObject("shipment_trip")
        val currentTrip = shipmentTrip?.get("current_trip_id")?.asLong ?: 0L
        val loaded = scans.any {
            it.str("scan_type") == "SHIPMENT_VAN_INBOUND" && it.getAsJsonObject("shipment_detail").str("shipment_id") == value
        }
        // The messages the app reads (ShipmentScanMessagePattern): a scan that carries one is
        // recorded, to be reviewed or taken back.
        val message = if (scanType == "SHIPMENT_VAN_INBOUND") {
            when {
                currentTrip != 0L && currentTrip != tripId -> "Incorrect Trip. Belongs to trip $currentTrip"
                shipment.get("has_sla")?.asBoolean == false -> "Shipment doesn't have SLA"
                else -> null
            }
        } else {
            when {
                !loaded && currentTrip != tripId -> "Shipment not listed. It is on trip $currentTrip"
                shipment.str("dropoff_hub_id") != null && shipment.str("dropoff_hub_id") != hubId ->
                    "Expected to stay in vehicle until hub ${shipment.str("dropoff_hub_name")}"
                else -> null
            }
        }
        val recorded = JsonObject().apply {
            addProperty("id", (server.data.all("trips").flatMap { scans(it, "trip_shipment_scans") }
                .maxOfOrNull { it.get("id").asLong } ?: 0L) + 1)
            addProperty("scan_type", scanType)
            add("shipment_detail", shipment.deepCopy())
            addProperty("scan_status", if (message == null) "SUCCESS" else statusOf(message))
            // A van scan with a problem waits for the hub's approval of its path (error review).
            if (scanType == "SHIPMENT_VAN_INBOUND") {
                addProperty("approval_status", if (message == null) "NO_APPROVAL_NEEDED" else "NEED_APPROVAL")
            }
        }
        if (!trip.has("trip_shipment_scans") || !trip.get("trip_shipment_scans").isJsonArray) {
            trip.add("trip_shipment_scans", JsonArray())
        }
        trip.getAsJsonArray("trip_shipment_scans").add(recorded)
        return reply(body, shipment, message)
    }

    private fun statusOf(message: String): String = when {
        message.startsWith("Shipment not listed") -> "NOT_LISTED"
        message.startsWith("Expected to stay") -> "EXPECTED_TO_STAY"
        message.startsWith("Shipment doesn't have SLA") -> "NO_SLA"
        else -> "NO_PATH"
    }

    private fun reply(request: JsonObject, shipment: JsonObject, message: String?): Reply =
        Reply.ok(JsonObject().apply {
            add("scans", JsonArray().apply {
                add(JsonObject().apply {
                    add("action_type", request.get("action_type"))
                    add("hub_id", request.get("hub_id"))
                    add("hub_system_id", request.get("hub_system_id"))
                    addProperty("message", message)
                    add("scan_type", request.get("scan_type"))
                    add("scan_value", request.get("scan_value"))
                    add("shipment", shipment.deepCopy())
                })
            })
        })

    private fun trip(server: StubServer, request: Request): JsonObject? =
        server.data.byId("trips", request.param("tripId"))

    private fun notFound(request: Request) =
        Reply.error(404, "Not Found", "Trip ${request.param("tripId")} not found")

    private fun scans(trip: JsonObject, field: String): List<JsonObject> =
        trip.get(field)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
}
