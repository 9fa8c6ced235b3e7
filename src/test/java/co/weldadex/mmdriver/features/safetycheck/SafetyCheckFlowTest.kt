/*
 * Runs the safety check's pages and the final odometer screen under Robolectric against a
 * StubServer, reaching them as trip detail would. The tests check plate rules, truck type caching,
 * the handheld scanner path, a full submitted check, and a refused then accepted odometer. Each
 * test calls start, which saves a login whose SYSTEM_ID picks the country rules and builds
 * MainActivity. start also makes the NavHostFragment create an empty Fragment for trip detail.
 * fromTripDetail navigates to trip detail and then through one of its actions, so going back lands
 * on trip detail. The server's records are read afterwards to check what the app sent.
 */
package co.weldadex.mmdriver.features.safetycheck

import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.commons.model.response.SafetyCheckStatusResponse
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.Status
import co.weldadex.mmdriver.features.main.MainActivity
import com.google.gson.JsonObject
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
import safetycheck.VehicleNumberViewModel
import stubs.server.StubServer
import java.nio.file.Paths
import java.time.Duration
import java.util.Date

/**
 * The checks from trip detail: the safety check's three pages and the final odometer, against the
 * stand-in server's sample trips.
 */
@RunWith(RobolectricTestRunner::class)
class SafetyCheckFlowTest {
    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    /**
     * Both expected times are set to the moment of the call. Only the id and status differ between
     * tests.
     */
    private fun trip(id: Long, status: TripStatus) = Trip(
        id = id, originHubId = 1, originHubName = "Central Sort Hub", originHubSystemId = "sg",
        destinationHubId = 2, destinationHubName = "East Crossdock", status = status,
        expectedDepartureTime = Date(), expectedArrivalTime = Date()
    )

    /**
     * systemId only sets SYSTEM_ID in the preferences. The server session is always opened for sg.
     */
    private fun start(systemId: String = "sg") {
        server = StubServer(Paths.get("stubs/server/sample-data.json")).start()
        System.setProperty("mmdriver.api_url", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, "mock_location", "0")
        val session = server.sessions.open(1001, "sg")
        app.getSharedPreferences("MM_DRIVER", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_LOGGED_IN", true).putString("ACCESS_TOKEN", session.token)
            .putLong("EXPIRATION_DATE", session.expiresAt).putLong("LAST_LOGIN", System.currentTimeMillis())
            .putString("SYSTEM_ID", systemId).putLong("DRIVER_ID", 1001).putString("DRIVER_NAME", "Ana Lim")
            .commit()
        // setup() has already created the NavHostFragment's start destination. The factory set
        // below therefore only affects fragments created later, such as trip detail.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Trip detail is another screen's; a plain fragment stands in for it here.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            // The match is on the class name's suffix. Every other destination is instantiated
            // normally.
            override fun instantiate(loader: ClassLoader, name: String): Fragment =
                if (name.endsWith(".TripDetailFragment")) Fragment() else super.instantiate(loader, name)
        }
    }

    @After
    fun tearDown() = server.stop()

    private val navController get() = activity.findNavController(R.id.nav_host_fragment)

    /** Opens trip detail with [trip], then follows its [action] as trip detail does. */
    private fun fromTripDetail(trip: Trip, action: Int, vararg args: Pair<String, Any?>) {
        // An action id is looked up from the current destination, so trip detail has to be shown
        // first. This also leaves it on the back stack for the screens to return to.
        navController.navigate(R.id.tripDetailFragment, bundleOf("trip" to trip))
        // The extra pairs are spread into the same bundle as the trip.
        navController.navigate(action, bundleOf("trip" to trip, *args))
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each round runs the looper's queued tasks and sleeps 20 ms. After 10 seconds, check throws
     * IllegalStateException naming what was awaited.
     */
    private fun waitFor(what: String, test: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!test()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            idle()
            Thread.sleep(20)
        }
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)!!

    private fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    /** A second apart, as the screens drop a click that comes within a second of the last. */
    private fun click(id: Int) {
        // One second of looper time passes before each tap, and the looper is idled after it, so
        // the tap's effects are applied before the next line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view<View>(id).performClick()
        idle()
    }

    /**
     * The result is null while the spinner has no selection.
     */
    private fun spinnerText() = view<Spinner>(R.id.truck_type_spinner).selectedItem?.toString()

