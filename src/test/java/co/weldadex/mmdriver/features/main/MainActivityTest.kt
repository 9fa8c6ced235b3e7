/*
 * Checks MainActivity's drawer and logout under Robolectric with a login already saved. setUp
 * opens a session for driver 1001 on system sg on a StubServer. It writes the session token and
 * expiry, plus the driver's id, name and hub, into the MM_DRIVER preferences. commit is used so
 * the values are written before the activity is built. One test sets the remoteconfig.sg flags and
 * checks the drawer header and which flow items show. The other logs out through the drawer's
 * handler and checks the next activity, the preferences and the server session.
 */
package co.weldadex.mmdriver.features.main

import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.login.LoginActivity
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
import stubs.server.StubServer
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var server: StubServer
    /**
     * As a getter, this fetches the preferences on each use, so it sees what the activity has
     * written since.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("MM_DRIVER", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        server = StubServer(Paths.get("stubs/server/sample-data.json")).start()
        System.setProperty("mmdriver.api_url", server.baseUrl())
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, "mock_location", "0")
        // The session exists on the server, so its token is accepted. Its expiresAt is saved as
        // EXPIRATION_DATE.
        val session = server.sessions.open(1001, "sg")
        prefs.edit().putBoolean("IS_LOGGED_IN", true).putString("ACCESS_TOKEN", session.token)
            .putLong("EXPIRATION_DATE", session.expiresAt).putLong("LAST_LOGIN", System.currentTimeMillis())
            .putString("SYSTEM_ID", "sg").putLong("DRIVER_ID", 1001).putString("DRIVER_NAME", "Ana Lim")
            .putString("HUB_NAME", "Central Sort Hub").commit()
    }

    @After
    fun tearDown() {
        System.clearProperty("remoteconfig.sg")
        server.stop()
    }

    /**
     * This returns silently on timeout, leaving the assertions that follow to report the failure.
     */
    private fun idleUntil(test: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!test() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theDrawerShowsTheDriverAndTheFlowsTheFlagsTurnOn() {
        // The flags are set before the activity is built, so they are in place when it reads them.
        System.setProperty("remoteconfig.sg", """{"DANGEROUS_GOODS":false,"MAWB":true}""")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navView = activity.findViewById<NavigationView>(R.id.nav_view)!!
        // The MAWB item only turns visible after the flags are applied, so the test waits for it
        // before checking the drawer.
        idleUntil { navView.menu.findItem(R.id.mawbDashboardFragment).isVisible }

        val header = navView.getHeaderView(0)
        assertEquals("Ana Lim", header.findViewById<TextView>(R.id.driver_name)!!.text.toString())
        assertEquals("Central Sort Hub", header.findViewById<TextView>(R.id.driver_hub)!!.text.toString())
        assertTrue(navView.menu.findItem(R.id.mawbDashboardFragment).isVisible)
        // DANGEROUS_GOODS is false in this test's flags, so the DG item stays hidden.
        assertFalse(navView.menu.findItem(R.id.dgDashboardFragment).isVisible)
    }

    @Test
    fun logoutEndsTheSessionClearsTheSavedLoginAndReturnsToLogin() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The token is kept so the server can be asked about the session after logout.
        val token = prefs.getString("ACCESS_TOKEN", null)!!

        // This calls the activity's drawer handler directly with the logout item, as a tap on that
        // item would.
        activity.onNavigationItemSelected(activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.findItem(R.id.action_logout))
        idleUntil { activity.isFinishing }

        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNull(prefs.getString("ACCESS_TOKEN", null))
        assertFalse(prefs.getBoolean("IS_LOGGED_IN", true))
        // The server no longer finds the session once logout has ended it.
        assertNull(server.sessions.find(token))
    }
}
