/*
 * Drives the dashboard and history screens of a launched main activity against a server started
 * from the sample data. Before each test, setup clears the cached database, points the API
 * property at the new server, opens a session for driver 1001 and writes a logged-in state to
 * preferences. Only then does it build the activity, so the screens load that driver's trips at
 * once. Network results arrive asynchronously, so checks go through waitFor, which idles the main
 * looper until a condition holds. Rows are read only after forcing a layout on the list. Trip
 * detail is replaced by a plain fragment, so only the navigation arguments are checked.
 */
package co.weldadex.mmdriver.features

import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.database.AppDatabase
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.features.main.MainActivity
import com.google.android.material.navigation.NavigationView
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import java.nio.file.Paths
import java.util.Date

/** The dashboard and history screens, from the main screen, against the stand-in server's sample trips. */
@RunWith(RobolectricTestRunner::class)
class TripScreensTest {
    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // Each test is a new device: no database left from an earlier test's app.
        AppDatabase.INSTANCE = null
        // A fresh server per test keeps data changes, such as the trip added in the dashboard
        // test, from leaking into other tests.
        server = StubServer(Paths.get("stubs/server/sample-data.json")).start()
        System.setProperty("mmdriver.api_url", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, "mock_location", "0")
        // The session's token and expiry go into preferences, so the app starts already logged in
        // as this driver in system "sg".
        val session = server.sessions.open(1001, "sg")
        app.getSharedPreferences("MM_DRIVER", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_LOGGED_IN", true).putString("ACCESS_TOKEN", session.token)
            .putLong("EXPIRATION_DATE", session.expiresAt).putLong("LAST_LOGIN", System.currentTimeMillis())
            .putString("SYSTEM_ID", "sg").putLong("DRIVER_ID", 1001).putString("DRIVER_NAME", "Ana Lim")
            .commit()
        // setup() takes the activity through create, start and resume, so the dashboard's first
        // load is already under way.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.stop()

    private fun waitFor(what: String, test: () -> Boolean) {
        // Polls for up to 10 seconds; check throws IllegalStateException with the message once the
        // deadline passes.
        val deadline = System.currentTimeMillis() + 10_000
        while (!test()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            // Idling runs posted main-thread work such as LiveData deliveries, and the short sleep
            // gives background work time to finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun list(id: Int) = activity.findViewById<RecyclerView>(id)

    /** The shown rows: "origin > destination" for a trip, "error" for the error row. */
    private fun RecyclerView.rows(): List<String> {
        // A RecyclerView creates no child views until it is measured and laid out. A fixed 480 px
        // width with unspecified height lays out every row at once.
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        layout(0, 0, 480, measuredHeight)
        // Rows with neither an origin view nor the error text view are labelled "other", so an
        // unexpected row shows up in the assertion.
        return (0 until childCount).map { getChildAt(it) }.map { row ->
            row.findViewById<TextView>(R.id.txtOriginHub)?.let { "${it.text} > ${row.findViewById<TextView>(R.id.txtDestinationHub)!!.text}" }
                ?: if (row.findViewById<View>(R.id.textView3) != null) "error" else "other"
        }
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    /**
     * A getter, so each use looks the controller up again on the current activity.
     */
    private val navController get() = activity.findNavController(R.id.nav_host_fragment)

    @Test
    fun dashboardListsTheDriversTripsAndFiltersThemByTheDayChips() {
        val pending = list(R.id.listViewPending)!!
        val inProgress = list(R.id.listViewInProgress)!!
        // Yesterday to tomorrow: four pending trips of this driver; one in transit, one arrived.
        waitFor("the trips") { pending.rows().size == 4 && inProgress.rows().size == 2 }
        assertEquals("Hello, Ana Lim", text(R.id.tvGreeter))
        assertEquals(activity.getString(R.string.in_progress_task), text(R.id.tvTaskToday))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.dgCardView)!!.visibility)
        assertEquals("2", text(R.id.tvDgNumber))

        // The chips narrow the pending list: today 2, tomorrow 1, yesterday 1, which adds up to
        // the four shown unfiltered.
        activity.findViewById<View>(R.id.chipToday)!!.performClick()
        waitFor("today's trips") { pending.rows().size == 2 }
        activity.findViewById<View>(R.id.chipTomorrow)!!.performClick()
        waitFor("tomorrow's trip") { pending.rows().size == 1 }
        activity.findViewById<View>(R.id.chipYesterday)!!.performClick()
        waitFor("yesterday's trip") { pending.rows().size == 1 }

        // A trip assigned meanwhile shows after pulling to refresh.
        server.data.add("trips", server.data.byId("trips", "5003")!!.deepCopy().apply {
            addProperty("id", 5011); addProperty("expected_departure_time", "yesterday 20:00")
        })
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The yesterday chip is still selected, so the list now holds the earlier yesterday trip
        // and the new one.
        waitFor("the new trip") { pending.rows() == listOf("Central Sort Hub > East Crossdock", "East Crossdock > Central Sort Hub") }
        assertEquals(5011L, open(pending.getChildAt(1)).id)
    }

    /**
     * Arrival is set 5,400,000 ms, that is 90 minutes, after departure.
     */
    private fun trip(departure: Date, actualStart: Date? = null) = Trip(
        id = 5002, originHubName = "Central Sort Hub", destinationHubName = "East Crossdock",
        expectedDepartureTime = departure, expectedArrivalTime = Date(departure.time + 5_400_000), actualStartTime = actualStart
    )

    /**
     * The idle lets the dashboard handle its arguments, showing any dialog or toast, before the
     * caller asserts.
     */
    private fun openDashboard(vararg args: Pair<String, Any?>) {
        navController.navigate(R.id.dashboardFragment, bundleOf(*args))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The toast uses a custom view, so its text is read from that view's text view rather than
     * from the toast's plain text.
     */
    private fun toastText() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_shipment_result_toast)!!.text.toString()

    @Test
    fun aDepartedTripShowsTheDepartDialogWithItsPunctuality() {
        val expected = Date()
        // Starting 31 minutes after the expected time is one minute past the 30-minute window, so
        // the dialog reports too late.
        openDashboard("departedTrip" to trip(expected, Date(expected.time + 31 * 60_000)))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Trip 5002 has departed", dialog.findViewById<TextView>(R.id.textViewDepartedMessage)!!.text.toString())
        assertEquals("Too late", dialog.findViewById<TextView>(R.id.textViewPunctuality)!!.text.toString())
    }

    @Test
    fun aCompletedTripShowsItsToastAndTheFeedbackDialogOnlyAfterTheFirst() {
        openDashboard("completedTrip" to trip(Date()), "unloadCount" to 3)
        assertEquals("3 shipments unloaded. Trip to East Crossdock completed", toastText())
        val feedback = ShadowDialog.getLatestDialog()
        assertTrue(feedback.isShowing)
        // Its button opens the form for prompted feedback.
        feedback.findViewById<View>(R.id.btnFeedback)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(feedback.isShowing)
        assertEquals("https://form.jotform.com/211182338356454", shadowOf(activity.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)

        // The second completed trip still shows its toast, but no feedback dialog is left showing.
        openDashboard("completedTrip" to trip(Date()), "unloadCount" to 1)
        assertEquals("1 shipments unloaded. Trip to East Crossdock completed", toastText())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun theDgSubmittedArgumentsShowTheirToasts() {
        openDashboard("successSubmitDgDriver" to true)
        assertEquals(activity.getString(R.string.success_driver_collected_dg_shipments), toastText())
        openDashboard("successSubmitDgWarehouse" to true)
        assertEquals(activity.getString(R.string.success_submitted_to_warehouse), toastText())
    }

    /** Taps the row and returns the trip that trip detail opened with. */
    private fun open(row: View): Trip {
        // The factory must be set on the nav host's child fragment manager before the tap, because
        // navigation instantiates the destination through it.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Trip detail is another screen's; a plain fragment stands in for it here.
        host.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(loader: ClassLoader, name: String): Fragment =
                if (name.endsWith(".TripDetailFragment")) Fragment() else super.instantiate(loader, name)
        }
        row.performClick()
        waitFor("trip detail") { navController.currentDestination?.id == R.id.tripDetailFragment }
        // The tapped trip arrives as the Serializable "trip" argument of the new back-stack entry.
        return navController.currentBackStackEntry!!.arguments!!.getSerializable("trip") as Trip
    }

    @Test
    fun historyListsTheCompletedTripsNewestFirstAndOpensOne() {
        // Opens history through the navigation drawer's menu item, as a tap in the drawer would.
        activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.historyFragment, 0)
        // The list is null until the history screen is shown, hence the safe calls.
        waitFor("the history") { list(R.id.trip_rv)?.rows()?.size == 2 }
        val trips = list(R.id.trip_rv)!!
        // Yesterday's and today's completed trips, newest completion first.
        assertEquals(listOf("East Crossdock > Central Sort Hub", "Central Sort Hub > East Crossdock"), trips.rows())
        assertEquals(5009L, open(trips.getChildAt(0)).id)
    }

    @Test
    fun historyShowsTheErrorRowWhenTheServerCantBeReached() {
        // With the server stopped before history opens, its request fails, and the list shows only
        // the error row alongside the toast.
        server.stop()
        activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.historyFragment, 0)
        waitFor("the error row") { list(R.id.trip_rv)?.rows() == listOf("error") }
        assertEquals("Unknown Error", ShadowToast.getTextOfLatestToast())
    }
}
