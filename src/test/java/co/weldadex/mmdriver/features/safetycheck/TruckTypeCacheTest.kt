package co.weldadex.mmdriver.features.safetycheck

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.commons.utils.Status
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import safetycheck.VehicleNumberViewModel
import stubs.server.StubServer
import java.nio.file.Paths

/** Page one's truck types: cached in the local database, reloaded from the server on a refresh. */
@RunWith(RobolectricTestRunner::class)
class TruckTypeCacheTest {
    private val server = StubServer(Paths.get("stubs/server/sample-data.json")).start()

    @After
    fun stop() = server.stop()

    private fun <T> await(data: LiveData<T>, done: (T) -> Boolean): T {
        var last: T? = null
        data.observeForever { last = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (last?.let(done) != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return last!!
    }

    @Test
    fun truckTypesComeFromTheCacheUntilARefreshIsForced() {
        System.setProperty("mmdriver.api_url", server.baseUrl())
        val login = OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "/global/hub/1.1/login")
                .post("""{"username":"ana.lim","password":"mm-pass-1"}""".toRequestBody("application/json".toMediaType()))
                .build()
        ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("data") }
        val app = RuntimeEnvironment.getApplication() as MmDriverApp
        app.getSharedPreferences("MM_DRIVER", Context.MODE_PRIVATE).edit()
            .putString("ACCESS_TOKEN", login["access_token"].asString)
            .putLong("EXPIRATION_DATE", login["expiration_date"].asLong)
            .putLong("LAST_LOGIN", System.currentTimeMillis())
            .putString("SYSTEM_ID", "sg").commit()
        val viewModel = app.appComponent.rateLimiter.get() as VehicleNumberViewModel
        val loaded = { refresh: Boolean ->
            await(viewModel.getVehicleList(refresh)) { it.status != Status.LOADING }.data
        }

        assertEquals(listOf("10ft Van", "14ft Truck", "24ft Truck"), loaded(false))
        server.data.add("truck_types", JsonObject().apply {
            addProperty("id", 4)
            addProperty("truck_type", "Refrigerated Truck")
        })
        assertEquals(3, (loaded(false) as List<*>).size)
        assertEquals("Refrigerated Truck", (loaded(true) as List<*>).last())
        assertEquals(4, viewModel.truckTypeMap.size)
    }
}
