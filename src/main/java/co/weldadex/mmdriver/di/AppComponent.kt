/*
 * Root Dagger graph of the app. It is built once through Factory with the application Context.
 * Each activity or fragment listed then calls its own inject overload to receive fields from
 * AppModule, AppModuleBinds and ViewModelModule. Objects marked @Singleton in those modules live
 * as long as this component instance, so whoever holds the component decides their lifetime.
 */
package co.weldadex.mmdriver.di

import android.content.Context
import co.weldadex.mmdriver.features.approval.ApprovalFragment
import co.weldadex.mmdriver.features.dashboard.DashboardFragment
import co.weldadex.mmdriver.features.dgdashboard.DgDashboardFragment
import co.weldadex.mmdriver.features.dgdashboard.DriverFragment
import co.weldadex.mmdriver.features.dgdashboard.StaffFragment
import co.weldadex.mmdriver.features.dgscan.DgScanFragment
import co.weldadex.mmdriver.features.dgscan.DgSummaryFragment
import co.weldadex.mmdriver.features.discrepancy.DiscrepancyScanFragment
import co.weldadex.mmdriver.features.history.HistoryFragment
import co.weldadex.mmdriver.features.login.LoginActivity
import co.weldadex.mmdriver.features.main.MainActivity
import co.weldadex.mmdriver.features.settings.SettingsFragment
import co.weldadex.mmdriver.features.shipmentscan.ScannerFragment
import co.weldadex.mmdriver.features.shipmentscan.ShipmentScanFragment
import co.weldadex.mmdriver.features.splash.SplashActivity
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment
import co.weldadex.mmdriver.features.trippassword.TripPasswordFragment
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Component(modules = [AppModule::class, ViewModelModule::class])
@Singleton
interface AppComponent {

    /**
     * Each overload takes a concrete type, so for a subclass of a listed class only the fields
     * declared on the listed type are injected.
     */
    fun inject(activity: LoginActivity)
    fun inject(fragment: HistoryFragment)
    fun inject(fragment:SettingsFragment)
    fun inject(fragment:DashboardFragment)
    fun inject(fragment:ApprovalFragment)
    fun inject(fragment:TripDetailFragment)
    fun inject(fragment:DriverFragment)
    fun inject(fragment: ShipmentScanFragment)
    fun inject(fragment: ScannerFragment)
    fun inject(activity: SplashActivity)
    fun inject(activity: MainActivity)
    fun inject(fragment: TripPasswordFragment)
    fun inject(fragment: DiscrepancyScanFragment)
    fun inject(fragment: DgScanFragment)
    fun inject(fragment: DgDashboardFragment)
    fun inject(fragment: StaffFragment)
    fun inject(fragment: DgSummaryFragment)
    @Component.Factory
    interface Factory {
        // The Context passed here is bound as an instance and becomes the Context that the
        // interceptors and the preferences repository receive.
        fun create(
            @BindsInstance applicationContext: Context
        ): AppComponent
    }
}
