package stubs.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.nio.file.Paths

/** Runs the stand-in backend on the sample data and talks to it over HTTP. */
class StubServerTest {
    private val server = StubServer(Paths.get("stubs/server/sample-data.json")).start()
    private val client = OkHttpClient()

    @After
    fun stop() = server.stop()

    private fun call(method: String, path: String, body: String? = null, token: String? = null): Pair<Int, JsonObject> {
        val builder = Request.Builder().url(server.baseUrl() + path)
            .method(method, body?.toRequestBody("application/json".toMediaType()))
        if (token != null) builder.header("Authorization", "Bearer $token")
        client.newCall(builder.build()).execute().use {
            return it.code to JsonParser.parseString(it.body!!.string()).asJsonObject
        }
    }

    private fun login(username: String, password: String) =
        call("POST", "/global/hub/1.1/login", """{"username":"$username","password":"$password"}""")

    @Test
    fun loginChecksCredentialsAndTokensGuardTheOtherCalls() {
        val (status, login) = login("ana.lim", "mm-pass-1")
        assertEquals(200, status)
        assertTrue(login["nv"].asBoolean)
        val data = login.getAsJsonObject("data")
        val token = data["access_token"].asString
        assertEquals("sg", data["system_id"].asString)
        assertEquals(1001L, data["driver_id"].asLong)
        assertEquals("Middle Mile Driver", data.getAsJsonObject("driver")["driver_type"].asString)
        assertTrue(data["expiration_date"].asLong > System.currentTimeMillis())

        val (badStatus, bad) = login("ana.lim", "wrong")
        assertEquals(401, badStatus)
        assertEquals(401, bad.getAsJsonObject("error")["code"].asInt)
        assertEquals(403, login("ben.tan", "mm-pass-2").first)

        assertEquals(401, call("GET", "/sg/hub/1.0/hubs/1").first)
        assertEquals(401, call("GET", "/sg/hub/1.0/hubs/1", token = "not-a-token").first)
        val (hubStatus, hub) = call("GET", "/sg/hub/1.0/hubs/1", token = token)
        assertEquals(200, hubStatus)
        assertEquals("Central Sort Hub", hub["name"].asString)
        assertEquals(404, call("GET", "/sg/hub/1.0/hubs/99", token = token).first)

        val device = """{"current_app_version_code":2420,"current_app_version_name":"2.4.2.0","os":"Android"}"""
        val (deviceStatus, registered) = call("PUT", "/sg/hub/1.0/devices/dev-1", device, token)
        assertEquals(200, deviceStatus)
        assertEquals(2420, registered.getAsJsonObject("data")["current_app_version_code"].asInt)
        assertEquals(1001L, server.data.first("devices") { it.str("device_id") == "dev-1" }!!["driver_id"].asLong)

        assertEquals(200, call("POST", "/global/hub/1.0/logout", "", token).first)
        assertEquals(401, call("GET", "/sg/hub/1.0/hubs/1", token = token).first)
    }
}
