package co.weldadex.mmdriver.features.dashboard

import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.nio.file.Paths

/** The main screen's start destination against the stand-in server and its sample trips. */
@RunWith(RobolectricTestRunner::class)
class DashboardFragmentTest {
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

    private fun list(id: Int) = activity.findViewById<RecyclerView>(id)!!

    /** The shown rows as "origin > destination". */
    private fun RecyclerView.rows(): List<String> {
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        layout(0, 0, 480, measuredHeight)
        return (0 until childCount).map { getChildAt(it) }.filter { it.findViewById<TextView>(R.id.txtOriginHub) != null }
            .map { "${it.findViewById<TextView>(R.id.txtOriginHub)!!.text} > ${it.findViewById<TextView>(R.id.txtDestinationHub)!!.text}" }
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun listsTheDriversTripsAndFiltersThemByTheDayChips() {
        val pending = list(R.id.listViewPending)
        val inProgress = list(R.id.listViewInProgress)
        // Yesterday to tomorrow: four pending trips of this driver; one in transit, one arrived.
        waitFor("the trips") { pending.rows().size == 4 && inProgress.rows().size == 2 }
        assertEquals("Hello, Ana Lim", text(R.id.tvGreeter))
        assertEquals(activity.getString(R.string.in_progress_task), text(R.id.tvTaskToday))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.dgCardView)!!.visibility)
        assertEquals("2", text(R.id.tvDgNumber))

        activity.findViewById<View>(R.id.chipToday)!!.performClick()
        waitFor("today's trips") { pending.rows().size == 2 }
        assertEquals(listOf("Central Sort Hub > East Crossdock", "East Crossdock > Central Sort Hub"), pending.rows())
        activity.findViewById<View>(R.id.chipTomorrow)!!.performClick()
        waitFor("tomorrow's trip") { pending.rows().size == 1 }
        activity.findViewById<View>(R.id.chipYesterday)!!.performClick()
        waitFor("yesterday's trip") { pending.rows().size == 1 }
    }
}
