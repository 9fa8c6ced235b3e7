package statement

import android.content.Intent
import co.weldadex.mmdriver.features.login.LoginActivity
import co.weldadex.mmdriver.features.main.MainActivity
import co.weldadex.mmdriver.features.splash.SplashActivity

/**
 * The splash screen's delayed step (kind 6, the one the app posts): a saved login opens
 * MainActivity, anything else LoginActivity, and the splash screen finishes.
 */
class NavigationRunnable(private val kind: Int, private val owner: Any) : Runnable {
    override fun run() {
        val activity = owner as SplashActivity
        val prefs = activity.preferences.sharedPref
        val loggedIn = prefs.getBoolean("IS_LOGGED_IN", false) &&
            !prefs.getString("ACCESS_TOKEN", null).isNullOrEmpty()
        val target = if (loggedIn) MainActivity::class.java else LoginActivity::class.java
        activity.startActivity(Intent(activity, target))
        activity.finish()
    }
}
