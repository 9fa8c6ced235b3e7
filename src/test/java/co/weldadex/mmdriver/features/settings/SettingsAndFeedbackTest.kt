/*
 * Robolectric tests that start the main screen as if already logged in, backed by a local stub
 * server, then open settings and feedback through the navigation drawer. The order in
 * `loggedInMainScreen` matters: the server must be running before its URL is published, and the
 * secure settings and preferences must be written before the activity is built, because the
 * activity reads them while it starts. `openFromDrawer` fires a drawer menu action, drains the
 * main looper so navigation finishes, and returns the view of whichever fragment the nav host then
 * shows.
 */
package co.weldadex.mmdriver.features.settings

import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.webkit.WebView
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.main.MainActivity
import com.google.android.material.navigation.NavigationView
import com.google.android.material.switchmaterial.SwitchMaterial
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
import stubs.server.StubServer
import java.nio.file.Paths

/** Settings and feedback as the drawer of the main screen opens them. */
@RunWith(RobolectricTestRunner::class)
class SettingsAndFeedbackTest {

    private val app = RuntimeEnvironment.getApplication() as MmDriverApp
    private val prefs = app.getSharedPreferences("MM_DRIVER", Context.MODE_PRIVATE)
    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    @Before
    fun loggedInMainScreen() {
        // The server is started first so that `baseUrl()` has a port to report when the API
        // property is set on the next line.
        server = StubServer(Paths.get("stubs/server/sample-data.json")).start()
        System.setProperty("mmdriver.api_url", server.baseUrl())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5a1e0f3c9b2d4e71")
        Settings.Secure.putString(app.contentResolver, "mock_location", "0")
        // The expiry is one day ahead (86_400_000 ms = 24 h), so the session counts as valid.
        // `commit` writes synchronously, so the values are stored before the activity is built.
        prefs.edit().putBoolean("IS_LOGGED_IN", true).putString("ACCESS_TOKEN", "token")
            .putLong("EXPIRATION_DATE", System.currentTimeMillis() + 86_400_000)
            .putLong("LAST_LOGIN", System.currentTimeMillis()).putString("SYSTEM_ID", "sg").commit()
        // `setup()` runs create, start and resume, so the drawer and nav host exist when a test
        // begins.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun stopServer() = server.stop()

    private fun openFromDrawer(id: Int): android.view.View {
        activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(id, 0)
        // The menu action only queues the navigation; idling the main looper runs it before the
        // fragment lookup.
        shadowOf(Looper.getMainLooper()).idle()
        // The nav host's child manager holds the current destination as its primary navigation
        // fragment. Each `!!` fails the test if navigation did not happen.
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    @Test
    fun focusModeSwitchStoresTheToleranceTheScannersRead() {
        val switch = openFromDrawer(R.id.settingsFragment).findViewById<SwitchMaterial>(R.id.switch2)!!
        assertFalse(switch.isChecked)
        // This object is read once before any click and checked after each one, so the switch must
        // update this same object and not only the stored preference.
        val scannerSettings = app.appComponent.appConfigProvider.get()
        assertEquals(0.1f, scannerSettings.focusMode)

        switch.performClick()
        // Turning the switch on stores 0.5 under FOCUS_MODE. Turning it off brings the value back
        // to 0.1.
        assertEquals(0.5f, prefs.getFloat("FOCUS_MODE", 0f))
        assertEquals(0.5f, scannerSettings.focusMode)
        switch.performClick()
        assertEquals(0.1f, scannerSettings.focusMode)

        switch.performClick()
        // After leaving and reopening settings, the switch is checked again, so its state must
        // come from what was stored and not from the old view.
        activity.onBackPressed()
        assertTrue(openFromDrawer(R.id.settingsFragment).findViewById<SwitchMaterial>(R.id.switch2)!!.isChecked)
    }

    @Test
    fun feedbackFromTheDrawerLoadsTheFirstForm() {
        val webView = openFromDrawer(R.id.feedbackFragment).findViewById<WebView>(R.id.webView)!!
        assertTrue(webView.settings.javaScriptEnabled)
        assertEquals("https://form.jotform.com/211094073592454", shadowOf(webView).lastLoadedUrl)
    }
}
