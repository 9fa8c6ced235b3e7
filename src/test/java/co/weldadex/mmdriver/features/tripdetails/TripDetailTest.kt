/*
 * Robolectric tests of trip detail, trip password and error review, run against a stub server
 * loaded with sample trips. Each test calls `start`, which opens a server session for one driver,
 * stores it in preferences, builds the main activity and installs a fragment factory on the nav
 * host. Server calls finish on other threads, so every check goes through `waitFor`, which polls
 * by draining the main looper, laying out the window and sleeping. Tests check both the views and
 * the server's stored trip JSON through `trip` and `scansOnServer`. `tearDown` destroys the
 * activity before stopping the server.
 */
package co.weldadex.mmdriver.features.tripdetails

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.features.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.server.StubServer
import stubs.server.str
import java.nio.file.Paths
import java.time.Duration
import java.util.Date

/**
 * Trip detail and trip password against the stand-in server's sample trips: Chen Wei (1003) has
 * pending trips only, Dina Ong (1004) one in transit and one arrived.
 */
@RunWith(RobolectricTestRunner::class)
class TripDetailTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server started here, and
     * `tearDown` stops it.
     */
    private val server = StubServer(Paths.get("stubs/server/sample-data.json")).start()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    private fun start(driverId: Long, name: String) {
        System.setProperty("mmdriver.api_url", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, "mock_location", "0")
        // The session comes from the server itself, so its token and `expiresAt` are ones the stub
        // accepts on API calls.
        val session = server.sessions.open(driverId, "sg")
        app.getSharedPreferences("MM_DRIVER", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_LOGGED_IN", true).putString("ACCESS_TOKEN", session.token)
            .putLong("EXPIRATION_DATE", session.expiresAt).putLong("LAST_LOGIN", System.currentTimeMillis())
            .putString("SYSTEM_ID", "sg").putLong("DRIVER_ID", driverId).putString("DRIVER_NAME", name)
            .commit()
        // `setup()` runs create, start and resume. The controller is kept so that `tearDown` can
        // drive the rest of the lifecycle.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // The screens that trip detail opens belong to other parts of the app; a plain fragment
        // stands in for those not built here.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The factory is set on the nav host's child manager before any navigation. Any class that
        // cannot be instantiated falls back to an empty `Fragment`, so navigating to such a
        // destination does not throw.
        host.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(loader: ClassLoader, name: String): Fragment = try {
                super.instantiate(loader, name)
            } catch (e: Fragment.InstantiationException) {
                Fragment()
            }
        }
    }

    /** The screen goes away first, so that no work of this test runs on into the next one. */
    @After
    fun tearDown() {
        // The check skips teardown of the activity for a test that failed before `start` built it.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        // Tasks still queued by the destroyed screen run now, while the server is still up.
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /**
     * Polls for up to 10 s of wall-clock time. When the time runs out, `check` throws
     * `IllegalStateException` with the label.
     */
    private fun waitFor(what: String, test: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!test()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            // Only main-looper tasks run here; network replies from other threads are posted to
            // this looper and picked up on a later pass.
            shadowOf(Looper.getMainLooper()).idle()
            activity.window.decorView.apply {
                // The window is measured and laid out at exactly 480 by 1600 px, so RecyclerViews
                // attach their rows and `findViewById` can reach them.
                measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
                layout(0, 0, 480, 1600)
            }
            // The sleep gives background threads real time to make progress between passes.
            Thread.sleep(20)
        }
    }

    /** Buttons ignore a second tap within a second, so the clock moves on first. */
    private fun tap(view: View) {
        // Moving the looper clock ahead one second puts this tap outside the window in which a
        // second tap is ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    private val navController get() = activity.findNavController(R.id.nav_host_fragment)

    /**
     * Returns null if the view is not on screen, so `waitFor` conditions can compare it without
     * throwing.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    private val button get() = activity.findViewById<Button>(R.id.button)!!

    /** Opens trip detail as the dashboard does, with the trip to be reloaded from the server. */
    private fun open(id: Long, status: TripStatus, isDeparting: Boolean = false) {
        // Only the id, the status and the current time as both times are filled in. The trip
        // detail the test waits for is the one the server sends back.
        val trip = Trip(id = id, status = status, expectedDepartureTime = Date(), expectedArrivalTime = Date())
        navController.navigate(R.id.tripDetailFragment, TripDetailFragmentArgs(trip, isDeparting, true).toBundle())
        // The origin hub name arrives only with the server's copy of the trip, so this waits for
        // the reload and not just for the screen.
        waitFor("trip $id") { text(R.id.textViewOriginHub) == "Central Sort Hub" && button.isEnabled }
    }

    /** The shipment ids the shipment lists dialog shows on its open page. */
    private fun shipmentRows(): List<String> {
        // Takes the newest dialog, and gives an empty list when there is none yet, so `waitFor`
        // can keep polling.
        val root = ShadowDialog.getLatestDialog()?.window?.decorView ?: return emptyList()
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 1600)
        val list = root.findViewById<RecyclerView>(R.id.listShipmentScan) ?: return emptyList()
        // `childCount` counts only the rows laid out on screen, not the whole adapter, which is
        // why the dialog is laid out first.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textViewShipmentId)!!.text.toString() }
    }

    /**
     * The server's stored JSON for the trip. `!!` fails the test if the id is absent.
     */
    private fun trip(id: Long) = server.data.byId("trips", id.toString())!!

    @Test
    fun aTripOpensFromTheDashboardWithItsTimesDriversAndShipmentLists() {
        start(1004, "Dina Ong")
        // Two rows appear in the in-progress list. The one departing at 08:00 is the one picked
        // next.
        waitFor("the trip in transit") { activity.findViewById<RecyclerView>(R.id.listViewInProgress)?.childCount == 2 }
        val list = activity.findViewById<RecyclerView>(R.id.listViewInProgress)!!
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txtDepartureTime)?.text == "08:00" }.let { tap(it) }
        // Waiting on the in-trip counter of 3 makes sure the detail screen has loaded the server's
        // data.
        waitFor("trip detail") { text(R.id.textViewInTripCounter) == "3" }

        assertEquals("East Crossdock", text(R.id.textViewDestinationHub))
        // The duration is shown as whole hours and minutes, here two hours exactly.
        assertEquals("2h 0m", text(R.id.textViewDuration))
        assertEquals("Dina Ong (Main Driver)", text(R.id.textViewDriverName))
        assertEquals(activity.getString(R.string.arrive), button.text)
        // The three shipments loaded in the van are still to unload, and open in the shipment lists.
        assertEquals("3", text(R.id.textViewToUnloadCounter))
        tap(activity.findViewById<View>(R.id.shipmentToUnloadView)!!)
        // These three ids match the three counted to unload.
        waitFor("the shipment lists") { shipmentRows() == listOf("SID 7103", "SID 7104", "SID 7105") }
        // The pager has two pages. The next tap checks that the in-trip entry opens page 0.
        assertEquals(2, ShadowDialog.getLatestDialog().findViewById<ViewPager2>(R.id.pager)!!.adapter!!.itemCount)
        // Shipments in trip opens the first tab, with the trip's own scans.
        tap(activity.findViewById<View>(R.id.shipmentInTripView)!!)
        waitFor("the shipments in trip") {
            ShadowDialog.getLatestDialog().findViewById<ViewPager2>(R.id.pager)?.currentItem == 0 &&
                shipmentRows() == listOf("SID 7103", "SID 7104", "SID 7105")
        }
    }

    @Test
    fun startOutboundScansTheHubsShipmentsForTheTripDownToTheOneLeft() {
        // The model name makes the app take the handheld scanner path. The media info gives any
        // sound the app plays a 100 ms length and no preparation delay, so playback can complete
        // under Robolectric.
        ShadowBuild.setModel("C72")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        start(1003, "Chen Wei")
        open(5101, TripStatus.PENDING)
        assertEquals(activity.getString(R.string.start_shipment_outbound), button.text)
        assertEquals("Chen Wei (Main Driver)", text(R.id.textViewDriverName))
        tap(button)
        // 7110 and 7111 wait at the hub for this trip.
        waitFor("the shipments to scan") { text(R.id.textViewToScan) == "2 to scan" }
        // Only checked: the trip has not departed.
        assertEquals("PENDING", trip(5101).str("status"))
        scanIn(R.id.editTextShipmentId, "7110")
        waitFor("the scan of 7110") { text(R.id.textViewToScan) == "1 to scan" }
        // 7111 is left at the hub; with no scan in review the outbound returns to trip detail.
        tap(activity.findViewById(R.id.endButton)!!)
        waitFor("trip detail") { navController.currentDestination?.id == R.id.tripDetailFragment }
    }

    /** Gives the GPS provider a fix at the place, as the driver's phone would. */
    private fun standAt(latitude: Double, longitude: Double) {
        val app = RuntimeEnvironment.getApplication()
        // The shadow `LocationManager` hands this fix to listeners on the GPS provider, with the
        // current time so the fix is fresh.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        })
    }

    @Test
    fun departOpensTheTruckUtilisationAndDepartsOnlyAtTheOriginHub() {
        start(1003, "Chen Wei")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Back from the outbound scan: the safety check is approved, so its card is gone.
        open(5101, TripStatus.PENDING, isDeparting = true)
        assertEquals(activity.getString(R.string.depart), button.text)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.safety_check_cv)!!.visibility)
        tap(button)
        waitFor("the truck utilisation") { activity.findViewById<Spinner>(R.id.capacity_spinner) != null }
        // Spinner position 3 is the choice that the server later records as 50 in
        // `truck_utilization`.
        activity.findViewById<Spinner>(R.id.capacity_spinner)!!.setSelection(3)
        shadowOf(Looper.getMainLooper()).idle()
        val submit = activity.findViewById<Button>(R.id.submit_btn)!!
        // The submit button is enabled once a capacity is chosen.
        assertTrue(submit.isEnabled)

        // About 2 km from the origin hub: the driver is warned and stays.
        standAt(1.3511, 103.7422)
        tap(submit)
        waitFor("the warning") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnCancelArrival) != null }
        // Cancelling the warning leaves the trip PENDING on the server, as the next assertion
        // checks.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCancelArrival)!!.performClick()
        assertEquals("PENDING", trip(5101).str("status"))

        // At the hub: the utilisation is sent, the trip departs and the dashboard shows it.
        standAt(1.3332, 103.7423)
        tap(submit)
        waitFor("the depart dialog") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.textViewDepartedMessage)?.text ==
            activity.getString(R.string.trip_x_has_departed_message, 5101L) }
        assertEquals("TRANSIT", trip(5101).str("status"))
        // The trip is both TRANSIT and holds the chosen utilisation, so one submit sent both.
        assertEquals(50, trip(5101)["truck_utilization"].asInt)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivCloseTripDepart)!!.performClick()
        // The dashboard reloads its lists, so the row is tapped until it opens.
        waitFor("the trip in transit to open") {
            // Each pass clicks the first row again, because a reload can swap the row out from
            // under an earlier click.
            activity.findViewById<RecyclerView>(R.id.listViewInProgress)?.getChildAt(0)?.performClick()
            navController.currentDestination?.id == R.id.tripDetailFragment
        }
        waitFor("arrive") { text(R.id.textViewOriginHub) == "Central Sort Hub" && button.text == activity.getString(R.string.arrive) }
    }

    @Test
    fun withoutAnApprovedSafetyCheckDepartStaysOffAndTheCardOpensTheCheck() {
        start(1003, "Chen Wei")
        // This test navigates directly instead of calling `open`, because `open` waits for an
        // enabled button, which never comes here.
        val trip = Trip(id = 5104, status = TripStatus.PENDING, expectedDepartureTime = Date(), expectedArrivalTime = Date())
        navController.navigate(R.id.tripDetailFragment, TripDetailFragmentArgs(trip, true, true).toBundle())
        waitFor("the safety check card") { text(R.id.safety_check_txt) == activity.getString(R.string.complete_predeparture_check) }
        // Depart stays disabled while the safety check card asks for the pre-departure check.
        assertFalse(button.isEnabled)
        tap(activity.findViewById<View>(R.id.safety_check_cv)!!)
        waitFor("the safety check") { navController.currentDestination?.id == R.id.safetyCheckPageOneFragment }
    }

    @Test
    fun startInboundOpensTheShipmentScanAndTheCardTheFinalOdometer() {
        start(1004, "Dina Ong")
        open(5103, TripStatus.ARRIVED)
        // One van shipment is already taken in by the hub; the other is still to unload.
        assertEquals("1", text(R.id.textViewInTripCounter))
        waitFor("the odometer card") { text(R.id.safety_check_txt) == activity.getString(R.string.record_final_odometer) }
        assertEquals(activity.getString(R.string.start_shipment_inbound), button.text)
        tap(button)
        waitFor("the shipment scan") { navController.currentDestination?.id == R.id.shipmentScanFragment }
    }

    /**
     * Shared setup for the arrival tests: driver 1004 opens trip 5102 in transit, taps Arrive,
     * then gets a GPS fix. The fix comes after the tap, so the app must still be waiting for a
     * location at that point.
     */
    private fun arriveAt(latitude: Double, longitude: Double) {
        start(1004, "Dina Ong")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        open(5102, TripStatus.TRANSIT)
        tap(button)
        standAt(latitude, longitude)
    }

    @Test
    fun arrivingNearTheDestinationHubArrivesTheTripAndShowsTheArriveDialog() {
        // These coordinates are close to the destination hub, so the arrival is sent without a
        // prompt.
        arriveAt(1.3497, 103.9569)
        waitFor("the arrival") { trip(5102).str("status") == "ARRIVED" }
        waitFor("the arrive dialog") {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.textViewArrivedMessage)?.text ==
                activity.getString(R.string.trip_x_has_reached_destination_hub, 5102L)
        }
        // The trip is reloaded as arrived.
        waitFor("start inbound") { button.text == activity.getString(R.string.start_shipment_inbound) }
    }

    @Test
    fun arrivingAwayFromTheHubAsksFirstAndSendsOnlyWhenConfirmed() {
        // This point is almost exactly the origin hub used in the depart test, far from the
        // destination, so the app asks before arriving.
        arriveAt(1.3331, 103.7422)
        waitFor("the inaccurate location dialog") {
            ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnConfirmArrival) != null
        }
        // The status is still TRANSIT until the driver confirms.
        assertEquals("TRANSIT", trip(5102).str("status"))
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirmArrival)!!)
        waitFor("the arrival") { trip(5102).str("status") == "ARRIVED" }
    }

    /** Types the id into the scan field, as a handheld's scan key does, and taps Scan. */
    private fun scanIn(field: Int, id: String) {
        waitFor("the scan field") { activity.findViewById<EditText>(field) != null }
        // `setText` puts the id into the field directly, and the next line taps Scan.
        activity.findViewById<EditText>(field)!!.setText(id)
        tap(activity.findViewById(R.id.btnScan)!!)
    }

    /**
     * Locks on `server.data` while reading, because the server thread changes it. Returns a map
     * from each scanned `shipment_id` to its `approval_status`.
     */
    private fun scansOnServer(id: Long) = synchronized(server.data) { trip(id).getAsJsonArray("trip_shipment_scans").map { it.asJsonObject }
        .associate { it.getAsJsonObject("shipment_detail").str("shipment_id") to it.str("approval_status") } }

    @Test
    fun anOutboundWithProblemScansTakesTheTripPasswordAndTheErrorReviewBackToTripDetail() {
        // A handheld (model C72) whose scan key types the id into the scanner's field.
        ShadowBuild.setModel("C72")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        start(1003, "Chen Wei")
        open(5101, TripStatus.PENDING)
        tap(button)
        // Two shipments of other trips: one bound for East Crossdock, one for North Depot.
        for (id in listOf("7007", "7005")) {
            // The scanner takes the next shipment a second after the last result.
            waitFor("the scan button") {
                // Each pass moves the clock ahead 100 ms, so the one-second pause after the last
                // result runs out within about ten passes.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                activity.findViewById<View>(R.id.btnScan)?.isEnabled == true
            }
            scanIn(R.id.editTextShipmentId, id)
            // Both foreign shipments end up as NEED_APPROVAL scans on trip 5101, which is what
            // sends End to the password screen.
            waitFor("the scan of $id") { scansOnServer(5101)[id] == "NEED_APPROVAL" }
        }
        tap(activity.findViewById(R.id.endButton)!!)
        waitFor("the password screen") { activity.findViewById<View>(R.id.pwdBox1) != null }
        assertEquals(activity.getString(R.string.trip_password_description_v2, 5101L), text(R.id.description))
        val boxes = listOf(R.id.pwdBox1, R.id.pwdBox2, R.id.pwdBox3, R.id.pwdBox4, R.id.pwdBox5, R.id.pwdBox6, R.id.pwdBox7, R.id.pwdBox8)
            .map { activity.findViewById<EditText>(it)!! }
        // Puts one character into each of the eight boxes in order. `substring` throws if the
        // password is shorter than eight characters.
        fun type(password: String) = boxes.forEachIndexed { i, box -> box.setText(password.substring(i, i + 1)) }

        // A wrong password shows the error text, switches every box to the invalid border
        // drawable, and keeps the password screen open.
        type("35817265")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.incorrect_password)!!.visibility)
        assertTrue(boxes.all { shadowOf(it.background).createdFromResId == R.drawable.border_edit_text_trip_password_invalid })
        assertEquals(R.id.tripPasswordFragment, navController.currentDestination?.id)

        // The accepted password moves straight on to error review.
        type("35817264")
        waitFor("error review") { navController.currentDestination?.id == R.id.reviewErrorShipmentFragment }
        // The rows are looked up again on each call, because the list is rebuilt as paths are
        // approved.
        val rows = { activity.findViewById<RecyclerView>(R.id.rv)?.let { rv -> (0 until rv.childCount).map(rv::getChildAt) }.orEmpty() }
        val path = { hub: String -> rows().mapNotNull { it.findViewById<CheckBox>(R.id.path_checkbox) }.firstOrNull { it.text == hub } }
        waitFor("the two paths") { path("East Crossdock") != null && path("North Depot") != null }
        tap(path("East Crossdock")!!)
        // The approve button is taken from the last row of the list.
        val approve = { rows().last().findViewById<View>(R.id.approve_btn)!! }
        waitFor("the approve button") { approve().isEnabled }
        tap(approve())
        // Once approved, the East Crossdock path leaves the list and 7007's scan on the server
        // reads APPROVED.
        waitFor("the approval") { scansOnServer(5101)["7007"] == "APPROVED" && path("East Crossdock") == null }

        // The remove flow takes the shipment id through its own field, `edtParcelValue`, and not
        // the outbound scanner's field.
        tap(activity.findViewById(R.id.remove_btn)!!)
        scanIn(R.id.edtParcelValue, "7005")
        waitFor("the removal") { text(R.id.left_item_txt) == "1 removed" }
        // After the removal, 7005 is gone from the server. 7101 and 7102 are the trip's other
        // scans and 7007 the approved one.
        assertEquals(setOf("7101", "7102", "7007"), scansOnServer(5101).keys)
        tap(activity.findViewById(R.id.btnComplete)!!)
        waitFor("trip detail") { navController.currentDestination?.id == R.id.tripDetailFragment }
        // The arguments of the new back stack entry show that review returns to trip detail with
        // the same trip, still departing, and with a reload asked for.
        val args = navController.currentBackStackEntry!!.arguments!!
        assertEquals(5101L, (args.getSerializable("trip") as Trip).id)
        assertTrue(args.getBoolean("isDeparting") && args.getBoolean("forceReload"))
    }
}
