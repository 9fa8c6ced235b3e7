/*
 * Part of the stand-in for the app's backend (https://api.logistics.example), which can't be had
 * here: the vehicle safety check. Truck types, vehicles and checklist items come from the data
 * file ("truck_types", "vehicles", "safety_check_items"); each submitted check is kept as a
 * "safety_checks" record, one per trip, which the approval and final-odometer calls read and
 * change.
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject

internal object SafetyCheckEndpoints {

    fun register(router: Router, server: StubServer) {
        vehicles(router, server)
        checks(router, server)
    }

    /** Truck types (DataResponse<TruckTypeResponse>) and the vehicle search by number. */
    private fun vehicles(router: Router, server: StubServer) {
        router.add("GET", "/{sys}/hub/1.0/movement-trips/truck-types") { _ ->
            val types = JsonArray().apply { server.data.all("truck_types").forEach { add(it) } }
            Reply.ok(JsonObject().apply {
                add("data", JsonObject().apply {
                    add("truck_type", types)
                    addProperty("count", types.size())
                })
            })
        }

        // ListStringRequest in; the numbers are matched without case, spaces or dashes.
        router.add("POST", "/{sys}/movement-trip/1.0/vehicles/search") { request ->
            val numbers = request.json()?.getAsJsonArray("data")?.map { it.asString }
                ?: return@add Reply.error(400, "Bad Request", "data must list the vehicle numbers")
            val found = JsonArray()
            val notFound = JsonArray()
            for (number in numbers) {
                val vehicle = server.data.first("vehicles") { plate(it.str("trimmed_vehicle_number")) == plate(number) }
                if (vehicle == null) {
                    notFound.add(number)
                } else {
                    found.add(vehicle.deepCopy().apply {
                        addProperty("truck_type", server.data.byId("truck_types", str("truck_type_id")!!)?.str("truck_type"))
                    })
                }
            }
            Reply.ok(JsonObject().apply {
                add("data", JsonObject().apply {
                    add("vehicles", found)
                    add("not_found", notFound)
                })
            })
        }
    }

    /**
     * The checklist (SafetyCheckListResponse), a trip's check (TripSafetyCheckSubmissionRequest in),
     * its approval status (DataResponse<SafetyCheckStatusResponse>) and its final odometer
     * (TripSafetyCheckOdometerRequest in, DataBooleanResponse out).
     */
    private fun checks(router: Router, server: StubServer) {
        router.add("GET", "/{sys}/hub/1.0/safety/checks") { _ ->
            val items = server.data.all("safety_check_items")
            fun placed(placement: String) = JsonArray().apply {
                items.filter { it.str("placement") == placement }.forEach { add(it) }
            }
            Reply.ok(JsonObject().apply {
                add("data", JsonObject().apply {
                    add("external", placed("external"))
                    add("internal", placed("internal"))
                })
            })
        }

        router.add("POST", "/{sys}/hub/1.0/safety/checks/{tripId}") { request ->
            val tripId = request.param("tripId")
            server.data.byId("trips", tripId) ?: return@add Reply.error(404, "Not Found", "Trip $tripId not found")
            val body = request.json() ?: return@add Reply.error(400, "Bad Request", "the safety check is required")
            for (field in listOf("vehicle_number", "odometer", "approver_name", "signature_image")) {
                if (body.str(field).isNullOrBlank()) {
                    return@add Reply.error(400, "Bad Request", "$field is required")
                }
            }
            if (!body.str("signature_image")!!.startsWith("data:image/")) {
                return@add Reply.error(400, "Bad Request", "signature_image must be an image data URI")
            }
            val check = body.deepCopy().apply {
                addProperty("trip_id", tripId.toLong())
                addProperty("driver_id", request.session!!.driverId)
                addProperty("submitted_at", System.currentTimeMillis())
                // A check that asks for another vehicle does not approve the trip's departure.
                addProperty("approval", body.get("is_change_vehicle")?.asBoolean != true)
                add("final_odometer", JsonNull.INSTANCE)
            }
            server.data.put("safety_checks", check) { it.str("trip_id") == tripId }
            Reply.ok(JsonObject().apply { add("data", JsonNull.INSTANCE) })
        }

        router.add("GET", "/{sys}/hub/1.1/safety/checks/approval/{tripId}") { request ->
            val check = server.data.first("safety_checks") { it.str("trip_id") == request.param("tripId") }
            Reply.ok(JsonObject().apply {
                add("data", JsonObject().apply {
                    addProperty("approval", check?.get("approval")?.asBoolean ?: false)
                    add("final_odometer", check?.get("final_odometer") ?: JsonNull.INSTANCE)
                    add("vehicle_number", check?.get("vehicle_number") ?: JsonNull.INSTANCE)
                })
            })
        }

        router.add("PUT", "/{sys}/hub/1.0/safety/checks/{tripId}") { request ->
            val tripId = request.param("tripId")
            val check = server.data.first("safety_checks") { it.str("trip_id") == tripId && it["approval"].asBoolean }
                ?: return@add Reply.error(404, "Not Found", "Trip $tripId has no approved safety check")
            val finalOdometer = request.json()?.str("final_odometer")?.toLongOrNull()
                ?: return@add Reply.error(400, "Bad Request", "final_odometer is required")
            val start = check.str("odometer")!!.toLong()
            if (finalOdometer < start) {
                return@add Reply.error(400, "Bad Request", "The final odometer $finalOdometer is below the odometer $start at departure")
            }
            check.addProperty("final_odometer", finalOdometer)
            Reply.ok(JsonObject().apply { addProperty("data", true) })
        }
    }

    /** A number plate as the search compares it: upper case letters and digits only. */
    private fun plate(number: String?): String? = number?.uppercase()?.filter { it.isLetterOrDigit() }
}
