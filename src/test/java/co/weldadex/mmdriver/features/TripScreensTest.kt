package co.weldadex.mmdriver.features

import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.features.main.MainActivity
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
    }

    @After
    fun tearDown() = server.stop()

    private fun waitFor(what: String, test: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!test()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun list(id: Int) = activity.findViewById<RecyclerView>(id)

    /** The shown rows: "origin > destination" for a trip, "error" for the error row. */
    private fun RecyclerView.rows(): List<String> {
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        layout(0, 0, 480, measuredHeight)
        return (0 until childCount).map { getChildAt(it) }.map { row ->
            row.findViewById<TextView>(R.id.txtOriginHub)?.let { "${it.text} > ${row.findViewById<TextView>(R.id.txtDestinationHub)!!.text}" }
                ?: if (row.findViewById<View>(R.id.textView3) != null) "error" else "other"
        }
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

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

        activity.findViewById<View>(R.id.chipToday)!!.performClick()
        waitFor("today's trips") { pending.rows().size == 2 }
        activity.findViewById<View>(R.id.chipTomorrow)!!.performClick()
        waitFor("tomorrow's trip") { pending.rows().size == 1 }
        activity.findViewById<View>(R.id.chipYesterday)!!.performClick()
        waitFor("yesterday's trip") { pending.rows().size == 1 }
    }

    @Test
    fun historyListsTheCompletedTripsNewestFirstAndOpensOne() {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Trip detail is another screen's; a plain fragment stands in for it here.
        host.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(loader: ClassLoader, name: String): Fragment =
                if (name.endsWith(".TripDetailFragment")) Fragment() else super.instantiate(loader, name)
        }
        activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.historyFragment, 0)
        waitFor("the history") { list(R.id.trip_rv)?.rows()?.size == 2 }
        val trips = list(R.id.trip_rv)!!
        // Yesterday's and today's completed trips, newest completion first.
        assertEquals(listOf("East Crossdock > Central Sort Hub", "Central Sort Hub > East Crossdock"), trips.rows())
        trips.getChildAt(0).performClick()
        waitFor("trip detail") { navController.currentDestination?.id == R.id.tripDetailFragment }
        val trip = navController.currentBackStackEntry!!.arguments!!.getSerializable("trip") as Trip
        assertEquals(5009L, trip.id)
    }
}
