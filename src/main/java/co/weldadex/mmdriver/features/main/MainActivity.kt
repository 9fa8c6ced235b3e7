/*
 * Hosts the driver app's navigation drawer and nav host, and wires in feature-flagged menu items,
 * logout, in-app update checks and a mock-location warning. Setup is split across base-class
 * hooks. initDependencies inflates the layout, builds the binding and navigation, and registers
 * the drawer listener. initViews then reads mBinding, so it must run after that, pulls
 * preferences, the view-model factory and the tracker from the app component, and fills the drawer
 * header. Each resume starts a flexible Play update check, guarded by an atomic flag that
 * onActivityResult clears, and shows the mock-location dialog if needed.
 */
package co.weldadex.mmdriver.features.main

import android.content.Intent
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.viewbinding.ViewBindings
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.login.LoginActivity
import app.base.BaseActivity
import app.di.AppComponent
import app.security.TripTracker
import startup.DestinationChangedListener
import startup.StartupViewModel
import co.weldadex.mmdriver.databinding.ActivityMainBinding
import prefs.AppPreferences
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.ActivityResult.RESULT_IN_APP_UPDATE_FAILED
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import java.util.concurrent.atomic.AtomicBoolean
import setup.NavigationSetup
import timber.log.Timber

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    companion object {
        /**
         * Set in initDependencies and onResume and cleared in onPause, so it is non-null from
         * setup until the activity pauses, and again after it resumes.
         */
        var instance: MainActivity? = null
    }

    /**
     * Assigned in initViews; onStart and onActivityResult write through it, so they depend on
     * initViews having run first.
     */
    private lateinit var appConfig: AppPreferences

    private lateinit var mViewModelFactory : ViewModelProvider.Factory
    private lateinit var dataRepository : TripTracker
    private lateinit var mBinding: ActivityMainBinding
    private lateinit var navHostFragment: NavHostFragment
    lateinit var appBarConfiguration: AppBarConfiguration
    @JvmField var dialog: AlertDialog? = null
    /**
     * Created lazily with the factory, so the first access must come after initViews assigns
     * mViewModelFactory, or the lateinit access throws.
     */
    private val viewModel: StartupViewModel by viewModels {
        mViewModelFactory
    }
    /**
     * True while an update check or update flow is pending; compareAndSet in checkForAppUpdate
     * lets only one caller through.
     */
    private val updateInProgress = AtomicBoolean(false)
    /**
     * Kept so onResume can tell whether the warning is already on screen and not stack a second
     * copy.
     */
    private var mockLocationDialog: AlertDialog? = null

    override fun initViews() {
        val app = application as MmDriverApp
        val dependencies = app.appComponent as AppComponent.AppComponentImpl

        appConfig = dependencies.appConfigProvider.get()
        mViewModelFactory = dependencies.multibindingMap.get()
        dataRepository = dependencies.trackerProvider.get()

        // Header index 0 is the first header view of the drawer; both text views must exist in it,
        // otherwise a NullPointerException names the missing resource.
        val headerView = mBinding.navView.getHeaderView(0)
        val driverHub = ViewBindings.findChildViewById<TextView>(headerView, R.id.driver_hub)
            ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(R.id.driver_hub))
        val driverName = ViewBindings.findChildViewById<TextView>(headerView, R.id.driver_name)
            ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(R.id.driver_name))
        driverName.text = appConfig.getDriverName()
        // A missing hub entry shows the literal "NO HUB" in the header.
        val hubName = appConfig.sharedPref.getString("HUB_NAME", "NO HUB")
        driverHub.text = hubName
    }

    override fun setupListeners() {
        // not used
    }

    /**
     * Menu items are only ever made visible here, never hidden again. A later emission with a flag
     * false leaves an item that is already shown visible.
     */
    override fun observeData() {
        viewModel.featureFlags.observe(this, { flag ->
            // set DG flow nav menu menu visibility
            if (flag.dangerousGoods) {
                val dgFlowItem =
                    mBinding.navView.menu.findItem(R.id.dgDashboardFragment)
                dgFlowItem.isVisible = true
            }

            // set MAWB flow nav menu menu visibility
            if (flag.mawb) {
                val mawbFlowItem =
                    mBinding.navView.menu.findItem(R.id.mawbDashboardFragment)
                mawbFlowItem.isVisible = true
            }
        })
    }

    /**
     * Builds the binding by hand: each required child is looked up and a missing one throws with
     * its resource name. The DrawerLayout root is passed twice because it is both the binding root
     * and its drawer field.
     */
    override fun initDependencies() {
        val rootView = layoutInflater.inflate(R.layout.activity_main, null, false)
        val drawerLayout = rootView as DrawerLayout
        val loadingGroup = ViewBindings.findChildViewById<Group>(rootView, R.id.loading_group)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.loading_group))
        val loadingOverlay = ViewBindings.findChildViewById<View>(rootView, R.id.loading_overlay)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.loading_overlay))
        val navHostContainer = ViewBindings.findChildViewById<FragmentContainerView>(rootView, R.id.nav_host_fragment)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.nav_host_fragment))
        val navView = ViewBindings.findChildViewById<NavigationView>(rootView, R.id.nav_view)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.nav_view))
        // The progress bar is checked for presence only; it is not passed into the binding.
        ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.progress_bar)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.progress_bar))
        mBinding = ActivityMainBinding(drawerLayout, drawerLayout, loadingGroup, loadingOverlay, navHostContainer, navView)
        setContentView(mBinding.root)

        // The nav host must be attached before this lookup, which is why setContentView comes
        // first.
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        NavigationSetup.prepare()
        navController.addOnDestinationChangedListener(DestinationChangedListener())

        // Navigation up from these four destinations shows the drawer toggle instead of a back
        // arrow.
        val topLevelDestinations = listOf(
            R.id.dashboardFragment,
            R.id.historyFragment,
            R.id.dgDashboardFragment,
            R.id.mawbDashboardFragment
        ).toSet()

        // The fallback returns false, so when navigating up has nowhere to go, nothing else
        // handles it.
        appBarConfiguration = AppBarConfiguration(
            topLevelDestinations,
            mBinding.drawer) { false }

        mBinding.navView.setNavigationItemSelectedListener(this)

        instance = this
    }

    /**
     * Called on each onResume. If a second call arrives while a check or flow is pending,
     * compareAndSet fails and the call does nothing.
     */
    fun checkForAppUpdate() {
        try {
            // Lets only one update check run at a time. The flag is cleared by the failure
            // listener below, when no flexible update is offered, and by the three result cases
            // in onActivityResult.
            if (updateInProgress.compareAndSet(false, true)) {
                Log.i("IN APP UPDATE", "check for update")
                val appUpdateManager = AppUpdateManagerFactory.create(this)

                val appUpdateInfoTask = appUpdateManager.appUpdateInfo

                appUpdateInfoTask.addOnFailureListener {
                    updateInProgress.set(false)
                }

                // Checks that the platform will allow the specified type of update.
                appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                    if (appUpdateInfo.updateAvailability() ==
                        UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(
                            AppUpdateType.FLEXIBLE
                        )
                    ) {
                        Log.i("IN APP UPDATE", "there is a new update available. requesting app update flow")
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.FLEXIBLE,
                            // The current activity making the update request.
                            this,
                            // Include a request code to later monitor this update request.
                            1024
                        )
                    } else {
                        updateInProgress.set(false)
                    }
                }
            }
        }catch (ex:Exception)
        {
            Timber.e(ex)

        }


    }

    fun getAppConfig() = appConfig
    fun getBinding() = mBinding

    /**
     * The root of the inflated layout must be a ConstraintLayout for the cast below to succeed.
     * The four lookups throw a NullPointerException naming any missing view.
     */
    fun showMockLocationDialog() {
        val dialogView = layoutInflater.inflate(R.layout.mock_location_dialog, null, false)
        val button3 = ViewBindings.findChildViewById<Button>(dialogView, R.id.button3)
            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.button3))
        ViewBindings.findChildViewById<FrameLayout>(dialogView, R.id.frameLayout9)
            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.frameLayout9))
        ViewBindings.findChildViewById<TextView>(dialogView, R.id.textView34)
            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.textView34))
        ViewBindings.findChildViewById<TextView>(dialogView, R.id.textView35)
            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.textView35))
        val builder = MaterialAlertDialogBuilder(this)
        builder.setView(dialogView as ConstraintLayout)
        // Not cancelable, so back presses and outside taps do not close it; only button3 dismisses
        // it.
        builder.setCancelable(false)
        // The dialog is created and stored before show, so onResume sees it through
        // mockLocationDialog while it is showing.
        button3.run {
            val alert = builder.create()
            mockLocationDialog = alert
            setOnClickListener {
                alert.dismiss()
            }
            alert.show()
        }
    }

    fun navigateTo(id: Int) {
        navHostFragment.navController.navigate(id)
    }

    /**
     * Tells the driver that the device is offline; the close button dismisses the dialog.
     */
    fun showNoConnection() {
        val dialogView = layoutInflater.inflate(R.layout.network_error_dialog, null, false)
        val alert = MaterialAlertDialogBuilder(this).setView(dialogView).create()
        dialogView.findViewById<View>(R.id.ivCloseNetworkDialog)?.setOnClickListener { alert.dismiss() }
        alert.show()
    }

    /**
     * Posting to the UI thread lets background callers show a toast.
     */
    fun showMessage(message: String) {
        runOnUiThread { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Every branch falls through to closing the drawer and returning true, which marks the tapped
     * item as selected. An unknown id only closes the drawer.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Each logout tap registers another observer on the LiveData that logout returns.
            R.id.action_logout -> viewModel.logout().observe(this, { success: Boolean ->
                if (success) {
                    // The activity finishes only when logout reports success, back to the login
                    // screen.
                    startActivity(Intent(this, LoginActivity::class.java))
                    finish()
                }
            })
            R.id.dashboardFragment -> {
                // reload is set before navigating so the dashboard reloads its trips when it
                // opens.
                viewModel.flowState.reload = true
                navigateTo(R.id.dashboardFragment)
            }
            R.id.historyFragment -> navigateTo(R.id.historyFragment)
            R.id.dgDashboardFragment -> navigateTo(R.id.dgDashboardFragment)
            // The MAWB menu item opens the mawb_nav graph rather than the fragment id of the item.
            R.id.mawbDashboardFragment -> navigateTo(R.id.mawb_nav)
            R.id.settingsFragment -> navigateTo(R.id.settingsFragment)
            R.id.feedbackFragment -> {
                // formIdx 0 is passed as an argument to the feedback destination.
                val bundle = bundleOf("formIdx" to 0)
                navHostFragment.navController.navigate(R.id.feedbackFragment, bundle)
            }
        }
        mBinding.drawer.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Request code 1024 matches the one given to startUpdateFlowForResult. Each of the three
     * handled results clears updateInProgress so the next resume can check again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1024) {
            Log.i("IN APP UPDATE", "activity result for in-app update: $resultCode")

            when (resultCode) {
                RESULT_OK -> {
                    // RESULT_OK records the app as up to date; a cancel or a failure records it as
                    // not up to date.
                    appConfig.setAppUpToDate(true)
                    updateInProgress.set(false)
                    Log.i("IN APP UPDATE", "user agree for update. updating app")
                }

                RESULT_CANCELED -> {
                    appConfig.setAppUpToDate(false)
                    updateInProgress.set(false)
                    Log.i("IN APP UPDATE", "user cancel the update. need to trigger update later")
                }

                RESULT_IN_APP_UPDATE_FAILED -> {
                    appConfig.setAppUpToDate(false)
                    updateInProgress.set(false)
                    Log.i("IN APP UPDATE", "update failed. need to trigger update later")
                }
            }
        }

        // The super call runs for every request code, so other results still reach the base class
        // and fragments.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()
        // Clearing the reference here means callers of instance get null while the activity is
        // paused.
        instance = null
    }

    override fun onResume() {
        super.onResume()

        checkForAppUpdate()
        // The secure setting is compared as a string: "1" or a missing setting (null) both differ
        // from "0" and show the dialog, unless it is already showing.
        if (Settings.Secure.getString(contentResolver, "mock_location") != "0" && mockLocationDialog?.isShowing != true) {
            showMockLocationDialog()
        }
        instance = this
    }

    /**
     * Runs before onResume; it marks the app up to date on each start, and a cancelled or failed
     * update flow sets the flag back to false.
     */
    override fun onStart() {
        super.onStart()
        appConfig.setAppUpToDate(true)
    }
}
