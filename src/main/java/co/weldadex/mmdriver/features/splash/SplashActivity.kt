/*
 * Shows the splash screen and, after a two-second delay, hands control to a NavigationRunnable,
 * unless a release build finds the device rooted. In that case it shows a blocking dialog and
 * never navigates. onCreate sets up a title-less, fullscreen window, takes the preferences and
 * dashboard config from the application's component and sets the dashboard's reload flag. The root
 * check and the delayed navigation run again on every onResume, not just at first launch.
 */
package co.weldadex.mmdriver.features.splash

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lokalise.sdk.LokaliseContextWrapper
import config.viewmodel.RemoteConfigViewModel
import dashboard.DashboardConfig
import prefs.AppPreferences
import app.security.RootDetector
import startup.AppStartup
import statement.NavigationRunnable

class SplashActivity : AppCompatActivity() {

    internal lateinit var preferences: AppPreferences
    internal lateinit var dashboardConfig: DashboardConfig

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature has to be requested before the content view is set, so this comes ahead
        // of setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        AppStartup.prepare()
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val component = (application as MmDriverApp).appComponent
        preferences = component.appConfigProvider()
        dashboardConfig = component.lookupProvider()
        RemoteConfigViewModel(component.networkStateProvider())
        dashboardConfig.reload = true
    }

    override fun onResume() {
        super.onResume()
        // Only release builds run the root check. Other builds always go straight to the delayed
        // navigation.
        if (RootDetector.isReleaseBuild()) {
            if (RootDetector.isRooted(this, true)) {
                // This dialog has no buttons and cannot be cancelled, and no navigation is posted
                // on this path, so a rooted device stays on this screen.
                MaterialAlertDialogBuilder(this).apply {
                    setView(R.layout.custom_dialog_device_rooted)
                    setCancelable(false)
                    show()
                }
            } else {
                // Handler() binds to the looper of the calling thread, here the main thread, so
                // the runnable runs on the UI thread after 2000 ms.
                Handler().postDelayed(NavigationRunnable(6, this), 2000)
            }
        } else {
            Handler().postDelayed(NavigationRunnable(6, this), 2000)
        }
    }
}
