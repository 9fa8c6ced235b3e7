/*
 * Drives the MAWB screens of MainActivity under Robolectric against a StubServer. It covers the
 * dashboard's time filters, a MAWB's detail, the list of unscanned shipments, and scanning,
 * removing, rescanning and submitting shipments. openMawbDashboard saves a login for driver 1001
 * on system sg, turns on only the MAWB flag and marks MAWB 302 as scanned 12 hours ago. It then
 * opens MainActivity, selects the MAWB drawer item and waits until the dashboard lists one MAWB.
 * Helpers read views through the activity, so they see whichever destination is current. idleUntil
 * moves the looper clock a second per round, so taps are never dropped as repeats.
 */
package co.weldadex.mmdriver.features.mawb

import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.main.MainActivity
import com.google.android.material.navigation.NavigationView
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.server.MawbEndpoints
import stubs.server.StubServer
import java.nio.file.Paths
import java.time.Duration
import java.util.Date

/** The MAWB screens from the main screen's drawer, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MawbScreensTest {
    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    @Before
    fun openMawbDashboard() {
        server = StubServer(Paths.get("stubs/server/sample-data.json")).start()
        System.setProperty("mmdriver.api_url", server.baseUrl())
        System.setProperty("remoteconfig.sg", """{"DANGEROUS_GOODS":false,"MAWB":true}""")
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, "mock_location", "0")
        // Robolectric's MediaInfo takes a 100 ms duration and no preparation delay, so the app's
        // sounds can play.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        val session = server.sessions.open(1001, "sg")
        app.getSharedPreferences("MM_DRIVER", Context.MODE_PRIVATE).edit()
            .putString("ACCESS_TOKEN", session.token).putBoolean("IS_LOGGED_IN", true)
            .putLong("EXPIRATION_DATE", session.expiresAt).putLong("LAST_LOGIN", System.currentTimeMillis())
            .putString("SYSTEM_ID", "sg").putLong("DRIVER_ID", 1001).putString("DRIVER_NAME", "Ana Lim").commit()
        // The stamp is 12 × 3,600,000 ms, which is 12 hours before now. That falls outside the 6h
        // filter and inside the 24h filter used below.
        server.data.byId("mawbs", "302")!!.addProperty("last_scanned_at", MawbEndpoints.format(Date(System.currentTimeMillis() - 12 * 3_600_000)))

        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The do-while always runs one round, so this just idles one second of looper time after
        // setup.
        idleUntil { true }
        val item = activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.findItem(R.id.mawbDashboardFragment)
        assertTrue(item.isVisible)
        // This calls the activity's drawer handler directly with the MAWB item.
        activity.onNavigationItemSelected(item)
        idleUntil { rows(R.id.mawb_rv) == 1 }
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("remoteconfig.sg")
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        // The loop body runs before the condition is checked, so there is at least one round even
        // when the condition already holds.
        do {
            // The clock moves on too, so that each tap counts (the app drops taps within a second).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    /**
     * The result is -1 when there is no list or no adapter. A wait for 0 rows therefore keeps
     * waiting instead of matching a missing list.
     */
    private fun rows(id: Int) = activity.findViewById<RecyclerView>(id)?.adapter?.itemCount ?: -1

    private fun text(id: Int) = view<TextView>(id).text.toString()

    /**
     * The !! throws if the NavController has no current destination.
     */
    private fun destination() = Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id

    /**
     * This types a shipment id, taps scan and waits for the running count. The assert then fails
     * here if the count never matched.
     */
    private fun scan(shipmentId: String, count: String) {
        view<EditText>(R.id.edtParcelValue).setText(shipmentId)
        view<Button>(R.id.btnScan).performClick()
        idleUntil { text(R.id.left_item_txt) == count }
        assertEquals(count, text(R.id.left_item_txt))
    }

    @Test
    fun aMawbOpensItsDetailAndItsShipmentIds() {
        assertEquals("Hi, Ana Lim", text(R.id.greet_txt))
        // Under the 6h filter, MAWB 302, last scanned 12 hours ago, drops out of the list.
        view<View>(R.id.chip_6h).performClick()
        idleUntil { rows(R.id.mawb_rv) == 0 }
        // The 24h filter brings MAWB 302 back.
        view<View>(R.id.chip_24h).performClick()
        idleUntil { rows(R.id.mawb_rv) == 1 }
        view<RecyclerView>(R.id.mawb_rv).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The detail's counts load after navigation, so the wait includes the unscanned text.
        idleUntil { destination() == R.id.selroBexFragment && text(R.id.unscanned_pcs_txt) == "2 pcs" }
        assertEquals(listOf("157-98765432", "SIN - NRT", "0 pcs", "2 pcs"),
            listOf(R.id.mawb_txt, R.id.od_txt, R.id.scanned_pcs_txt, R.id.unscanned_pcs_txt).map { text(it) })

        // Tapping the unscanned panel opens a list of the two shipments not yet scanned.
        view<View>(R.id.unscanned_shipments_bg).performClick()
        idleUntil { destination() == R.id.mawbSummaryShipmentListFragment }
        assertEquals("2 shipments of 157-98765432 are not scanned", text(R.id.title_txt))
        assertEquals(2, rows(R.id.rv))
    }

    @Test
    fun shipmentsAreScannedRemovedRescannedAndSubmitted() {
        // R.id.button on the dashboard opens the scan screen.
        view<View>(R.id.button).performClick()
        idleUntil { destination() == R.id.mawbScanFragment }
        scan("5001", "1 shipments scanned")
        scan("5101", "2 shipments scanned")

        // Tapping the running count opens the list of shipments scanned so far.
        view<View>(R.id.left_item_txt).performClick()
        idleUntil { rows(R.id.rv) == 2 }
        view<View>(R.id.remove_button).performClick()
        // This confirms the removal in the dialog that remove_button opens. After that the list is
        // expected to be empty.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnSubmit)!!.performClick()
        idleUntil { rows(R.id.rv) == 0 }
        // bottom_view is gone while no shipments are listed.
        assertEquals(View.GONE, view<View>(R.id.bottom_view).visibility)

        // Back on the scan screen, the count restarts at 1, which shows the removal reached the
        // scan list.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { destination() == R.id.mawbScanFragment }
        scan("5002", "1 shipments scanned")
        scan("5101", "2 shipments scanned")
        // Three shipments are scanned across two MAWBs. The summary below splits them into 1 and 2
        // pieces.
        scan("5001", "3 shipments scanned")
        view<View>(R.id.btnComplete).performClick()
        idleUntil { destination() == R.id.mawbScanSummaryFragment }
        // One row a MAWB, in MAWB order.
        val summary = view<RecyclerView>(R.id.rv)
        // findViewHolderForAdapterPosition returns null for a row not laid out, and the !! then
        // fails the test.
        assertEquals(listOf("157-98765432 1 pcs", "618-12345675 2 pcs"), (0..1).map { row ->
            val item = summary.findViewHolderForAdapterPosition(row)!!.itemView
            "${item.findViewById<TextView>(R.id.mawb_txt)!!.text} ${item.findViewById<TextView>(R.id.scan_total_txt)!!.text}"
        })
        view<EditText>(R.id.name_et).setText("Rina Tan")
        view<View>(R.id.submit_button).performClick()
        // After submitting, the dashboard lists two MAWBs instead of one.
        idleUntil { destination() == R.id.mawbDashboardFragment && rows(R.id.mawb_rv) == 2 }
        assertEquals(2, rows(R.id.mawb_rv))
        // single() requires exactly one manifest on the server, holding the name typed in name_et.
        assertEquals("Rina Tan", server.data.all("mawb_manifests").single().get("approver_name").asString)
    }
}
