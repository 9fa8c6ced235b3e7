package app.mawb

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import app.mawb.summary.MawbScanSummaryViewModel
import app.mawb.ui.MawbDashboardViewModel
import app.selrobex.SelroBexViewModel
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.commons.entity.MawbShipmentScanResult
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.Status
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.nio.file.Paths
import java.util.Date
import java.util.concurrent.TimeUnit

/** The MAWB view models on the app graph, against the stand-in server, logged in as ana.lim. */
@RunWith(RobolectricTestRunner::class)
class MawbRulesTest {
    private lateinit var server: StubServer

    @Before
    fun logIn() {
        server = StubServer(Paths.get("stubs/server/sample-data.json")).start()
        System.setProperty("mmdriver.api_url", server.baseUrl())
        val session = server.sessions.open(1001, "sg")
        RuntimeEnvironment.getApplication().getSharedPreferences("MM_DRIVER", Context.MODE_PRIVATE).edit()
            .putString("ACCESS_TOKEN", session.token).putBoolean("IS_LOGGED_IN", true)
            .putLong("EXPIRATION_DATE", session.expiresAt).putLong("LAST_LOGIN", System.currentTimeMillis())
            .putString("SYSTEM_ID", "sg").putLong("DRIVER_ID", 1001).commit()
    }

    @After
    fun stop() = server.stop()

    private fun <T : androidx.lifecycle.ViewModel> viewModel(type: Class<T>): T =
        (RuntimeEnvironment.getApplication() as MmDriverApp).appComponent.multibindingMap.get().create(type)

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The first value that is not a loading state, waiting for the server. */
    private fun <T> LiveData<T>.result(): T {
        val values = mutableListOf<T>()
        val observer = Observer<T> { values += it }
        observeForever(observer)
        idleUntil { values.any { it !is MawbShipmentScanResult.Loading && (it as? Resource<*>)?.status != Status.LOADING } }
        removeObserver(observer)
        return values.last()
    }

    private fun hoursAgo(hours: Long) = stubs.server.MawbEndpoints.format(Date(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hours)))

    private fun pendingScans() = viewModel(MawbDashboardViewModel::class.java).onClosedSession.result().data!!.map { it.shipmentId }

    @Test
    fun theDashboardListsTheMawbsOfTheChosenRange() {
        server.data.byId("mawbs", "301")!!.addProperty("last_scanned_at", hoursAgo(3))
        server.data.byId("mawbs", "302")!!.addProperty("last_scanned_at", hoursAgo(12))
        val dashboard = viewModel(MawbDashboardViewModel::class.java)

        assertEquals(listOf("618-12345675", "157-98765432"), dashboard.onGetBalance.result().data!!.map { it.mawbRef })
        val before = dashboard.onEndTask.value
        dashboard.rangeHours = 6
        dashboard.refresh()
        idleUntil { dashboard.onEndTask.value !== before }
        assertEquals(listOf("618-12345675"), dashboard.onEndTask.value!!.map { it.mawbRef })
    }

    @Test
    fun aScanIsRecordedAndEachRefusalIsToldApart() {
        val scan = viewModel(MawbScanViewModel::class.java)

        val result = scan.submit("5001").result() as MawbShipmentScanResult.Success
        assertEquals("618-12345675", result.mawbShipmentScan!!.mawbRef)
        assertEquals(listOf(5001L), pendingScans())
        assertEquals(MawbShipmentScanResult.Duplicate("5001"), scan.submit("5001").result())
        assertEquals(MawbShipmentScanResult.NotFound("9999"), scan.submit("9999").result())
        assertEquals(MawbShipmentScanResult.InvalidShipmentId("5201"), scan.submit("5201").result())
    }

    @Test
    fun removeAllClearsTheScans() {
        val scan = viewModel(MawbScanViewModel::class.java)
        scan.submit("5001").result()
        scan.submit("5101").result()

        val list = viewModel(MawbScannedListViewModel::class.java)
        assertEquals(Status.SUCCESS, liveData { removeScannedCoroutine(list) }.result().status)
        assertEquals(emptyList<Long>(), pendingScans())
    }

    @Test
    fun theSummarySubmitsTheScansAndTheDetailCountsThem() {
        val scan = viewModel(MawbScanViewModel::class.java)
        scan.submit("5001").result()
        scan.submit("5002").result()

        val summary = viewModel(MawbScanSummaryViewModel::class.java)
        assertEquals(Status.SUCCESS, summary.submitManifest(listOf(5001L, 5002L), "Rina Tan").result().status)
        assertEquals(emptyList<Long>(), pendingScans())
        val mawb = viewModel(MawbDashboardViewModel::class.java).onGetBalance.result().data!!.single()
        assertEquals(listOf("618-12345675", "2", "3"), listOf(mawb.mawbRef, "${mawb.totalScannedShipments}", "${mawb.totalShipments}"))

        val detail = viewModel(SelroBexViewModel::class.java)
        assertEquals(2, runBlocking { detail.getPcsCount(mawb.mawbId, true) })
        assertEquals(1, runBlocking { detail.getPcsCount(mawb.mawbId, false) })
        assertEquals(listOf(5003L), detail.shipments.map { it.shipmentId })
    }
}