    @Test
    fun pageOneChecksTheCountrysPlatePatternAndEnablesStartOnceTheTruckTypeIsFound() {
        // System id selects the plate format checked on page one.
        start(systemId = "id")
        fromTripDetail(trip(5002, TripStatus.PENDING), R.id.action_tripDetailFragment_to_safetyCheck1Fragment, "isPrimaryDriver" to true)
        // The sample data holds three truck types. The list must load before a search can pick
        // one.
        waitFor("the truck types") { view<Spinner>(R.id.truck_type_spinner).adapter?.count == 3 }

        // "b 12-cd" has too few digits for the id pattern, so the error text appears.
        type(R.id.vehicle_number_et, "b 12-cd")
        click(R.id.search_btn)
        assertEquals(View.VISIBLE, view<View>(R.id.number_error_txt).visibility)
        assertEquals(activity.getString(R.string.vehicle_format_error), view<TextView>(R.id.number_error_txt).text.toString())

        type(R.id.vehicle_number_et, "b 1234-cd")
        click(R.id.search_btn)
        // "b 1234-cd" passes and is rewritten in upper case without spaces or dash, giving
        // "B1234CD".
        assertEquals("B1234CD", view<EditText>(R.id.vehicle_number_et).text.toString())
        waitFor("the vehicle's truck type") { spinnerText() == "24ft Truck" }
        assertEquals(View.GONE, view<View>(R.id.number_error_txt).visibility)
        // Start stays disabled with the truck type found until an odometer reading is typed.
        assertFalse(view<Button>(R.id.start_safety_btn).isEnabled)
        type(R.id.odometer_et, "1200")
        assertTrue(view<Button>(R.id.start_safety_btn).isEnabled)
    }

    @Test
    fun truckTypesComeFromTheLocalCacheUntilARefreshIsForced() {
        start()
        // The view model is taken straight from the app's component, without any screen.
        val viewModel = graph().vehicleNumberViewModelProvider.get() as VehicleNumberViewModel
        // This observes getVehicleList forever, waits for a result that is no longer LOADING, and
        // returns its data as a list.
        fun load(refresh: Boolean): List<*> {
            var result: Resource<Any>? = null
            viewModel.getVehicleList(refresh).observeForever { result = it }
            waitFor("the truck types") { result != null && result!!.status != Status.LOADING }
            return result!!.data as List<*>
        }
        assertEquals(listOf("10ft Van", "14ft Truck", "24ft Truck"), load(false))
        // The fourth type is added only to the server.
        server.data.add("truck_types", JsonObject().apply {
            addProperty("id", 4)
            addProperty("truck_type", "Refrigerated Truck")
        })
        // Without refresh the list is still three, so it comes from the local cache.
        assertEquals(3, load(false).size)
        // With refresh the new server type is fetched, and it comes last.
        assertEquals("Refrigerated Truck", load(true).last())
    }

    @Test
    fun aHandheldScannersPlateComesBackToPageOne() {
        // The model is set before start, so page one offers the scanner screen instead of the
        // camera.
        ShadowBuild.setModel("C72")
        start()
        fromTripDetail(trip(5002, TripStatus.PENDING), R.id.action_tripDetailFragment_to_safetyCheck1Fragment, "isPrimaryDriver" to true)
        click(R.id.button_scan_view)
        assertEquals(R.id.scanVehicleFragment, navController.currentDestination?.id)
        // On the scanner screen, text typed as a scanner would enter it returns to page one. The
        // text arrives upper-cased and without spaces.
        type(R.id.vehicle_number_et, "gba 1234 x")
        idle()
        assertEquals(R.id.safetyCheckPageOneFragment, navController.currentDestination?.id)
        assertEquals("GBA1234X", view<EditText>(R.id.vehicle_number_et).text.toString())
        type(R.id.odometer_et, "1500")
        // The truck type lookup runs after the return, so the wait is on start becoming enabled.
        waitFor("the vehicle's truck type") { view<Button>(R.id.start_safety_btn).isEnabled }
    }

