/*
 * Exercises the error review of trip 5011 and the screens it leads to: path approval, the path
 * shipment list, scan-remove with its removed and in-review lists, and completion to trip detail.
 * Setup fetches the trip through the app's hub API and classifies each scan as a status error,
 * path error or success. It puts the trip and those scans into the activity-scoped scan view
 * model, then navigates to the review, so that screen reads prepared state. Assertions compare
 * rendered row texts with the server's stored scans, which show what each action changed there.
 */
package co.weldadex.mmdriver.features.brarelor

import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import api.call.ApiResult
import app.tripdetail.ShipmentScanViewModel
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.enums.ScanApprovalStatus
import co.weldadex.mmdriver.commons.enums.TripShipmentScanStatus
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.features.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import java.nio.file.Paths
import java.time.Duration

/**
 * The error review of trip 5011 in the sample data (an outbound with a cancelled shipment and path
 * errors to North Depot and West Gateway), as the trip password screen opens it: the trip and its
 * outbound scans are in the activity's shared scan view model.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorReviewTest {
    private lateinit var server: StubServer
    private lateinit var activity: MainActivity
    private lateinit var scans: ShipmentScanViewModel

    @Before
    fun setUp() {
        // The scan beeps are raw sounds; the media player stand-in plays any of them.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        server = StubServer(Paths.get("stubs/server/sample-data.json")).start()
        System.setProperty("mmdriver.api_url", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, "mock_location", "0")
        val session = server.sessions.open(1001, "sg")
        app.getSharedPreferences("MM_DRIVER", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_LOGGED_IN", true).putString("ACCESS_TOKEN", session.token)
            .putLong("EXPIRATION_DATE", session.expiresAt).putLong("LAST_LOGIN", System.currentTimeMillis())
            .putString("SYSTEM_ID", "sg").putLong("DRIVER_ID", 1001).putString("DRIVER_NAME", "Ana Lim")
            .commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Trip detail is another screen's; a plain fragment stands in for it here.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(loader: ClassLoader, name: String): Fragment =
                if (name.endsWith(".TripDetailFragment")) Fragment() else super.instantiate(loader, name)
        }
        // What trip detail shares before the outbound: the trip and its van scans by outcome.
        val component = (activity.application as MmDriverApp).appComponent
        // runBlocking makes the suspend API call on the test thread. The cast fails setup with a
        // ClassCastException if the result is not a success.
        val trip = (runBlocking { component.hubApiProvider.get().getTrip(5011, true) } as ApiResult.Success).body
        // Scoped to the activity and built with the app's view model factory map, so screens that
        // ask for the activity's scan view model get this same instance.
        scans = ViewModelProvider(activity, component.multibindingMap.get()).get(ShipmentScanViewModel::class.java)
        scans.tripLiveData.value = trip
        // Order matters: a cancelled scan is a status error even if it also needs approval, and
        // only the rest are checked for NEED_APPROVAL. Here 7102 becomes a status error, 7103 to
        // 7105 path errors and 7101 a success.
        scans.pendingScans.value = trip.tripShipmentScans!!.map {
            val id = it.shipmentDetail.shipmentId
            ShipmentScan(id, when {
                it.scanStatus == TripShipmentScanStatus.STATUS_CANCELLED -> ShipmentScanResult.StatusError("$id", it, it.shipmentDetail)
                it.approvalStatus == ScanApprovalStatus.NEED_APPROVAL -> ShipmentScanResult.PathError("$id", it, it.shipmentDetail)
                else -> ShipmentScanResult.Success("$id", tripShipmentScan = it, shipmentDetail = it.shipmentDetail)
            })
        }
        // Navigating last means the review screen first reads the already filled view model.
        navController.navigate(R.id.reviewErrorShipmentFragment)
    }

    @After
    fun tearDown() = server.stop()

    private val navController get() = activity.findNavController(R.id.nav_host_fragment)

    private fun waitFor(what: String, test: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        // Idles before the first check, so a condition already met after pending main-thread work
        // passes without sleeping.
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (test()) return
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** A tap, a second after the last: the app drops taps that follow each other closer. */
    private fun tap(v: View) {
        // Advancing the main looper's clock by a second also runs any delayed tasks due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        v.performClick()
    }

    private fun <T : View> view(id: Int) = activity.findViewById<T>(id)!!

    private fun text(id: Int) = view<TextView>(id).text.toString()

    /** The title the screen's toolbar shows (in its own centred text view). */
    private fun title() = view<android.view.ViewGroup>(R.id.dashboard_toolbar).let { bar ->
        (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<TextView>().first().text.toString()
    }

    /** The list's rows, laid out. */
    private fun items(): List<View> {
        val list = view<RecyclerView>(R.id.rv)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 480, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Each row's shown texts, joined with "|". */
    private fun rows(): List<String> {
        return items().map { row ->
            fun texts(v: View): List<String> = when {
                // Only a text view's own visibility is checked, so a visible text inside a hidden
                // parent still counts.
                v is TextView -> listOfNotNull(v.text.toString().takeIf { it.isNotEmpty() && v.visibility == View.VISIBLE })
                v is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
                else -> emptyList()
            }
            texts(row).joinToString("|")
        }
    }

    /**
     * Matches on the checkbox's text, which holds the hub name; first() throws
     * NoSuchElementException if no row shows that hub.
     */
    private fun pathRow(hub: String): View = items().first { it.findViewById<CheckBox>(R.id.path_checkbox)?.text == hub }

    /**
     * The approve button lives in the list's last row, not in a fixed view of the screen.
     */
    private fun approveButton(): View = items().last().findViewById(R.id.approve_btn)!!

    /**
     * Reads the scan ids the server currently stores for trip 5011, in stored order, so removals
     * show up as missing ids.
     */
    private fun serverScanIds() = server.data.byId("trips", "5011")!!.getAsJsonArray("trip_shipment_scans")
        .map { it.asJsonObject.getAsJsonObject("shipment_detail").get("shipment_id").asLong }

    private fun scanOff(id: String) {
        view<EditText>(R.id.edtParcelValue).setText(id)
        tap(view<View>(R.id.btnScan))
    }

    @Test
    fun reviewListsTheTripsStatusAndPathErrorsByDestination() {
        // Seven rows: trip header, status-error heading, 7102, path-error heading, the two hubs
        // with their shipment counts, and the approve row.
        waitFor("the error list") { rows().size == 7 }
        assertEquals(listOf(
            "Trip 5011|Central Sort Hub|East Crossdock",
            activity.getString(R.string.status_error_title) + "|" + activity.getString(R.string.status_error_message) + "|SID|Status",
            "7102|Cancelled",
            activity.getString(R.string.path_error_title) + "|" + activity.getString(R.string.path_error_message) + "|Shipment destination",
            "North Depot|2", "West Gateway|1", "Approve"), rows().take(7))
        // Nothing is checked yet, so approve stays disabled.
        assertTrue(!approveButton().isEnabled)
    }

    @Test
    fun approvingAPathAssignsItsShipmentsAndDropsItFromTheList() {
        waitFor("the error list") { rows().size == 7 }
        tap(pathRow("North Depot").findViewById<CheckBox>(R.id.path_checkbox)!!)
        waitFor("the approve button") { approveButton().isEnabled }
        tap(approveButton())
        waitFor("the approval") { rows().none { it.startsWith("North Depot") } }
        assertEquals(activity.getString(R.string.approved_destinations_formatted, "North Depot"), ShadowToast.getTextOfLatestToast())
        val approval = server.data.byId("trips", "5011")!!.getAsJsonArray("trip_shipment_scans")
            .associate { it.asJsonObject.getAsJsonObject("shipment_detail").get("shipment_id").asLong to it.asJsonObject.get("approval_status").asString }
        // Approving North Depot approved both its shipments on the server, while West Gateway's
        // 7105 still needs approval.
        assertEquals("APPROVED", approval[7103L])
        assertEquals("APPROVED", approval[7104L])
        assertEquals("NEED_APPROVAL", approval[7105L])
    }

    @Test
    fun aRefusedApprovalShowsTheServersMessageAndKeepsThePath() {
        waitFor("the error list") { rows().size == 7 }
        // Meanwhile the hub approved West Gateway's shipment.
        server.data.byId("trips", "5011")!!.getAsJsonArray("trip_shipment_scans")[4].asJsonObject
            .addProperty("approval_status", "APPROVED")
        tap(pathRow("West Gateway").findViewById<CheckBox>(R.id.path_checkbox)!!)
        waitFor("the approve button") { approveButton().isEnabled }
        tap(approveButton())
        // The server refuses and its message is shown as the toast; the path stays listed and the
        // loading overlay is hidden again.
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "Shipment 7105 does not need approval" }
        assertTrue(rows().any { it.startsWith("West Gateway") })
        assertEquals(View.GONE, view<View>(R.id.loading_overlay).visibility)
    }

    @Test
    fun aPathOpensTheShipmentIdsBoundForItsHub() {
        waitFor("the error list") { rows().size == 7 }
        // Tapping the row's clicker rather than its checkbox opens the list of that hub's
        // shipments instead of selecting the path.
        tap(pathRow("North Depot").findViewById<View>(R.id.clicker)!!)
        waitFor("the path list") { navController.currentDestination?.id == R.id.pathErrorShipmentListFragment }
        waitFor("its shipments") { rows() == listOf("7103", "7104") }
        assertEquals("Shipment destination: North Depot", text(R.id.shipment_destination))
        assertEquals("2 shipments", title())
    }

    @Test
    fun scanRemoveTakesAnErrorShipmentOffTheTripAndListsItAsRemoved() {
        waitFor("the error list") { rows().size == 7 }
        tap(view<View>(R.id.remove_btn))
        waitFor("scan-remove") { navController.currentDestination?.id == R.id.scanRemoveV2Fragment }
        // The four error scans, 7102 to 7105, are in review; the success 7101 is not counted.
        assertEquals("4 in review", text(R.id.right_item_txt))
        scanOff("7102")
        waitFor("the removal") { text(R.id.left_item_txt) == "1 removed" }
        // Removing 7102 deletes it from the trip on the server and from the shared view model's
        // pending scans, leaving three in review.
        assertEquals(listOf(7101L, 7103L, 7104L, 7105L), serverScanIds())
        assertEquals("3 in review", text(R.id.right_item_txt))
        assertEquals(listOf(7101L, 7103L, 7104L, 7105L), scans.pendingScans.value!!.map { it.shipmentId })

        tap(view<View>(R.id.left_item_txt))
        waitFor("the removed list") { navController.currentDestination?.id == R.id.removedErrorShipmentListFragment }
        waitFor("its ids") { rows() == listOf("7102") }
        assertEquals("1 removed", title())
        // Returning from the removed list must keep the removed count, which the next wait checks.
        navController.popBackStack()
        // Back on scan-remove, the label still counts the removed scan.
        waitFor("scan-remove") { activity.findViewById<TextView>(R.id.left_item_txt)?.text?.toString() == "1 removed" }
        tap(view<View>(R.id.right_item_txt))
        waitFor("the in-review list") { navController.currentDestination?.id == R.id.scanRemoveInReviewFragment }
        // The in-review list starts with the SID heading row, followed by the three remaining
        // error ids.
        waitFor("its ids") { rows() == listOf(activity.getString(R.string.path_error_sid_title), "7103", "7104", "7105") }
        assertEquals("3 in review", title())
    }

    @Test
    fun aShipmentThatIsNoErrorIsRefusedWithoutCallingTheServer() {
        waitFor("the error list") { rows().size == 7 }
        tap(view<View>(R.id.remove_btn))
        waitFor("scan-remove") { navController.currentDestination?.id == R.id.scanRemoveV2Fragment }
        // 7101 was classified as a success, so it is refused locally: the server's scans stay
        // unchanged, nothing is counted as removed and scanning stays enabled.
        scanOff("7101")
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.not_error_shipment, "7101") }
        assertEquals("0 removed", text(R.id.left_item_txt))
        assertEquals(listOf(7101L, 7102L, 7103L, 7104L, 7105L), serverScanIds())
        assertTrue(view<View>(R.id.btnScan).isEnabled)
    }

    @Test
    fun withNoErrorsLeftTheDriverGoesOnToTripDetail() {
        waitFor("the error list") { rows().size == 7 }
        tap(pathRow("North Depot").findViewById<CheckBox>(R.id.path_checkbox)!!)
        tap(pathRow("West Gateway").findViewById<CheckBox>(R.id.path_checkbox)!!)
        waitFor("the approve button") { approveButton().isEnabled }
        tap(approveButton())
        // With both paths approved, three rows remain, and 7102 is the only error left to remove.
        waitFor("the approval") { rows().size == 3 }
        tap(view<View>(R.id.remove_btn))
        waitFor("scan-remove") { navController.currentDestination?.id == R.id.scanRemoveV2Fragment }
        scanOff("7102")
        waitFor("the removal") { text(R.id.left_item_txt) == "1 removed" }
        tap(view<View>(R.id.btnComplete))
        waitFor("trip detail") { navController.currentDestination?.id == R.id.tripDetailFragment }
        val args = navController.currentBackStackEntry!!.arguments!!
        assertEquals(5011L, (args.getSerializable("trip") as Trip).id)
        // Completing passes trip 5011 to trip detail with both isDeparting and forceReload set.
        assertTrue(args.getBoolean("isDeparting") && args.getBoolean("forceReload"))
    }
}
