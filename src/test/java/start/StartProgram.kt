/*
 * Runs the app under Robolectric against a local StubServer and prints each screen it reaches. The
 * flow goes splash, then login, then optionally the screen after login, then after logout. The
 * `next` method turns the intent the current activity started into the next live activity. The
 * `show` method prints the visible text of the activity and its dialogs as a tree, and saves a PNG
 * of the activity window.
 */
package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import co.weldadex.mmdriver.features.main.MainActivity
import co.weldadex.mmdriver.features.splash.SplashActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer
import java.io.File
import java.nio.file.Paths
import java.time.Duration

/**
 * Starts the program as Android would: the stand-in server runs on this machine, the launcher
 * activity opens, the main looper runs, and each screen is printed (and saved as a picture under
 * target/screens). With -Dusername=... -Dpassword=... the login form is filled in and sent, and
 * with -Dlogout the drawer's logout follows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {

    @Test
    fun start() {
        // The data file comes from -Ddata, and the server's address goes into the mmdriver.api_url
        // property before the first activity is built.
        val server = StubServer(Paths.get(System.getProperty("data", "stubs/server/sample-data.json"))).start()
        System.setProperty("mmdriver.api_url", server.baseUrl())
        // The device's identity and settings, as a phone has them.
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "5a1e0f3c9b2d4e71")
        Settings.Secure.putString(resolver, "mock_location", "0")
        // The finally block stops the server on every exit, including the early return when no
        // username is given and any failure.
        try {
            var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            show(activity, "splash")
            // Advances the main looper's clock by two seconds, so work the splash posted with a
            // delay of up to two seconds runs. If that work starts no activity, `next` below
            // fails.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            activity = next(activity)
            show(activity, "login")
            // Without -Dusername the run ends after printing the login screen.
            val username = System.getProperty("username") ?: return
            activity.findViewById<EditText>(co.weldadex.mmdriver.R.id.username)!!.setText(username)
            activity.findViewById<EditText>(co.weldadex.mmdriver.R.id.password)!!.setText(System.getProperty("password", ""))
            activity.findViewById<Button>(co.weldadex.mmdriver.R.id.email_sign_in_button)!!.performClick()
            // Replies to the login click are handled only when the main looper is idled, so the
            // loop idles every 50 ms. It stops once an activity has been started or after 10 s of
            // wall-clock time.
            val deadline = System.currentTimeMillis() + 10_000
            while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            // If nothing was started in time, the login activity itself is printed as
            // "after-login".
            if (shadowOf(activity).peekNextStartedActivity() != null) activity = next(activity)
            show(activity, "after-login")
            if (activity is MainActivity && System.getProperty("logout") != null) {
                val navView = activity.findViewById<NavigationView>(co.weldadex.mmdriver.R.id.nav_view)!!
                activity.onNavigationItemSelected(navView.menu.findItem(co.weldadex.mmdriver.R.id.action_logout))
                // This wait shares the login deadline plus 10 s, so it ends at most 20 s after the
                // login click.
                while (!activity.isFinishing && System.currentTimeMillis() < deadline + 10_000) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(50)
                }
                // Logout must have started an activity, because `next` needs one.
                show(next(activity), "after-logout")
            }
        } finally {
            server.stop()
        }
    }

    /**
     * Takes the started intent off Robolectric's queue, unlike `peekNextStartedActivity` above. It
     * builds the class the intent names, and passes the intent so the new activity sees its
     * extras. `setup()` then runs it through create, start and resume.
     */
    private fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Idles the looper first so pending UI work is drawn. The text covers dialogs, but the PNG
     * shows only the activity's window, laid out at exactly 480×800. A file of the same name is
     * overwritten.
     */
    private fun show(activity: Activity, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val windows = listOf(activity.window.decorView) + dialogs(activity)
        println("== ${activity.javaClass.simpleName}")
        windows.forEach { print(it, "  ") }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
        root.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Includes the decor view of each dialog Robolectric has recorded as shown, except those
     * without a window.
     */
    private fun dialogs(activity: Activity): List<View> =
        org.robolectric.shadows.ShadowDialog.getShownDialogs().mapNotNull { it.window?.decorView }

    /**
     * Hidden views and their whole subtrees print nothing. EditText and Button are TextViews, so
     * they must be matched before TextView. An empty EditText prints its hint. Children keep the
     * parent's indent, so the tree prints flat.
     */
    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is EditText -> println("$indent[${view.text.ifEmpty { view.hint }}]")
            is Button -> println("$indent<${view.text}>")
            is TextView -> if (view.text.isNotEmpty()) println("$indent${view.text}")
            is ViewGroup -> for (i in 0 until view.childCount) print(view.getChildAt(i), indent)
        }
    }
}
