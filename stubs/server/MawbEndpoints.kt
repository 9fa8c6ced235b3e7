/*
 * Part of the stand-in for the app's backend (https://api.logistics.example), which can't be had
 * here: the MAWB (master air waybill) endpoints, answered from the data file's records.
 *
 * - "mawbs": id, system_id, mawb_ref, origin_/destination_airport_{id,code,system_id} and
 *   last_scanned_at (when a manifest last took one of its shipments; null if none has).
 * - "mawb_shipments": shipment_id, system_id, mawb_id (null for a shipment on no MAWB), the origin
 *   and destination hubs, and scanned_submission_time (set when a manifest takes it).
 * - "mawb_staff_scans": one record per staff member and system holding "scans", the shipments
 *   scanned and not yet submitted, each {shipment_id, scanned_at}.
 * - "mawb_manifests": the submitted manifests (staff_id, system_id, approver_name, shipment_ids,
 *   created_at).
 *
 * Times are written as the app reads them, yyyy-MM-dd'T'HH:mm:ss'Z' in UTC.
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object MawbEndpoints {

    fun register(router: Router, server: StubServer) {
        val data = server.data

        /** The caller's pending scans, oldest first, each as the app's MawbShipmentScan. */
        router.add("GET", "/{sys}/hub/1.0/staff/shipment-scans") { request ->
            val sys = request.param("sys")
            val scans = staffScans(data, request).mapNotNull { scan -> shipmentScan(data, sys, scan) }
            Reply.ok(dataOf(JsonObject().apply {
                add("scans", JsonArray().apply { scans.forEach { add(it) } })
                addProperty("count", scans.size)
            }))
        }

        router.add("DELETE", "/{sys}/hub/1.0/staff/shipment-scans") { request ->
            saveStaffScans(data, request, emptyList())
            success()
        }

        /** Scans one shipment into the caller's pending scans (MawbScanRequest in). */
        router.add("POST", "/{sys}/hub/1.0/mawbs/shipment-scan") { request ->
            val sys = request.param("sys")
            val scanValue = request.json()?.str("scan_value")?.trim()
            if (scanValue.isNullOrEmpty()) {
                return@add Reply.error(400, "Bad Request", "scan_value is required")
            }
            val shipment = data.first("mawb_shipments") { it.str("system_id") == sys && it.str("shipment_id") == scanValue }
                ?: return@add Reply.error(404, "Not Found", "Shipment $scanValue not found for system $sys")
            val mawbId = shipment.str("mawb_id")
            if (mawbId == null || mawbOf(data, sys, mawbId) == null) {
                return@add Reply.error(400, "Bad Request", "Shipment $scanValue doesn't have MAWB")
            }
            val scans = staffScans(data, request)
            if (scans.any { it.str("shipment_id") == scanValue }) {
                return@add Reply.error(400, "Bad Request", "Duplicate shipment manifest scan: $scanValue")
            }
            val scan = JsonObject().apply {
                add("shipment_id", shipment.get("shipment_id"))
                addProperty("scanned_at", format(Date()))
            }
            saveStaffScans(data, request, scans + scan)
            Reply.ok(dataOf(shipmentScan(data, sys, scan)!!))
        }

        /**
         * One page of a MAWB's shipments, manifested or not as is_manifested says: those after
         * last_id in shipment id order, at most limit.
         */
        router.add("GET", "/{sys}/hub/1.0/mawbs/{id}/shipment-scans") { request ->
            val sys = request.param("sys")
            val mawbId = request.param("id")
            mawbOf(data, sys, mawbId) ?: return@add Reply.error(404, "Not Found", "MAWB $mawbId not found")
            val limit = request.query["limit"]?.toIntOrNull()
            val manifested = request.query["is_manifested"]?.toBooleanStrictOrNull()
            if (limit == null || limit <= 0 || manifested == null) {
                return@add Reply.error(400, "Bad Request", "limit and is_manifested are required")
            }
            val lastId = request.query["last_id"]?.toLongOrNull() ?: Long.MIN_VALUE
            val page = shipmentsOf(data, sys, mawbId)
                .filter { isManifested(it) == manifested && it.get("shipment_id").asLong > lastId }
                .sortedBy { it.get("shipment_id").asLong }
                .take(limit)
            Reply.ok(dataOf(JsonObject().apply {
                add("scans", JsonArray().apply {
                    page.forEach { shipment ->
                        add(JsonObject().apply {
                            for (key in listOf("shipment_id", "origin_hub_id", "origin_hub_name", "destination_hub_id",
                                    "destination_hub_name", "scanned_submission_time")) {
                                add(key, shipment.get(key) ?: JsonNull.INSTANCE)
                            }
                        })
                    }
                })
                addProperty("count", page.size)
            }))
        }

        /** The MAWBs of the caller's system that a manifest took shipments of between from and to. */
        router.add("GET", "/{sys}/hub/1.0/staff/manifests") { request ->
            val sys = request.param("sys")
            val from = request.query["from"]?.let { parse(it) }
            val to = request.query["to"]?.let { parse(it) }
            if (from == null || to == null) {
                return@add Reply.error(400, "Bad Request", "from and to are required, as yyyy-MM-ddTHH:mm:ssZ")
            }
            val mawbs = data.all("mawbs").filter { mawb ->
                val last = mawb.str("last_scanned_at")?.let { parse(it) }
                mawb.str("system_id") == sys && last != null && !last.before(from) && !last.after(to)
            }
            Reply.ok(JsonObject().apply {
                add("data", JsonArray().apply { mawbs.forEach { add(mawbJson(data, sys, it)) } })
            })
        }

        /**
         * Submits the caller's scanned shipments in a manifest (MawbManifestRequest in): each is
         * marked manifested, its MAWB's last scan time moves to now, and it leaves the scans.
         */
        router.add("POST", "/{sys}/hub/1.0/staff/manifests") { request ->
            val sys = request.param("sys")
            val body = request.json()
            val approver = body?.str("approver_name")?.trim()
            val ids = body?.getAsJsonArray("shipment_ids")?.map { it.asString }.orEmpty()
            if (approver.isNullOrEmpty()) {
                return@add Reply.error(400, "Bad Request", "approver_name is required")
            }
            if (ids.isEmpty()) {
                return@add Reply.error(400, "Bad Request", "shipment_ids is required")
            }
            val scans = staffScans(data, request)
            val notScanned = ids.filter { id -> scans.none { it.str("shipment_id") == id } }
            if (notScanned.isNotEmpty()) {
                return@add Reply.error(400, "Bad Request", "Shipments ${notScanned.joinToString()} are not scanned")
            }
            val now = format(Date())
            for (id in ids) {
                val shipment = data.first("mawb_shipments") { it.str("system_id") == sys && it.str("shipment_id") == id }!!
                shipment.addProperty("scanned_submission_time", now)
                mawbOf(data, sys, shipment.str("mawb_id")!!)?.addProperty("last_scanned_at", now)
            }
            saveStaffScans(data, request, scans.filter { it.str("shipment_id") !in ids })
            data.add("mawb_manifests", JsonObject().apply {
                addProperty("staff_id", request.session!!.driverId)
                addProperty("system_id", sys)
                addProperty("approver_name", approver)
                add("shipment_ids", body.getAsJsonArray("shipment_ids"))
                addProperty("created_at", now)
            })
            success()
        }
    }

    private fun staffScans(data: DataStore, request: Request): List<JsonObject> =
        staffRecord(data, request)?.getAsJsonArray("scans")?.map { it.asJsonObject }.orEmpty()

    private fun staffRecord(data: DataStore, request: Request): JsonObject? {
        val staffId = request.session!!.driverId.toString()
        val sys = request.param("sys")
        return data.first("mawb_staff_scans") { it.str("staff_id") == staffId && it.str("system_id") == sys }
    }

    private fun saveStaffScans(data: DataStore, request: Request, scans: List<JsonObject>) {
        val staffId = request.session!!.driverId
        val sys = request.param("sys")
        data.put("mawb_staff_scans", JsonObject().apply {
            addProperty("staff_id", staffId)
            addProperty("system_id", sys)
            add("scans", JsonArray().apply { scans.forEach { add(it) } })
        }) { it.str("staff_id") == staffId.toString() && it.str("system_id") == sys }
    }

    private fun mawbOf(data: DataStore, sys: String, id: String): JsonObject? =
        data.first("mawbs") { it.str("system_id") == sys && it.str("id") == id }

    private fun shipmentsOf(data: DataStore, sys: String, mawbId: String): List<JsonObject> =
        data.all("mawb_shipments").filter { it.str("system_id") == sys && it.str("mawb_id") == mawbId }

    private fun isManifested(shipment: JsonObject) = shipment.str("scanned_submission_time") != null

    /** A pending scan with its shipment's MAWB, as the app's MawbShipmentScan; null if gone. */
    private fun shipmentScan(data: DataStore, sys: String, scan: JsonObject): JsonObject? {
        val shipment = data.first("mawb_shipments") { it.str("system_id") == sys && it.str("shipment_id") == scan.str("shipment_id") }
            ?: return null
        val mawb = mawbOf(data, sys, shipment.str("mawb_id") ?: return null) ?: return null
        return JsonObject().apply {
            add("shipment_id", shipment.get("shipment_id"))
            add("mawb_ref", mawb.get("mawb_ref"))
            for (end in listOf("origin", "destination")) {
                for (field in listOf("code", "id", "system_id")) {
                    add("${end}_airport_$field", mawb.get("${end}_airport_$field"))
                }
            }
            add("last_scanned_at", scan.get("scanned_at"))
        }
    }

    /** A MAWB as the app's Mawb, with its shipment totals counted from the shipments. */
    private fun mawbJson(data: DataStore, sys: String, mawb: JsonObject): JsonObject {
        val shipments = shipmentsOf(data, sys, mawb.str("id")!!)
        return JsonObject().apply {
            add("mawb_id", mawb.get("id"))
            add("mawb_ref", mawb.get("mawb_ref"))
            addProperty("total_scanned_shipments", shipments.count { isManifested(it) })
            addProperty("total_shipments", shipments.size)
            add("last_scanned_at", mawb.get("last_scanned_at") ?: JsonNull.INSTANCE)
            add("origin_airport_code", mawb.get("origin_airport_code"))
            add("destination_airport_code", mawb.get("destination_airport_code"))
        }
    }

    private fun dataOf(value: JsonObject) = JsonObject().apply { add("data", value) }

    private fun success() = Reply.ok(dataOf(JsonObject().apply { addProperty("success", true) }))

    private fun utc() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    fun format(date: Date): String = utc().format(date)

    private fun parse(text: String): Date? = try {
        utc().parse(text)
    } catch (e: java.text.ParseException) {
        null
    }
}
