/*
 * Part of the stand-in for the app's backend (https://api.logistics.example), which can't be had
 * here: what trip detail reads and sends. A trip's shipment lists are arrays of the trip record
 * ("trip_shipment_scans", "missing_shipments", "stayover_shipments"); the shipments a search finds
 * are the "shipments" records; a trip's safety check is its "safety_checks" record. Departing and
 * arriving change the trip's status, times and location.
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.Instant

internal object TripDetailEndpoints {

    /** The request's shipment statuses (ShipmentSearchRequest) and the status the app reads back. */
    private val SHIPMENT_STATUS = mapOf(
        "TRANSIT" to "Transit", "AT_TRANSIT_HUB" to "At Transit Hub", "CLOSED" to "Closed",
        "PENDING" to "Pending", "CANCELLED" to "Cancelled", "COMPLETED" to "Completed"
    )

    fun register(router: Router, server: StubServer) {
        // The trip's scans, for the driver (TripShipmentScansResponse, paged by scan id).
        router.add("GET", "/{sys}/hub/1.1/drivers/{driverId}/trips/{tripId}/shipments") { request ->
            val trip = trip(server, request) ?: return@add notFound(request)
            if (!onTrip(trip, request.param("driverId").toLong())) {
                return@add Reply.error(403, "Forbidden", "Driver ${request.param("driverId")} is not on trip ${request.param("tripId")}")
            }
            scans(trip, "trip_shipment_scans", request)
        }
        // The trip's own scan lists (movement-trips/{id}/shipments, missing-, stayover-) are
        // ScanningEndpoints'.

        // What is in the driver's van (ListResponse<Shipment>): the shipments loaded on the
        // driver's trips in transit or arrived that no hub has taken in yet.
        router.add("GET", "/{sys}/hub/1.0/drivers/{driverId}/shipments") { request ->
            val driverId = request.param("driverId").toLong()
            val after = request.query["last_shipment_id"]?.toLongOrNull() ?: 0L
            val limit = request.query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE
            val shipments = server.data.all("trips")
                .filter { it.str("status") in setOf("TRANSIT", "ARRIVED") && onTrip(it, driverId) }
                .flatMap { trip ->
                    val scans = list(trip, "trip_shipment_scans")
                    val inbounded = scans.filter { it.str("scan_type") == "SHIPMENT_HUB_INBOUND" }.map { shipmentId(it) }.toSet()
                    scans.filter { it.str("scan_type") == "SHIPMENT_VAN_INBOUND" && shipmentId(it) !in inbounded }
                        .map { it.getAsJsonObject("shipment_detail") }
                }
                .filter { it.get("shipment_id").asLong > after }
                .sortedBy { it.get("shipment_id").asLong }
                .take(limit)
            Reply.ok(JsonObject().apply { add("data", array(shipments)) })
        }

        // ShipmentSearchRequest in, ShipmentSearchResponse out: the "shipments" records on the
        // given current or next trip whose status is one of those asked for.
        router.add("POST", "/{sys}/hub/1.2/shipments/search") { request ->
            val body = request.json() ?: return@add Reply.error(400, "Bad Request", "a shipment search is required")
            val statuses = body.getAsJsonArray("shipment_status")?.map { SHIPMENT_STATUS[it.asString] ?: it.asString }
            val currentTrip = body.str("current_trip_id")
            val nextTrip = body.str("next_trip_id")
            val found = server.data.all("shipments").filter { shipment ->
                val trip = shipment.getAsJsonObject("shipment_trip")
                (statuses == null || shipment.str("status") in statuses) &&
                    (currentTrip == null || trip?.str("current_trip_id") == currentTrip) &&
                    (nextTrip == null || trip?.str("next_trip_id") == nextTrip)
            }.take(request.query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE)
            Reply.ok(JsonObject().apply {
                addProperty("count", found.size)
                add("shipments", array(found))
            })
        }

        // The safety-check approval and the departure are SafetyCheckEndpoints'.

        // ArriveTripRequest in, the Trip out: a trip in transit arrives at its destination hub,
        // where the driver says it is.
        router.add("PUT", "/{sys}/hub/1.0/movement-trips/{tripId}/arrival") { request ->
            val trip = trip(server, request) ?: return@add notFound(request)
            val body = request.json() ?: return@add Reply.error(400, "Bad Request", "the arrival is required")
            refusal(trip, request, "TRANSIT", "destination_hub_id", body)?.let { return@add it }
            val location = body.getAsJsonObject("trip_arrival_location")
                ?: return@add Reply.error(400, "Bad Request", "the arrival location is required")
            trip.addProperty("status", "ARRIVED")
            trip.addProperty("actual_end_time", TripsEndpoints.UTC.format(Instant.now()))
            trip.add("arrival_location", location)
            Reply.ok(TripsEndpoints.resolve(trip, request.param("sys")))
        }
    }

    private fun trip(server: StubServer, request: Request): JsonObject? = server.data.byId("trips", request.param("tripId"))

    private fun notFound(request: Request) = Reply.error(404, "Not Found", "Trip ${request.param("tripId")} not found")

    private fun onTrip(trip: JsonObject, driverId: Long): Boolean =
        list(trip, "drivers").any { it.get("driver_id")?.asLong == driverId }

    /** Why the caller may not move the trip from [status] at the hub in [hubField], or null. */
    private fun refusal(trip: JsonObject, request: Request, status: String, hubField: String, body: JsonObject): Reply? {
        val tripId = trip.str("id")
        val driverId = request.session!!.driverId
        return when {
            !onTrip(trip, driverId) -> Reply.error(403, "Forbidden", "Driver $driverId is not on trip $tripId")
            trip.str("status") != status -> Reply.error(400, "Bad Request", "Trip $tripId is ${trip.str("status")}, not $status")
            body.str("hub_id") != trip.str(hubField) ->
                Reply.error(400, "Bad Request", "Trip $tripId is at hub ${trip.str(hubField)}, not ${body.str("hub_id")}")
            else -> null
        }
    }

    /** One page of the trip's scans in [field]: ids after last_id, at most limit of them. */
    private fun scans(trip: JsonObject, field: String, request: Request): Reply {
        val after = request.query["last_id"]?.toLongOrNull() ?: 0L
        val limit = request.query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE
        val page = list(trip, field).filter { it.get("id").asLong > after }.sortedBy { it.get("id").asLong }.take(limit)
        return Reply.ok(JsonObject().apply {
            add("data", array(page))
            addProperty("count", page.size)
        })
    }

    private fun list(record: JsonObject, field: String): List<JsonObject> =
        record.get(field)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject } ?: emptyList()

    private fun shipmentId(scan: JsonObject): Long = scan.getAsJsonObject("shipment_detail").get("shipment_id").asLong

    private fun array(records: List<JsonElement>) = JsonArray().apply { records.forEach { add(it) } }
}
