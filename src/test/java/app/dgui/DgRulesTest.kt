/*
 * Runs the dangerous-goods sign-off and dashboard view models, taken from the application
 * component, under Robolectric against a StubServer loaded from the sample-data file. JUnit makes
 * a new instance for each test, so each test gets its own server, which stop() shuts down
 * afterwards. signIn writes a committed login for driver 1001 with a token the server opened. The
 * await helper observes a LiveData forever and idles the main looper until a value passes a
 * predicate. Each assertion therefore sees a settled result rather than Loading.
 */
package app.dgui

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.callbacks.DgSignOffViewModel
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.enums.DgScanType
import co.weldadex.mmdriver.commons.model.request.DgShipmentsRequest
import co.weldadex.mmdriver.commons.model.response.DgShipmentResponse
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.Status
import com.google.gson.JsonParser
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

/** The DG view models, as the app graph builds them, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class DgRulesTest {
    private val server = StubServer(Paths.get("stubs/server/sample-data.json")).start()
    /**
     * A getter, so each use reads the current Robolectric application instead of one captured at
     * construction.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MmDriverApp

    @Before
    fun signIn() = signIn(server)

    @After
    fun stop() = server.stop()

    companion object {
        /** What a login of ana.lim leaves in the preferences, with a token the server knows. */
        fun signIn(server: StubServer) {
            // The mmdriver.api_url property is set to this server's address before any view model
            // is obtained from the component.
            System.setProperty("mmdriver.api_url", server.baseUrl())
            // commit() writes synchronously, so every value is stored before signIn returns.
            // EXPIRATION_DATE is 86,400,000 ms (one day) ahead, and the token is the one
            // server.sessions.open issued for driver 1001 in system sg.
            RuntimeEnvironment.getApplication().getSharedPreferences("MM_DRIVER", Context.MODE_PRIVATE).edit()
                .putString("ACCESS_TOKEN", server.sessions.open(1001, "sg").token)
                .putLong("EXPIRATION_DATE", System.currentTimeMillis() + 86_400_000)
                .putLong("LAST_LOGIN", System.currentTimeMillis()).putBoolean("IS_LOGGED_IN", true)
                .putString("SYSTEM_ID", "sg").putLong("DRIVER_ID", 1001).putLong("HUB_ID", 1)
                .putString("USERNAME", "ana.lim").putString("DRIVER_NAME", "Ana Lim").commit()
        }
    }

    /**
     * Returns the first non-null value that done accepts; last?.let never passes null to done.
     * After ten seconds of wall time, check throws IllegalStateException showing the last value
     * seen.
     */
    private fun <T> await(live: LiveData<T>, done: (T) -> Boolean): T {
        var last: T? = null
        val observer = Observer<T> { last = it }
        live.observeForever(observer)
        val deadline = System.currentTimeMillis() + 10_000
        while (last?.let(done) != true) {
            check(System.currentTimeMillis() < deadline) { "no final value, last $last" }
            // Idling the main looper delivers posted LiveData values, and the 10 ms sleep gives
            // work on other threads time to post them.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        live.removeObserver(observer)
        return last!!
    }

    /**
     * The casts narrow what the component's providers return to the concrete view models these
     * tests call.
     */
    private fun signOff() = app.appComponent.dgSignOffViewModelProvider.get() as DgSignOffViewModel
    private fun dashboard() = app.appComponent.dgDashboardViewModelProvider.get() as DgDashboardViewModel
    /**
     * Waiting past Loading makes the return value the scan's outcome: Success, Duplicate,
     * InvalidShipmentId, Completed or NotFound in these tests.
     */
    private fun scan(vm: DgSignOffViewModel, value: String, type: DgScanType) =
        await(vm.onScan(value, type)) { it != ShipmentScanResult.Loading }

    @Test
    fun parcelScansKeepOnlyFreeDgOrdersOncePerTrackingId() {
        val vm = signOff()
        assertEquals(ShipmentScanResult.Success("STAMP0101"), scan(vm, "STAMP0101", DgScanType.PARCEL))
        // The stamp and the tracking id of one parcel resolve to the same tracking id.
        assertEquals(ShipmentScanResult.Duplicate("DGTID0101"), scan(vm, "DGTID0101", DgScanType.PARCEL))
        // The unknown value and the Completed order DGTID0001 are both refused. Neither joins the
        // scans, which the last assertion shows hold only DGTID0101.
        assertEquals(ShipmentScanResult.InvalidShipmentId("NO-SUCH"), scan(vm, "NO-SUCH", DgScanType.PARCEL))
        assertEquals(ShipmentScanResult.Completed("DGTID0001"), scan(vm, "DGTID0001", DgScanType.PARCEL))
        assertEquals(listOf("DGTID0101"), vm.scans.value!!.map { it.trackingId })
    }

    @Test
    fun shipmentScansRefuseWhatTheDriverHoldsOrWasReceived() {
        val vm = signOff()
        assertEquals(ShipmentScanResult.Success("7004"), scan(vm, "7004", DgScanType.SHIPMENT))
        assertEquals(ShipmentScanResult.Duplicate("7004"), scan(vm, "7004", DgScanType.SHIPMENT))
        // Already in transit with this driver.
        assertEquals(ShipmentScanResult.Duplicate("8001"), scan(vm, "8001", DgScanType.SHIPMENT))
        // 8003 is reported Completed, SID-X InvalidShipmentId and 9999 NotFound. None is added, so
        // 7004 stays the only shipment.
        assertEquals(ShipmentScanResult.Completed("8003"), scan(vm, "8003", DgScanType.SHIPMENT))
        assertEquals(ShipmentScanResult.InvalidShipmentId("SID-X"), scan(vm, "SID-X", DgScanType.SHIPMENT))
        assertEquals(ShipmentScanResult.NotFound("9999"), scan(vm, "9999", DgScanType.SHIPMENT))
        assertEquals(listOf(7004L), vm.shipments.value!!.map { it.id })
    }

    /**
     * Maps a resource's data, cast to a list of DgShipmentResponse, to shipment ids. A null data
     * fails the cast.
     */
    @Suppress("UNCHECKED_CAST")
    private fun ids(resource: Resource<*>) = (resource.data as List<DgShipmentResponse>).map { it.shipment.id }

    @Test
    fun theStaffListComesFromTheCacheUntilForcedOrAShipmentIsCreated() {
        // Requests the shipments created by the signed-in username. The second argument of
        // fetchDgShipments is the force flag this test switches between false and true.
        val staff = DgShipmentsRequest(createdBy = "ana.lim")
        val vm = dashboard()
        // The empty cache comes first, then the server's list.
        await(vm.fetchDgShipments(staff, false)) { it.status == Status.SUCCESS && ids(it) == listOf(7001L) }
        // Copies the driver's record with every "7001" in its JSON text replaced by "7100". The
        // server now holds a second shipment that the cached list lacks.
        val own = server.data.first("dg_shipments") { it.get("created_by").asString == "ana.lim" }!!
        server.data.add("dg_shipments", JsonParser.parseString(own.toString().replace("7001", "7100")).asJsonObject)
        // Within the sync interval the cached list is all that comes.
        val cached = mutableListOf<Resource<*>>()
        // Collects every emission of a plain load. A single idle lets it run without waiting on
        // any predicate.
        vm.fetchDgShipments(staff, false).observeForever { cached += it }
        shadowOf(Looper.getMainLooper()).idle()
        // The forced load reaches the server and so returns both 7001 and 7100.
        await(vm.fetchDgShipments(staff, true)) { it.status == Status.SUCCESS && ids(it).size == 2 }
        // The plain load still sent only LOADING then SUCCESS with the cached 7001. The forced
        // load that ran after it pushed nothing more into that LiveData.
        assertEquals(listOf(Status.LOADING, Status.SUCCESS), cached.map { it.status })
        assertEquals(listOf(7001L), ids(cached[1]))

        val signOff = signOff()
        scan(signOff, "DGTID0102", DgScanType.PARCEL)
        // Waits until creation leaves LOADING. A successful creation must also leave the sign-off
        // scans empty.
        val created = await(signOff.createDgShipment()) { it.status != Status.LOADING }
        assertEquals(Status.SUCCESS, created.status)
        assertEquals(emptyList<Any>(), signOff.scans.value)
        // The creation appends to the server's dg_shipments, so the last record is the new
        // shipment.
        val record = server.data.all("dg_shipments").last()
        assertEquals(3, record.getAsJsonObject("shipment").get("dest_hub_id").asInt)
        // Creating resets the staff sync, so the next plain load asks the server again.
        val id = record.getAsJsonObject("shipment").get("id").asLong
        await(vm.fetchDgShipments(staff, false)) { it.status == Status.SUCCESS && id in ids(it) }
    }

    @Test
    fun aRefusedHandoverKeepsTheShipmentsAndReportsTheServerMessage() {
        val vm = signOff()
        scan(vm, "7004", DgScanType.SHIPMENT)
        vm.isInbound = true
        // 7004 was never handed to this driver, so it can't arrive with them.
        val result = await(vm.handoverTo("Wei Ling", "data:image/jpeg;base64,/9j/4AAQSkZJRg==")) {
            it.status != Status.LOADING
        }
        // The refusal comes back as ERROR carrying the server's message text unchanged, and the
        // scanned shipment is still listed.
        assertEquals(Status.ERROR, result.status)
        assertEquals("DG shipment 7004 is not in transit with Ana Lim", result.message)
        assertEquals(listOf(7004L), vm.shipments.value!!.map { it.id })
    }
}
