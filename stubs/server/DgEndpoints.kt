/*
 * Part of the stand-in for the app's backend (https://api.logistics.example), which can't be had
 * here: the dangerous-goods (DG) endpoints. A DG shipment ("dg_shipments" records, each in the
 * app's DgShipmentResponse shape) is created from scanned DG orders ("dg_orders": tracking_id,
 * stamp_id and the dg_shipment_id it went into), collected by a driver (handover DEPARTURE sets
 * transit_by) and received at the destination (handover ARRIVAL sets received_by). The hubs of a
 * new shipment are the caller's own hub and the system's DG warehouse (facility_type DG_WAREHOUSE).
 * The lists by state are TripsEndpoints' GET /{sys}/hub/dg-shipments/list.
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

internal object DgEndpoints {

    fun register(router: Router, server: StubServer) {
        val data = server.data

        // The fixed paths come before /{id}, which would match them too (the list is registered
        // before these, in TripsEndpoints).
        router.add("GET", "/{sys}/hub/dg-shipments/hubs") { request ->
            val hubs = hubsOf(data, request.session!!)
                ?: return@add Reply.error(404, "Not Found", "No DG warehouse or hub for this driver")
            Reply.ok(JsonObject().apply {
                add("origin_hub", hubs.first)
                add("current_hub", hubs.first)
                add("destination_hub", hubs.second)
            })
        }

        // A parcel of a DG order, by its tracking id or its stamp id; 410 once it is in a shipment.
        router.add("GET", "/{sys}/hub/dg-shipments/orders/{value}") { request ->
            val value = request.param("value")
            val order = data.first("dg_orders") { it.str("tracking_id") == value || it.str("stamp_id") == value }
                ?: return@add Reply.error(404, "Not Found", "$value is not a DG parcel")
            if (order.str("dg_shipment_id") != null) {
                return@add Reply.error(410, "Gone", "$value is already in DG shipment ${order.str("dg_shipment_id")}")
            }
            Reply.ok(JsonObject().apply {
                add("tracking_id", order.get("tracking_id"))
                add("stamp_id", order.get("stamp_id"))
            })
        }

        router.add("GET", "/{sys}/hub/dg-shipments/{id}") { request ->
            val id = request.param("id")
            if (id.toLongOrNull() == null) return@add Reply.error(400, "Bad Request", "$id is not a DG shipment id")
            data.first("dg_shipments") { it.getAsJsonObject("shipment").str("id") == id }?.let { Reply.ok(it) }
                ?: Reply.error(404, "Not Found", "DG shipment $id not found")
        }

        // CreateDgShipmentRequest: the shipment's hubs and the tracking ids of its parcels.
        router.add("POST", "/{sys}/hub/dg-shipments") { request ->
            val body = request.json() ?: return@add Reply.error(400, "Bad Request", "a DG shipment is required")
            val detail = body.getAsJsonObject("shipment")
            val trackingIds = body.getAsJsonArray("tracking_ids")?.map { it.asString }.orEmpty()
            if (detail == null || trackingIds.isEmpty()) {
                return@add Reply.error(400, "Bad Request", "shipment and tracking_ids are required")
            }
            val orders = trackingIds.map { tid ->
                data.first("dg_orders") { it.str("tracking_id") == tid }
                    ?: return@add Reply.error(404, "Not Found", "$tid is not a DG parcel")
            }
            orders.firstOrNull { it.str("dg_shipment_id") != null }?.let {
                return@add Reply.error(410, "Gone", "${it.str("tracking_id")} is already in a DG shipment")
            }
            val session = request.session!!
            val id = (data.all("dg_shipments").maxOfOrNull { it.getAsJsonObject("shipment").get("id").asLong } ?: 7000) + 1
            val shipment = JsonObject().apply {
                addProperty("id", id)
                addProperty("uuid", UUID.randomUUID().toString())
                addProperty("user_id", session.driverId.toString())
                listOf("orig_hub", "dest_hub", "curr_hub").forEach { hub ->
                    listOf("country", "id", "name").forEach { add("${hub}_$it", detail.get("${hub}_$it")) }
                }
                addProperty("status", "Pending")
                add("orders", JsonArray())
                addProperty("orders_count", orders.size)
                addProperty("created_at", now())
                addProperty("shipment_type", "DG")
                addProperty("shipment_entry_source", "MANUAL")
                addProperty("is_dg", true)
            }
            val record = JsonObject().apply {
                addProperty("created_by", usernameOf(data, session))
                add("transit_by", JsonNull.INSTANCE)
                add("received_by", JsonNull.INSTANCE)
                add("shipment", shipment)
            }
            orders.forEach { it.addProperty("dg_shipment_id", id) }
            data.add("dg_shipments", record)
            Reply.ok(record)
        }

        // HandoverDgShipmentRequest: DEPARTURE hands the shipments to the driver, ARRIVAL to the
        // hub in current_hub; the signature must be a base64 JPEG data URI.
        router.add("POST", "/{sys}/hub/dg-shipments/handover") { request ->
            val body = request.json() ?: return@add Reply.error(400, "Bad Request", "a handover is required")
            val type = body.str("handover_type")
            val driver = body.str("driver_username")
            val approver = body.str("approver_name")
            val signature = body.str("signature_image").orEmpty()
            val ids = body.getAsJsonArray("shipment_ids")?.map { it.asString }.orEmpty()
            val hub = body.getAsJsonObject("current_hub")
            if (type !in listOf("DEPARTURE", "ARRIVAL") || driver.isNullOrEmpty() || approver.isNullOrEmpty() ||
                hub == null || ids.isEmpty()) {
                return@add Reply.error(400, "Bad Request", "handover_type, driver_username, approver_name, current_hub and shipment_ids are required")
            }
            val jpeg = try {
                Base64.getDecoder().decode(signature.removePrefix("data:image/jpeg;base64,"))
            } catch (e: IllegalArgumentException) {
                null
            }
            if (!signature.startsWith("data:image/jpeg;base64,") || jpeg == null || jpeg.size < 2 ||
                jpeg[0] != 0xFF.toByte() || jpeg[1] != 0xD8.toByte()) {
                return@add Reply.error(400, "Bad Request", "signature_image must be a base64 JPEG")
            }
            val records = ids.map { id ->
                data.first("dg_shipments") { it.getAsJsonObject("shipment").str("id") == id }
                    ?: return@add Reply.error(404, "Not Found", "DG shipment $id not found")
            }
            records.firstOrNull { it.str("received_by") != null }?.let {
                return@add Reply.error(410, "Gone", "DG shipment ${it.getAsJsonObject("shipment").str("id")} is already received")
            }
            if (type == "ARRIVAL") {
                records.firstOrNull { it.str("transit_by") != driver }?.let {
                    return@add Reply.error(400, "Bad Request", "DG shipment ${it.getAsJsonObject("shipment").str("id")} is not in transit with $driver")
                }
            }
            val hubRecord = data.byId("hubs", hub.str("id").orEmpty())
            for (record in records) {
                val shipment = record.getAsJsonObject("shipment")
                if (type == "DEPARTURE") {
                    record.addProperty("transit_by", driver)
                    shipment.addProperty("status", "Transit")
                    shipment.addProperty("transit_at", now())
                } else {
                    record.addProperty("received_by", approver)
                    record.addProperty("delivery_date", now())
                    shipment.addProperty("status", "Completed")
                    shipment.addProperty("completed_at", now())
                    shipment.add("curr_hub_id", hub.get("id"))
                    hubRecord?.let { shipment.add("curr_hub_name", it.get("name")) }
                }
            }
            val handovers = data.all("dg_handovers")
            val handover = JsonObject().apply {
                addProperty("id", handovers.size + 1)
                addProperty("handover_type", type)
                addProperty("driver_username", driver)
                addProperty("approver_name", approver)
                add("shipment_ids", body.getAsJsonArray("shipment_ids"))
                addProperty("signature_bytes", jpeg.size)
                addProperty("created_at", now())
            }
            data.add("dg_handovers", handover)
            Reply.ok(JsonObject().apply { add("url", JsonNull.INSTANCE) })
        }
    }

    /** The caller's own hub and its system's DG warehouse, in the app's HubDetail shape. */
    private fun hubsOf(data: DataStore, session: Session): Pair<JsonObject, JsonObject>? {
        val driver = data.first("drivers") { it.getAsJsonObject("driver")?.str("id") == session.driverId.toString() }
            ?.getAsJsonObject("driver") ?: return null
        val own = data.byId("hubs", driver.str("hub_id") ?: return null) ?: return null
        val warehouse = data.first("hubs") {
            it.str("facility_type") == "DG_WAREHOUSE" && it.str("country").equals(session.systemId, ignoreCase = true)
        } ?: return null
        return own to warehouse
    }

    private fun usernameOf(data: DataStore, session: Session): String? =
        data.first("drivers") { it.getAsJsonObject("driver")?.str("id") == session.driverId.toString() }
            ?.getAsJsonObject("driver")?.str("username")

    /** The date format the app's Gson reads, in UTC. */
    private fun now(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
}