    @Test
    fun aSubmittedCheckReachesTheServerAndReturnsToTripDetail() {
        start()
        fromTripDetail(trip(5002, TripStatus.PENDING), R.id.action_tripDetailFragment_to_safetyCheck1Fragment,
            "isPrimaryDriver" to true, "isDeparting" to true)
        waitFor("the truck types") { view<Spinner>(R.id.truck_type_spinner).adapter?.count == 3 }
        type(R.id.vehicle_number_et, "gba 1234 x")
        click(R.id.search_btn)
        // The server later records truck_type_id 2 for this plate's type.
        waitFor("the vehicle's truck type") { spinnerText() == "14ft Truck" }
        type(R.id.odometer_et, "1500")
        click(R.id.start_safety_btn)

        // Page two: every item but the cargo door locks is in order.
        val external = view<RecyclerView>(R.id.external_rv)
        val internal = view<RecyclerView>(R.id.internal_rv)
        // childCount counts laid-out rows, three in each list.
        waitFor("the checklist") { external.childCount == 3 && internal.childCount == 3 }
        // All three external items and the first two internal ones are ticked, leaving the third
        // internal item unticked. The server later records that item as id 6.
        for (row in (0 until 3).map { external.getChildAt(it) } + (0 until 2).map { internal.getChildAt(it) }) {
            row.findViewById<CheckBox>(R.id.checkbox)!!.performClick()
        }
        // Report opens an AlertDialog with an EditText in its custom frame. The typed text is kept
        // as other_issue even though the dialog is dismissed, as the server check shows.
        click(R.id.report_btn)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).apply {
            findViewById<android.widget.FrameLayout>(androidx.appcompat.R.id.custom)!!.let {
                (it.getChildAt(0) as EditText).setText("Cracked side mirror")
            }
            dismiss()
        }
        click(R.id.confirm_checkbox)
        // next_btn stays disabled while the countdown runs, even with the confirm box ticked.
        assertFalse(view<Button>(R.id.next_btn).isEnabled)
        // The countdown goes on while the item explanation is open.
        click(R.id.explanation_txt)
        assertEquals(R.id.safetyCheckItemExplanationFragment, navController.currentDestination?.id)
        navController.popBackStack()
        idle()
        // Eleven seconds of looper time outlast the countdown, which kept running while the
        // explanation was open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertTrue(view<Button>(R.id.next_btn).isEnabled)
        click(R.id.next_btn)

        // Page three lists what is not in order, and needs an approver and a decision.
        assertEquals("Cargo door locks", view<RecyclerView>(R.id.item_rv).getChildAt(0)
            .findViewById<TextView>(R.id.textview)!!.text.toString())
        assertEquals(View.VISIBLE, view<View>(R.id.other_issue_txt).visibility)
        type(R.id.approver_name_et, "Sam Lee")
        // With an approver but no decision, submit stays disabled.
        assertFalse(view<Button>(R.id.submit_btn).isEnabled)
        click(R.id.approve_depart_radio)
        click(R.id.submit_btn)
        waitFor("trip detail") { navController.currentDestination?.id == R.id.tripDetailFragment }

        // first returns null when no check has the trip id, and the !! then fails the test.
        val check = server.data.first("safety_checks") { it["trip_id"].asLong == 5002L }!!
        assertEquals("GBA1234X", check["vehicle_number"].asString)
        assertEquals(1500L, check["odometer"].asLong)
        assertEquals(2L, check["truck_type_id"].asLong)
        assertEquals("Sam Lee", check["approver_name"].asString)
        assertEquals(listOf(6L), check["unchecked_list_ids"].asJsonArray.map { it.asLong })
        assertEquals("Cracked side mirror", check["other_issue"].asString)
        assertTrue(check["approval"].asBoolean)
        // The trip detail entry gets forceReload and keeps the isDeparting passed when the flow
        // was opened.
        val args = navController.currentBackStackEntry!!.arguments!!
        assertTrue(args.getBoolean("forceReload") && args.getBoolean("isDeparting"))
    }

    @Test
    fun odometerShowsTheServersRefusalThenSubmitsTheFinalReading() {
        start()
        // This seeds a check for trip 5006 with an odometer of 1500, which the final reading is
        // measured against.
        server.data.add("safety_checks", JsonObject().apply {
            addProperty("trip_id", 5006)
            addProperty("vehicle_number", "GBA1234X")
            addProperty("odometer", 1500)
            addProperty("approval", true)
        })
        fromTripDetail(trip(5006, TripStatus.TRANSIT), R.id.action_tripDetailFragment_to_odometerFragment,
            "safetyCheckStatus" to SafetyCheckStatusResponse(true, null, "GBA1234X"))
        assertEquals("GBA1234X", view<TextView>(R.id.vehicle_number_txt).text.toString())

        // A reading of 1400, below the seeded 1500, gets the server's refusal shown in error_txt,
        // and the screen stays open.
        type(R.id.odometer_et, "1400")
        click(R.id.submit_btn)
        waitFor("the refusal") { view<View>(R.id.error_txt).visibility == View.VISIBLE }
        assertEquals(R.id.odometerFragment, navController.currentDestination?.id)

        type(R.id.odometer_et, "1650")
        // Typing a new reading hides the error before the next submit.
        assertEquals(View.GONE, view<View>(R.id.error_txt).visibility)
        click(R.id.submit_btn)
        waitFor("trip detail") { navController.currentDestination?.id == R.id.tripDetailFragment }
        // The accepted reading is stored on the seeded check as final_odometer.
        assertEquals(1650L, server.data.first("safety_checks") { it["trip_id"].asLong == 5006L }!!["final_odometer"].asLong)
    }

    /**
     * MmDriverApp's appComponent gives the test direct access to the view model providers.
     */
    private fun graph() = (activity.application as MmDriverApp).appComponent
}
