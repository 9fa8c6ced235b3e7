/*
 * Part of the stand-in for the app's backend (https://api.logistics.example), which can't be had
 * here: the vehicle safety check and the departure. Truck types, vehicles and checklist items come
 * from the data file ("truck_types", "vehicles", "safety_check_items"); each submitted check is
 * kept as a "safety_checks" record, one per trip, which the approval and final-odometer calls read
 * and change. The truck's utilization and the departure change the trip's own record ("trips").
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.time.Instant

internal object SafetyCheckEndpoints {

    fun register(router: Router, server: StubServer) {
        vehicles(router, server)
        checks(router, server)
        departure(router, server)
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

    /**
     * The truck's occupied capacity in percent (SubmitTruckUtilizationRequest in,
     * SuccessStatusResponse out) and the departure (DepartTripRequest in, the departed Trip out),
     * which puts a pending trip in transit from its origin hub.
     */
    private fun departure(router: Router, server: StubServer) {
        router.add("POST", "/{sys}/hub/1.0/movement-trips/{tripId}/truck-utilization") { request ->
            val tripId = request.param("tripId")
            val trip = server.data.byId("trips", tripId) ?: return@add Reply.error(404, "Not Found", "Trip $tripId not found")
            val utilization = request.json()?.str("utilization")?.toIntOrNull()
            if (utilization == null || utilization !in 0..100) {
                return@add Reply.error(400, "Bad Request", "utilization must be a percentage from 0 to 100")
            }
            trip.addProperty("truck_utilization", utilization)
            Reply.ok(JsonObject().apply {
                add("data", JsonObject().apply { addProperty("success", true) })
            })
        }

        // With is_verify=true the departure is only checked, and the trip stays as it is.
        router.add("PUT", "/{sys}/hub/1.0/movement-trips/{tripId}/departure") { request ->
            val tripId = request.param("tripId")
            val trip = server.data.byId("trips", tripId) ?: return@add Reply.error(404, "Not Found", "Trip $tripId not found")
            val body = request.json() ?: return@add Reply.error(400, "Bad Request", "the departure is required")
            val driverId = request.session!!.driverId
            if (trip.getAsJsonArray("drivers")?.none { it.asJsonObject.get("driver_id")?.asLong == driverId } != false) {
                return@add Reply.error(403, "Forbidden", "Driver $driverId is not on trip $tripId")
            }
            if (trip.str("status") != "PENDING") {
                return@add Reply.error(400, "Bad Request", "Trip $tripId is ${trip.str("status")}, not PENDING")
            }
            if (body.str("hub_id") != trip.str("origin_hub_id")) {
                return@add Reply.error(400, "Bad Request", "Trip $tripId departs from hub ${trip.str("origin_hub_id")}, not ${body.str("hub_id")}")
            }
            if (request.query["is_verify"] != "true") {
                trip.addProperty("status", "TRANSIT")
                trip.addProperty("actual_start_time", TripsEndpoints.UTC.format(Instant.now()))
                trip.add("departure_location", body.get("trip_location") ?: JsonNull.INSTANCE)
            }
            Reply.ok(TripsEndpoints.resolve(trip, request.param("sys")))
        }
    }

    /** A number plate as the search compares it: upper case letters and digits only. */
    private fun plate(number: String?): String? = number?.uppercase()?.filter { it.isLetterOrDigit() }
}
