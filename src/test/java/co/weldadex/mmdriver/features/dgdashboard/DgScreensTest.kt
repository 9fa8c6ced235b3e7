/*
 * Drives the dangerous-goods dashboard of MainActivity under Robolectric against a StubServer
 * loaded from sample-data.json. The tests cover the staff, driver and received tabs, the staff
 * flow from scan to summary, the camera prompt on a phone, and the driver's sign-off to the
 * warehouse. Every test starts in openTheDgDashboard, which resets the database singleton, signs
 * in, turns the DANGEROUS_GOODS flag on and waits until the dashboard fragment is current. Helpers
 * poll through waitFor, which advances the main looper's clock so that asynchronous loads land
 * before assertions. click idles a full second first, so the screens' double-tap guard never drops
 * a tap.
 */
package co.weldadex.mmdriver.features.dgdashboard

import android.Manifest
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import app.dgui.DgRulesTest
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.database.AppDatabase
import co.weldadex.mmdriver.features.dashboard.DashboardFragment
import co.weldadex.mmdriver.features.dgscan.DgScanFragment
import co.weldadex.mmdriver.features.dgscan.DgSignOffFragment
import co.weldadex.mmdriver.features.dgscan.DgSummaryFragment
import co.weldadex.mmdriver.features.main.MainActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import java.nio.file.Paths
import java.time.Duration

