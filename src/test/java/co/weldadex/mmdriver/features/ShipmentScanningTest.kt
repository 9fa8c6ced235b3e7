/*
 * Runs MainActivity under Robolectric against a StubServer as driver 1001. It walks the shipment
 * scan screen through typed, entered and camera scans, the scanned and to-scan lists, the
 * end-of-scan routing, and the discrepancy review and approval. openScan seeds the activity-scoped
 * ShipmentScanViewModel with the trip and its to-unload list, then navigates. waitFor idles the
 * main looper in 100 ms steps until a condition holds, and tap advances the clock a second before
 * each click. Outcomes are checked on screen, in the latest toast or dialog, and in the server's
 * trip JSON.
 */
package co.weldadex.mmdriver.features

import android.Manifest
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.tripdetail.ShipmentScanViewModel
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.utils.GsonUTCDateAdapter
import co.weldadex.mmdriver.features.main.MainActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.tabs.TabLayout
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import stubs.server.StubServer
import stubs.server.TripsEndpoints
import java.nio.file.Paths
import java.time.Duration
import java.util.Date

/**
 * Shipment scan, discrepancy review and approval, reached as trip detail reaches them: the trip in
 * the activity's scan view model, the shipments it lists to unload, then the scan screen. The
 * device is mostly a handheld scanner (model C72): shipment ids are typed or read into the text
 * field.
 */
