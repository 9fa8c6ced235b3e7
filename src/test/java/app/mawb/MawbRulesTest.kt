/*
 * Drives MawbScanViewModel, created through the application component's multibinding factory,
 * against a StubServer started before each test with a session for driver 1001. The scan extension
 * submits a value and idles the main looper until a non-Loading result arrives. The test checks
 * success, duplicate, not-found and invalid outcomes in turn.
 */
package app.mawb

import android.content.Context
import android.os.Looper
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.commons.entity.MawbShipmentScanResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.nio.file.Paths

/** The MAWB scan on the app graph, against the stand-in server, logged in as ana.lim. */
@RunWith(RobolectricTestRunner::class)
class MawbRulesTest {
    private lateinit var server: StubServer

    @Before
    fun logIn() {
        server = StubServer(Paths.get("stubs/server/sample-data.json")).start()
        System.setProperty("mmdriver.api_url", server.baseUrl())
        val session = server.sessions.open(1001, "sg")
        // EXPIRATION_DATE is taken from the session itself, so the stored expiry matches the one
        // the server set.
        RuntimeEnvironment.getApplication().getSharedPreferences("MM_DRIVER", Context.MODE_PRIVATE).edit()
            .putString("ACCESS_TOKEN", session.token).putBoolean("IS_LOGGED_IN", true)
            .putLong("EXPIRATION_DATE", session.expiresAt).putLong("LAST_LOGIN", System.currentTimeMillis())
            .putString("SYSTEM_ID", "sg").putLong("DRIVER_ID", 1001).commit()
    }

    @After
    fun stop() = server.stop()

    /** The scan's result once the server has answered. */
    private fun MawbScanViewModel.scan(value: String): MawbShipmentScanResult {
        val results = mutableListOf<MawbShipmentScanResult>()
        submit(value).observeForever { results += it }
        val deadline = System.currentTimeMillis() + 10_000
        // The loop stops quietly at the ten-second deadline. last() then returns the Loading
        // result, or throws NoSuchElementException if nothing was emitted.
        while (results.lastOrNull().let { it == null || it is MawbShipmentScanResult.Loading } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return results.last()
    }

    @Test
    fun eachRefusalOfAScanIsToldApart() {
        val scans = (RuntimeEnvironment.getApplication() as MmDriverApp).appComponent.multibindingMap.get()
            .create(MawbScanViewModel::class.java)

        // Success carries the scanned record. If another result came back, the cast fails the
        // test.
        assertEquals("618-12345675", (scans.scan("5001") as MawbShipmentScanResult.Success).mawbShipmentScan!!.mawbRef)
        assertEquals(MawbShipmentScanResult.Duplicate("5001"), scans.scan("5001"))
        assertEquals(MawbShipmentScanResult.NotFound("9999"), scans.scan("9999"))
        assertEquals(MawbShipmentScanResult.InvalidShipmentId("5201"), scans.scan("5201"))
    }
}