/** The DG screens from the main screen's drawer, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DgScreensTest {
    /**
     * The server is started when the class is constructed. JUnit builds a new instance for each
     * test method, so each test gets its own server, which stop shuts down afterwards.
     */
    private val server = StubServer(Paths.get("stubs/server/sample-data.json")).start()
    private lateinit var activity: MainActivity

    @Before
    fun openTheDgDashboard() {
        // Each test is a new device: no database left from an earlier test's app.
        AppDatabase.INSTANCE = null
        // This must run before buildActivity below, so that MainActivity is created after the
        // sign-in has been done against this server.
        DgRulesTest.signIn(server)
        // The flags are read per system, here sg. DANGEROUS_GOODS true shows the DG drawer item
        // and MAWB false hides the MAWB one. The property must be set before the activity is
        // built, and it is cleared in stop.
        System.setProperty("remoteconfig.sg", """{"DANGEROUS_GOODS":true,"MAWB":false}""")
        // A handheld scanner model: the scan screen takes typed input instead of the camera.
        ShadowBuild.setModel("C72")
        // The device plays the scan beeps, whatever sound they are.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(120, 0) }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, "mock_location", "0")
        // setup() takes the activity through create, start and resume and makes it visible.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The item only becomes visible once the flags are applied, which happens after setup.
        // Performing the action earlier would not reach the DG screen.
        waitFor("the DG drawer item") { activity.getBinding().navView.menu.findItem(R.id.dgDashboardFragment).isVisible }
        // This opens the DG dashboard as a tap on the drawer item would.
        activity.getBinding().navView.menu.performIdentifierAction(R.id.dgDashboardFragment, 0)
        waitFor("the DG dashboard") { current() is DgDashboardFragment }
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("remoteconfig.sg")
    }

    /**
     * Each round runs 50 ms of looper time and sleeps 10 ms of real time, so background work such
     * as network replies can post to the main thread. If 10 real seconds pass without the
     * condition holding, check throws IllegalStateException with "no <what>".
     */
    private fun waitFor(what: String, test: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!test()) {
            check(System.currentTimeMillis() < deadline) { "no $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * This is the destination on top of the NavHostFragment's child manager. It is null before any
     * destination is shown.
     */
    private fun current(): Fragment? = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /**
     * FragmentStateAdapter tags its page fragments "f" plus the item id, which equals the position
     * by default. So tab 2 is found as "f2" once its view exists.
     */
    private fun tab(index: Int): View {
        current()!!.requireView().find<ViewPager2>(R.id.viewPagerDg).currentItem = index
        var page: Fragment? = null
        waitFor("tab $index") { page = current()!!.childFragmentManager.findFragmentByTag("f$index"); page?.view != null }
        return page!!.requireView()
    }

    /**
     * This collects the texts of visible TextViews in depth-first order, including subclasses such
     * as buttons and edit fields. A hidden view drops its whole subtree, so checks only see what a
     * user sees.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The status toasts and the dashboard's toast have their own layouts. */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.let {
        // The two toast layouts use different ids, so both are tried. The result is null when
        // there is no toast or neither id is found.
        it.findViewById<TextView>(R.id.tvToastMessage) ?: it.findViewById<TextView>(R.id.tv_shipment_result_toast)
    }?.text?.toString()

    /**
     * The !! throws at lookup when the id is missing, so a wrong screen fails here.
     */
    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    /** At a user's pace: the buttons drop a second tap within a second. */
    private fun click(root: View, id: Int) {
        // This moves virtual time one second past any earlier tap, so the double-tap guard lets
        // the click through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        root.find<View>(id).performClick()
    }

    @Test
    fun eachTabListsItsShipmentsAndAStaffRowShowsItsQrCode() {
        // tab() is re-selected on each poll, so the page's list can still arrive after the tab is
        // first shown.
        waitFor("driver shipments") { texts(tab(1)).containsAll(listOf("SID 8001 · 1 parcels", "SID 8002 · 1 parcels")) }
        waitFor("received shipments") { texts(tab(2)).containsAll(listOf("SID 8003 · 1 parcels", "Delivered 06-01-2026")) }
        waitFor("staff shipments") { "SID 7001 · 2 parcels" in texts(tab(0)) }
        // findViewById returns the first btnAction in depth-first order, which is the first staff
        // row. That row is shipment 7001, shown on the staff tab checked just above.
        click(tab(0), R.id.btnAction)
        var dialog: Fragment? = null
        waitFor("the QR dialog") {
            // The QR dialog is shown on the staff page fragment's own child manager, not on the
            // dashboard's.
            dialog = current()!!.childFragmentManager.findFragmentByTag("f0")!!.childFragmentManager
                .findFragmentByTag(ShipmentQRCodeDialogFragment.TAG)
            dialog?.view != null
        }
        val view = dialog!!.requireView()
        assertEquals("SID 7001 · 2 parcels", view.find<TextView>(R.id.tvShipmentAndParcels).text.toString())
        // The pixels are decoded with ZXing's QRCodeReader, which throws when no code is found.
        // Real drawn pixels rely on the NATIVE graphics mode set on the class.
        val bitmap = (view.find<ImageView>(R.id.ivShipmentQRCode).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        assertEquals("7001", read.text)
    }

    @Test
    fun staffScansParcelsAndTheSummaryCreatesTheDgShipment() {
        click(tab(0), R.id.btnScan)
        waitFor("the scan screen") { current() is DgScanFragment }
        val scan = current()!!.requireView()
        // A known parcel and then an unknown one are scanned, each waiting for its own toast text.
        for ((value, message) in listOf("STAMP0101" to "Parcel STAMP0101 scanned", "NO-SUCH" to "Parcel ID cannot be found")) {
            scan.find<EditText>(R.id.edtParcelValue).setText(value)
            click(scan, R.id.btnScan)
            waitFor(message) { toast() == message }
        }
        // The unknown id adds nothing, so the count stays at 1.
        assertEquals("1 parcels scanned", scan.find<TextView>(R.id.left_item_txt).text.toString())
        click(scan, R.id.btnComplete)
        waitFor("the summary") { current() is DgSummaryFragment }
        assertTrue("Parcel STAMP0101" in texts(current()!!.requireView()))
        click(current()!!.requireView(), R.id.btnConfirm)
        // btnConfirm opens a dialog, and the flow continues through that dialog's btnLeave.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnLeave)!!.performClick()
        waitFor("the new shipment") { current() is DgDashboardFragment && toast() == "DG shipment created" }
        // The last record in dg_shipments is taken as the shipment this flow just created.
        val created = server.data.all("dg_shipments").last()
        assertEquals(1, created.getAsJsonObject("shipment").get("orders_count").asInt)
        // The id is read from the server record, so the row checked is the new shipment, not a
        // seeded one.
        waitFor("the new shipment in the staff tab") { "SID ${created.getAsJsonObject("shipment").get("id")} · 1 parcels" in texts(tab(0)) }
    }

    @Test
    fun onAPhoneTheScanScreenAsksForTheCameraTheFirstTime() {
        // This overrides the C72 model set in setup. On a phone model the scan screen uses the
        // camera, and no permission has been granted in this test, so the screen must ask for it.
        ShadowBuild.setModel("Pixel 8")
        click(tab(0), R.id.btnScan)
        waitFor("the scan screen") { current() is DgScanFragment }
        // lastRequestedPermission is Robolectric's record of the activity's last permission
        // request.
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun theDriverSignsOffToTheWarehouseAndTheDashboardSaysSo() {
        waitFor("driver shipments") { texts(tab(1)).containsAll(listOf("SID 8001 · 1 parcels", "SID 8002 · 1 parcels")) }
        click(tab(1), R.id.btnSignOff)
        // The summary must list 8002, one of the two driver shipments shown in tab 1.
        waitFor("the sign-off summary") { current() is DgSummaryFragment && "SID 8002 · 1 parcels" in texts(current()!!.requireView()) }
        click(current()!!.requireView(), R.id.btnConfirm)
        waitFor("the sign-off") { current() is DgSignOffFragment }
        val signOff = current()!!.requireView()
        signOff.find<EditText>(R.id.edtApproversName).setText("Wei Ling")
        // A stroke is drawn from (20,20) through (80,80) to (140,140) as down, move and up events,
        // all with one timestamp. This gives the pad something to submit.
        val pad = signOff.find<View>(R.id.signature_pad)
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 80f, MotionEvent.ACTION_UP to 140f).forEach { (action, x) ->
            pad.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, x, 0))
        }
        click(signOff, R.id.buttonSubmit)
        waitFor("the main dashboard's toast") {
            current() is DashboardFragment && toast() == "Dangerous goods shipments submitted to the warehouse"
        }
        // takeIf keeps only primitive received_by values. A JSON null or an object is skipped
        // instead of making asString throw.
        val received = server.data.all("dg_shipments").filter { it.get("received_by")?.takeIf { r -> r.isJsonPrimitive }?.asString == "Wei Ling" }
        // Both driver shipments must be received, in server order, with ids 8001 and 8002.
        assertEquals(listOf(8001L, 8002L), received.map { it.getAsJsonObject("shipment").get("id").asLong })
        // single() throws unless exactly one handover was recorded, and that handover's type must
        // be ARRIVAL.
        assertEquals("ARRIVAL", server.data.all("dg_handovers").single().get("handover_type").asString)
    }
}
