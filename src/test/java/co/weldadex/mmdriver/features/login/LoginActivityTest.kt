/*
 * Runs LoginActivity under Robolectric against a StubServer, with mmdriver.api_url pointing the
 * app at the server's base URL and a fixed ANDROID_ID. The login helper fills both fields, taps
 * sign-in and pumps the main looper until its condition holds or 10 seconds pass. It returns the
 * activity either way, so the test's own assertions report what went wrong. One test checks that
 * good credentials finish the activity, start MainActivity and save the driver's details in
 * MM_DRIVER. The other checks the error dialog's text for a wrong password and for a second
 * account.
 */
package co.weldadex.mmdriver.features.login

import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.main.MainActivity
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
import stubs.server.StubServer
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer(Paths.get("stubs/server/sample-data.json")).start()
        // This is set before any activity is built, so requests from the app reach this server.
        System.setProperty("mmdriver.api_url", server.baseUrl())
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    }

    @After
    fun stopServer() = server.stop()

    private fun login(username: String, password: String, done: (LoginActivity) -> Boolean): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.username)!!.text = username
        activity.findViewById<TextView>(R.id.password)!!.text = password
        activity.findViewById<TextView>(R.id.email_sign_in_button)!!.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        // Unlike the waits in the other screen tests, this loop does not fail on timeout. It
        // simply returns the activity as it is.
        while (!done(activity) && System.currentTimeMillis() < deadline) {
            // idle() runs the tasks already queued without moving the clock. The sleep gives
            // network threads real time to reply.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return activity
    }

    @Test
    fun goodCredentialsSaveTheLoginAndOpenTheMainScreen() {
        val activity = login("ana.lim", "mm-pass-1") { it.isFinishing }
        // nextStartedActivity is Robolectric's record of the intent the activity started.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val prefs = activity.getSharedPreferences("MM_DRIVER", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("IS_LOGGED_IN", false))
        assertEquals("Ana Lim", prefs.getString("DRIVER_NAME", null))
        assertEquals("Central Sort Hub", prefs.getString("HUB_NAME", null))
        // The default of 0 ensures a missing DRIVER_ID fails the comparison.
        assertEquals(1001L, prefs.getLong("DRIVER_ID", 0))
    }

    @Test
    fun failedLoginsShowTheErrorDialogForTheirCause() {
        // The lambda re-reads the latest dialog on each call, so it stays null until a dialog
        // holding textViewErrorDesc is shown.
        val dialogText = { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.textViewErrorDesc)?.text?.toString() }
        val wrongPassword = login("ana.lim", "nope") { dialogText() != null }
        assertEquals(wrongPassword.getString(R.string.login_wrong_credentials), dialogText())
        assertFalse(wrongPassword.isFinishing)
        ShadowDialog.getLatestDialog().dismiss()
        // Clearing Robolectric's dialog record stops the second login's wait from seeing the first
        // dialog's text at once.
        ShadowDialog.reset()
        login("ben.tan", "mm-pass-2") { dialogText() != null }
        // The first activity is used only to resolve the string resource.
        assertEquals(wrongPassword.getString(R.string.login_resigned), dialogText())
    }
}
