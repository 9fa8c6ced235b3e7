/*
 * Part of the stand-in for the app's backend (https://api.logistics.example), which can't be had
 * here: the movement trips of the drivers ("trips" in the data file, each with its drivers, hubs,
 * status, times and trip_shipment_scans) and the DG shipment lists ("dg_shipments").
 *
 * A time in the data file is either a UTC time ("2024-05-01T09:00:00Z", as the app sends and
 * reads them) or a day relative to today in the system's zone and a local time, such as
 * "yesterday 14:00", "today 09:30", "tomorrow 06:00" or "today+3 08:00", so that the sample
 * trips fall on the dashboard's days whenever it runs.
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

internal object TripsEndpoints {

    private val TIME_FIELDS = listOf(
        "expected_departure_time", "expected_arrival_time", "actual_start_time", "actual_end_time", "completion_time"
    )

    /** The search's date ranges and the trip time each one bounds. */
    private val RANGES = mapOf(
        "departure" to "expected_departure_time",
        "arrival" to "expected_arrival_time",
        "completion_time" to "completion_time"
    )

    private val RELATIVE = Regex("""(yesterday|today|tomorrow)([+-]\d+)? (\d{1,2}):(\d{2})""")
    internal val UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC)

    fun register(router: Router, server: StubServer) {
        // TripSearchRequest in, Trip.TripResponse ({"data": [...], "count": n}) out.
        router.add("POST", "/{sys}/hub/1.1/movement-trips/search") { request ->
            val body = request.json() ?: return@add Reply.error(400, "Bad Request", "a trip search is required")
            val sys = request.param("sys")
            val statuses = body.strings("status")
            val driverId = body.get("driver_id")?.takeIf { it.isJsonPrimitive }?.asLong
            val movementTypes = body.strings("movement_types")
            val includeScans = body.get("include_scans")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
            val limit = request.query["limit"]?.toIntOrNull()
            val lastId = request.query["last_id"]?.toLongOrNull()
            val trips = server.data.all("trips").map { resolve(it, sys) }
                .filter { sameSystem(it, sys) }
                .filter { statuses == null || it.str("status") in statuses }
                .filter { movementTypes == null || it.str("movement_type") in movementTypes }
                .filter { driverId == null || hasDriver(it, driverId) }
                .filter { trip -> RANGES.all { (range, field) -> inRange(trip, field, body.getAsJsonObject(range)) } }
                .filter { lastId == null || it.get("id").asLong > lastId }
                .sortedBy { it.get("id").asLong }
                .let { if (limit != null) it.take(limit) else it }
                .map { if (includeScans) it else it.deepCopy().apply { remove("trip_shipment_scans") } }
            Reply.ok(JsonObject().apply {
                add("data", JsonArray().apply { trips.forEach { add(it) } })
                addProperty("count", trips.size)
            })
        }

        // One trip by id, as the app's Trip, not wrapped in "data".
        router.add("GET", "/{sys}/hub/1.1/movement-trips/{tripId}") { request ->
            val tripId = request.param("tripId")
            val trip = server.data.byId("trips", tripId)?.let { resolve(it, request.param("sys")) }
                ?: return@add Reply.error(404, "Not Found", "Trip $tripId not found")
            if (request.query["include_drivers"] == "false") trip.remove("drivers")
            Reply.ok(trip)
        }

        // The DG shipments that match every filter given (created_by, transit_by, received_by)
        // and has_been_received, as ListResponse<DgShipmentResponse>.
        router.add("GET", "/{sys}/hub/dg-shipments/list") { request ->
            val filters = listOf("created_by", "transit_by", "received_by")
                .mapNotNull { name -> request.query[name]?.takeIf { it.isNotEmpty() }?.let { name to it } }
            val received = request.query["has_been_received"]?.toBoolean()
            val shipments = server.data.all("dg_shipments")
                .filter { shipment -> filters.all { (name, value) -> shipment.str(name) == value } }
                .filter { received == null || isReceived(it) == received }
            Reply.ok(JsonObject().apply {
                add("data", JsonArray().apply { shipments.forEach { add(it) } })
            })
        }
    }

    private fun isReceived(record: JsonObject): Boolean = record.str("received_by") != null

    private fun JsonObject.strings(name: String): Set<String>? =
        get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }?.toSet()

    private fun sameSystem(trip: JsonObject, sys: String): Boolean {
        val origin = trip.str("origin_hub_system_id")
        val destination = trip.str("destination_hub_system_id")
        return origin == null || origin == sys || destination == sys
    }

    private fun hasDriver(trip: JsonObject, driverId: Long): Boolean =
        trip.get("drivers")?.takeIf { it.isJsonArray }?.asJsonArray
            ?.any { it.asJsonObject.get("driver_id")?.asLong == driverId } ?: false

    /** Whether the trip's [field] lies within {"from", "to"}; a trip without that time is out. */
    private fun inRange(trip: JsonObject, field: String, range: JsonObject?): Boolean {
        if (range == null) return true
        val time = trip.str(field)?.let { Instant.from(UTC.parse(it)) } ?: return false
        val from = range.str("from")?.let { Instant.from(UTC.parse(it)) }
        val to = range.str("to")?.let { Instant.from(UTC.parse(it)) }
        return (from == null || !time.isBefore(from)) && (to == null || !time.isAfter(to))
    }

    /** A copy of the trip with its relative times turned into UTC times. */
    internal fun resolve(trip: JsonObject, sys: String): JsonObject {
        val copy = trip.deepCopy()
        for (field in TIME_FIELDS) {
            val value: JsonElement = copy.get(field) ?: continue
            if (value is JsonNull) continue
            val match = RELATIVE.matchEntire(value.asString) ?: continue
            val (day, shift, hour, minute) = match.destructured
            val zone = zoneOf(sys)
            val base = when (day) {
                "yesterday" -> -1L
                "tomorrow" -> 1L
                else -> 0L
            } + (shift.ifEmpty { "0" }).toLong()
            val local = LocalDate.now(zone).plusDays(base).atTime(LocalTime.of(hour.toInt(), minute.toInt()))
            copy.addProperty(field, UTC.format(local.atZone(zone).toInstant()))
        }
        return copy
    }

    /** The zone of a system id, as the app reckons its days. */
    private fun zoneOf(sys: String): ZoneId = ZoneId.of(
        when (sys.lowercase()) {
            "id" -> "Asia/Jakarta"
            "my" -> "Asia/Kuala_Lumpur"
            "ph" -> "Asia/Manila"
            "th" -> "Asia/Bangkok"
            "vn" -> "Asia/Ho_Chi_Minh"
            else -> "Asia/Singapore"
        }
    )
}
