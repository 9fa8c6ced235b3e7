/*
 * Part of the stand-in for the app's backend (https://api.logistics.example), which can't be had
 * here: the endpoints the app calls, answered from the in-memory records of the data file. Every
 * path but the /global/ ones starts with the driver's system id, {sys}. A new area adds one more
 * function that registers its routes, and calls it from register().
 */
package stubs.server

import com.google.gson.JsonObject

internal object Endpoints {

    fun register(router: Router, server: StubServer) {
        auth(router, server)
        devices(router, server)
        hubs(router, server)
        MawbEndpoints.register(router, server)
        SafetyCheckEndpoints.register(router, server)
        TripsEndpoints.register(router, server)
        DgEndpoints.register(router, server)
        ScanningEndpoints.register(router, server)
    }

    /** Login (LoginRequest in, Login.LoginResponse out) and logout (DataResponse<SuccessData>). */
    private fun auth(router: Router, server: StubServer) {
        router.add("POST", "/global/hub/1.1/login", auth = false) { request ->
            val body = request.json()
            val username = body?.str("username")
            val password = body?.str("password")
            if (username == null || password == null) {
                return@add Reply.error(400, "Bad Request", "username and password are required")
            }
            val record = server.data.first("drivers") { it.getAsJsonObject("driver")?.str("username") == username }
            if (record == null || record.str("password") != password) {
                return@add Reply.error(401, "Unauthorized", "Invalid username or password")
            }
            val driver = record.getAsJsonObject("driver")
            // The app reads any refusal of a login other than 401 as a driver who has left.
            val employmentEnd = driver.str("employment_end_date")?.toLong()
            if (employmentEnd != null && employmentEnd <= System.currentTimeMillis()) {
                return@add Reply.error(403, "Forbidden", "Driver $username is no longer employed")
            }
            val session = server.sessions.open(driver.get("id").asLong, driver.get("system_id").asString)
            Reply.ok(JsonObject().apply {
                addProperty("nv", true)
                add("data", JsonObject().apply {
                    addProperty("access_token", session.token)
                    addProperty("expiration_date", session.expiresAt)
                    addProperty("system_id", session.systemId)
                    addProperty("driver_id", session.driverId)
                    add("driver", driver)
                })
            })
        }

        router.add("POST", "/global/hub/1.0/logout") { request ->
            server.sessions.close(request.session!!.token)
            Reply.ok(JsonObject().apply {
                add("data", JsonObject().apply { addProperty("success", true) })
            })
        }
    }

    /**
     * Device registration: DeviceDetailsRequest in, DeviceDetailsResponse out. The device is kept
     * as a "devices" record, one per system and device id. No newer app version is known here, so
     * the target version is the device's own and no update is forced.
     */
    private fun devices(router: Router, server: StubServer) {
        router.add("PUT", "/{sys}/hub/1.0/devices/{deviceId}") { request ->
            val details = request.json() ?: return@add Reply.error(400, "Bad Request", "device details are required")
            val systemId = request.param("sys")
            val deviceId = request.param("deviceId")
            val device = JsonObject().apply {
                addProperty("system_id", systemId)
                addProperty("device_id", deviceId)
                addProperty("driver_id", request.session!!.driverId)
                addProperty("registered_at", System.currentTimeMillis())
                add("details", details)
            }
            server.data.put("devices", device) { it.str("system_id") == systemId && it.str("device_id") == deviceId }
            Reply.ok(JsonObject().apply {
                addProperty("nv", true)
                add("data", JsonObject().apply {
                    add("current_app_version_code", details.get("current_app_version_code"))
                    add("current_app_version_name", details.get("current_app_version_name"))
                    addProperty("force_update", false)
                    add("target_app_version_code", details.get("current_app_version_code"))
                })
            })
        }
    }

    /** A hub by id, as the app's Hub (name, latitude, longitude, ...), not wrapped in "data". */
    private fun hubs(router: Router, server: StubServer) {
        router.add("GET", "/{sys}/hub/1.0/hubs/{hubId}") { request ->
            val hubId = request.param("hubId")
            server.data.byId("hubs", hubId)?.let { Reply.ok(it) }
                ?: Reply.error(404, "Not Found", "Hub $hubId not found")
        }
    }
}