@RunWith(RobolectricTestRunner::class)
class ShipmentScanningTest {
    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        server = StubServer(Paths.get("stubs/server/sample-data.json")).start()
        System.setProperty("mmdriver.api_url", server.baseUrl())
        // The beeps play as a device would play them.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(100, 0) }
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, "mock_location", "0")
        val session = server.sessions.open(1001, "sg")
        // Written with commit() before buildActivity, so the login is stored when setup() takes
        // MainActivity through create, start and resume.
        app.getSharedPreferences("MM_DRIVER", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_LOGGED_IN", true).putString("ACCESS_TOKEN", session.token)
            .putLong("EXPIRATION_DATE", session.expiresAt).putLong("LAST_LOGIN", System.currentTimeMillis())
            .putString("SYSTEM_ID", "sg").putLong("DRIVER_ID", 1001).putString("USERNAME", "ana.lim")
            .putString("DRIVER_NAME", "Ana Lim").commit()
        // setup() drives the activity to resumed and visible, which also creates the nav host used
        // by every test.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Trip detail and trip password are other screens'; plain fragments stand in for them.
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Any class name ending in .TripDetailFragment or .TripPasswordFragment gets an empty
            // Fragment, so reaching those destinations only changes the current destination id the
            // tests check. The factory is set after setup, so only fragments created afterwards go
            // through it.
            override fun instantiate(loader: ClassLoader, name: String): Fragment =
                if (name.endsWith(".TripDetailFragment") || name.endsWith(".TripPasswordFragment")) Fragment()
                else super.instantiate(loader, name)
        }
    }

    @After
    fun tearDown() = server.stop()

    private val navController get() = activity.findNavController(R.id.nav_host_fragment)

    /**
     * Fails with IllegalStateException naming what after ten seconds of wall time. Each pass moves
     * the looper clock 100 ms and sleeps 20 ms so work on other threads can post back.
     */
    private fun waitFor(what: String, test: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!test()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Parses the server's trip record, as TripsEndpoints resolves it for system sg, into a Trip,
     * with the UTC adapter reading its dates. The !! fails if no trip has that id.
     */
    private fun trip(id: Long): Trip = GsonBuilder().registerTypeAdapter(Date::class.java, GsonUTCDateAdapter()).create()
        .fromJson(TripsEndpoints.resolve(server.data.byId("trips", id.toString())!!, "sg"), Trip::class.java)

    /** Opens the scan screen for the trip, with the shipments trip detail lists to unload. */
    private fun openScan(tripId: Long, toUnload: List<Long> = emptyList(), handheld: Boolean = true) {
        // ShadowBuild.setModel changes the device model for the rest of the test. It is set before
        // navigation, so the scan screen sees it when it opens.
        if (handheld) ShadowBuild.setModel("C72")
        val trip = trip(tripId)
        val factory = (activity.application as MmDriverApp).appComponent.multibindingMap.get()
        // The trip and the to-unload scans go into the activity-scoped view model, built from the
        // app's factory, before navigating. Each id becomes a Success scan whose text is the id
        // itself.
        ViewModelProvider(activity, factory).get(ShipmentScanViewModel::class.java).apply {
            tripLiveData.value = trip
            unloadedScans.value = toUnload.map { ShipmentScan(it, ShipmentScanResult.Success(it.toString())) }
        }
        navController.navigate(R.id.shipmentScanFragment, bundleOf("trip" to trip))
        waitFor("the scanner") { activity.findViewById<View>(R.id.btnScan) != null }
    }

    /** A tap, a second after the last one: the app's buttons drop taps that come faster. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /**
     * The nav host's primary navigation fragment is the screen on show. The !! fails if none is
     * set.
     */
    private val screen get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!

    /** The centred toolbar shows its title in a text view of its own. */
    private fun toolbarTitle() = screen.requireView().findViewById<ViewGroup>(R.id.dashboard_toolbar)!!
        .let { bar -> (0 until bar.childCount).map(bar::getChildAt) }.filterIsInstance<TextView>().first().text.toString()

    /**
     * A missing view or text turns into the string "null", so a comparison simply fails instead of
     * throwing.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text.toString()

    /**
     * Reads the result text inside the latest toast's custom view. With no toast, or no such view,
     * it gives "null".
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_shipment_result_toast)?.text.toString()

    /** Types the id and taps Scan, or, as a handheld's scanner does, enters it into the field. */
    private fun scan(value: String, entered: Boolean = false, until: () -> Boolean) {
        // A scan starts only once btnScan is enabled, and the !! fails if the button is not on
        // screen.
        waitFor("the scan button") { activity.findViewById<View>(R.id.btnScan)!!.isEnabled }
        val field = activity.findViewById<EditText>(R.id.editTextShipmentId)!!
        field.setText(value)
        // With entered set, the field gets IME_ACTION_SEARCH, the path a handheld's scanner takes.
        // Otherwise the Scan button is tapped a second after the last tap.
        if (entered) field.onEditorAction(EditorInfo.IME_ACTION_SEARCH) else tap(activity.findViewById(R.id.btnScan)!!)
        waitFor("the result of scanning $value", until)
    }

    /** Waits for the approval to load its trip, then names and signs it and submits. */
    private fun approve(unloaded: String) {
        // A lambda, so the button is looked up again each time it is used.
        val submit = { activity.findViewById<View>(R.id.submitButton)!! }
        // The trip loads with its shipments while the submit button spins.
        waitFor("the trip to load") { text(R.id.subtitleText) == unloaded && (submit() as MaterialButton).icon == null }
        activity.findViewById<EditText>(R.id.nameInput)!!.setText("Hub Lead")
        // A name alone leaves submit disabled. It turns on only after the signature pad receives
        // the stroke below.
        assertFalse(submit().isEnabled)
        val pad = activity.findViewById<View>(R.id.signaturePad)!!
        val time = SystemClock.uptimeMillis()
        // One stroke from (10,10) through (60,60) to (120,120), with event times 10, 60 and 120 ms
        // after the start, so the pad records a drawn line.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 120f)) {
            pad.dispatchTouchEvent(MotionEvent.obtain(time, time + x.toLong(), action, x, x, 0))
        }
        waitFor("the signed form") { submit().isEnabled }
        tap(submit())
    }

    private fun end(destination: Int) {
        tap(activity.findViewById(R.id.endButton)!!)
        waitFor("the next screen") { navController.currentDestination?.id == destination }
    }

    /**
     * Reads every scan on the trip, holding the server data's lock, as "scan_type shipment_id"
     * strings such as "SHIPMENT_HUB_INBOUND 7004".
     */
    private fun scansOnServer(tripId: Long) = synchronized(server.data) { server.data.byId("trips", tripId.toString())!!
        .getAsJsonArray("trip_shipment_scans").map { it.asJsonObject.get("scan_type").asString + " " + it.asJsonObject.getAsJsonObject("shipment_detail").get("shipment_id").asLong } }

    @Test
    fun aTypedScanOfTheTripsShipmentIsRecordedAndCountedAndAnUnknownOneIsRefused() {
        // Trip 5007 with 7004 and 7006 to unload opens as an inbound scan with nothing scanned and
        // two to scan.
        openScan(5007, toUnload = listOf(7004, 7006))
        assertEquals("Shipment inbound", toolbarTitle())
        assertEquals("0 scanned", text(R.id.textViewScanned))
        assertEquals("2 to scan", text(R.id.textViewToScan))

        // The listed shipment raises scanned to 1, lowers to-scan to 1, and is stored on the
        // server as a hub-inbound scan.
        scan("7004") { text(R.id.textViewScanned) == "1 scanned" }
        assertEquals("Shipment 7004 has reached its destination", toast())
        assertEquals("1 to scan", text(R.id.textViewToScan))
        assertTrue("SHIPMENT_HUB_INBOUND 7004" in scansOnServer(5007))

        // An unknown id only shows the not-found toast, and the scanned count stays at 1.
        scan("123456") { toast() == activity.getString(R.string.shipment_x_cannot_be_found, "123456") }
        assertEquals("1 scanned", text(R.id.textViewScanned))
        // A shipment the trip doesn't carry is flagged: it counts, but as a scan to review.
        scan("7007") { toast() == "Shipment 7007 is not listed on this trip" }
        assertEquals("2 scanned", text(R.id.textViewScanned))

        // The counters open the lists; back returns to the scanner.
        tap(activity.findViewById(R.id.textViewToScan)!!)
        waitFor("the lists") { activity.findViewById<TabLayout>(R.id.tabLayout)?.tabCount == 2 }
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)!!
        // The tab labels mirror the counters. 7007 made it 2 scanned and 7006 is still to scan,
        // and tapping the to-scan counter selected tab 1.
        assertEquals(listOf("2 scanned", "1 to scan"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(1, tabs.selectedTabPosition)
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the scanner again") { activity.findViewById<View>(R.id.btnScan) != null }

        // Leaving the scanner asks first.
        activity.onBackPressedDispatcher.onBackPressed()
        // Leaving goes through the confirmation dialog's btnLeave, after which the dashboard is
        // current.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeave)!!)
        waitFor("the dashboard") { navController.currentDestination?.id == R.id.dashboardFragment }
    }

    @Test
    fun theCameraReadsAShipmentOnceTheFocusModeIsChosen() {
        val app = RuntimeEnvironment.getApplication()
        // With the permission granted and handheld false, opening the scan screen shows the
        // focus-mode dialog used next.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        openScan(5007, toUnload = listOf(7004), handheld = false)
        // The focus mode is asked once, and the choice kept.
        ShadowDialog.getLatestDialog().findViewById<SwitchMaterial>(R.id.switch1)!!.isChecked = true
        val prefs = app.getSharedPreferences("MM_DRIVER", Context.MODE_PRIVATE)
        assertEquals(0.5f, prefs.getFloat("FOCUS_MODE", 0f))
        assertTrue(prefs.getBoolean("FOCUS_MODE_TRIGGERED", false))

        // The camera fragment, found by its tag among the scan screen's children, receives a
        // decoded QR result directly through the ZXing result handler.
        val scanner = screen.childFragmentManager.findFragmentByTag("ScannerFragment") as ZXingScannerView.ResultHandler
        scanner.handleResult(Result("7004", null, null, BarcodeFormat.QR_CODE))
        waitFor("the decoded shipment") { text(R.id.textViewScanned) == "1 scanned" }
    }

    @Test
    fun endingAnInboundWithAllShipmentsScannedGoesToApprovalWhichCantCompleteWithoutItsTrip() {
        openScan(5007, toUnload = listOf(7004))
        scan("7004", entered = true) { text(R.id.textViewScanned) == "1 scanned" }
        // The trip is gone from the server by the time the approval loads it.
        server.data.byId("trips", "5007")!!.addProperty("id", -5007)
        // Every listed shipment is scanned, so ending goes straight to approval.
        end(R.id.approvalFragment)
        approve(unloaded = "1")
        // The failure appears as an AlertDialog, and the approval screen stays current.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Unable to complete the inbound: the trip could not be loaded.",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(R.id.approvalFragment, navController.currentDestination?.id)
    }

    @Test
    fun endingAnInboundWithAShipmentMissingGoesToTheDiscrepancyReview() {
        openScan(5007, toUnload = listOf(7004, 7006))
        scan("7004") { text(R.id.textViewScanned) == "1 scanned" }
        // One of the two listed shipments is unscanned, so ending goes to the discrepancy review
        // instead of approval.
        end(R.id.discrepancyScanFragment)
    }

    @Test
    fun aStayOverScannedAgainIsRefusedAndACleanOutboundReturnsToTripDetailDeparting() {
        // Shipment 7003, loaded on trip 5006, stays in the van over this trip.
        server.data.byId("trips", "5001")!!.add("stayover_shipments", JsonArray().apply {
            // deepCopy puts a separate copy of trip 5006's first scan into trip 5001's stayover
            // list, so the two records don't share one JSON object.
            add(server.data.byId("trips", "5006")!!.getAsJsonArray("trip_shipment_scans")[0].deepCopy())
        })
        openScan(5001)
        assertEquals("Shipment outbound", toolbarTitle())
        // Scanning the stayover shipment again shows the duplicate toast and adds nothing to the
        // count.
        scan("7003") { toast() == activity.getString(R.string.duplicate_shipment) }
        assertEquals("0 scanned", text(R.id.textViewScanned))
        // With nothing scanned or flagged, ending the outbound returns to trip detail.
        end(R.id.tripDetailFragment)
        val args = navController.currentBackStackEntry!!.arguments!!
        assertEquals(5001L, (args.getSerializable("trip") as Trip).id)
        // Trip detail receives the same trip with both isDeparting and forceReload set.
        assertTrue(args.getBoolean("isDeparting") && args.getBoolean("forceReload"))
    }

    @Test
    fun endingAnOutboundWithAShipmentOfAnotherTripAsksForTheTripPassword() {
        openScan(5001)
        // The scan is refused with a toast naming trip 5004, the trip the shipment belongs to.
        // Ending afterwards still goes to the trip password screen.
        scan("7007") { toast() == "Incorrect trip: the shipment belongs to trip 5004" }
        end(R.id.tripPasswordFragment)
    }

    @Test
    fun anInboundWithAFlaggedScanIsReviewedTheScanRemovedAndTheTripApprovedAndCompleted() {
        openScan(5007, toUnload = listOf(7004))
        scan("7004") { text(R.id.textViewScanned) == "1 scanned" }
        // 7007 is not on the trip yet still counts, bringing scanned to 2, so ending goes to
        // review.
        scan("7007") { text(R.id.textViewScanned) == "2 scanned" }
        end(R.id.discrepancyScanFragment)

        // The flagged scan is in review; removing it takes it back on the server.
        val inReview = { activity.findViewById<RecyclerView>(R.id.listShipmentScan) }
        // Waits for the first row of the in-review list to be laid out before tapping its delete
        // icon.
        waitFor("the scan in review") { inReview()?.findViewHolderForAdapterPosition(0) != null }
        inReview()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivDeleteScan)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Remove shipment 7007 from the scans?",
            dialog.findViewById<TextView>(R.id.textViewConfirmRemoveShipment)!!.text.toString())
        // Confirming deletes 7007's hub-inbound scan on the server. The review list then empties,
        // and its message counts one removal.
        dialog.findViewById<View>(R.id.btnRemove)!!.performClick()
        waitFor("the removal") { "SHIPMENT_HUB_INBOUND 7007" !in scansOnServer(5007) }
        waitFor("the review to empty") { inReview()?.adapter?.itemCount == 0 }
        assertTrue(text(R.id.textViewDiscrepancyMessage).contains("1 removed"))
        // With nothing left in review, confirming moves on to approval.
        tap(activity.findViewById(R.id.btnConfirm)!!)
        waitFor("the approval") { navController.currentDestination?.id == R.id.approvalFragment }

        approve(unloaded = "1")

        waitFor("the dashboard") { navController.currentDestination?.id == R.id.dashboardFragment }
        // Completion returns to the dashboard and toasts the unloaded count with the destination's
        // name.
        waitFor("the completed toast") { toast() == "1 shipments unloaded. Trip to East Crossdock completed" }
        val trip = server.data.byId("trips", "5007")!!
        // The server's trip is now COMPLETED. It stores the approver name typed in approve and
        // lists 7004 first among the hub-inbound scans.
        assertEquals("COMPLETED", trip.get("status").asString)
        assertEquals("Hub Lead", trip.getAsJsonObject("trip_photo").get("approver_name").asString)
        assertEquals(7004L, trip.getAsJsonObject("hub_inbound").getAsJsonArray("scans")[0].asLong)
    }
}
