/*
 * Registers ten ViewModel classes into a Dagger map keyed by class through @IntoMap and
 * @ViewModelKey. This yields a Map<Class<out ViewModel>, Provider<ViewModel>> for any factory that
 * injects it. The module also binds the graph's ViewModelProvider.Factory to the commons
 * ViewModelFactory. Each entry needs Dagger to be able to construct its ViewModel, and using the
 * same key twice fails compilation.
 */
package co.weldadex.mmdriver.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.weldadex.mmdriver.commons.ViewModelFactory
import co.weldadex.mmdriver.features.approval.ApprovalViewModel
import co.weldadex.mmdriver.features.dashboard.DashboardViewModel
import co.weldadex.mmdriver.features.dgdashboard.DgDashboardViewModel
import co.weldadex.mmdriver.features.dgscan.DgScanViewModel
import co.weldadex.mmdriver.features.discrepancy.DiscrepancyScanViewModel
import co.weldadex.mmdriver.features.history.HistoryViewModel
import co.weldadex.mmdriver.features.login.LoginViewModel
import co.weldadex.mmdriver.features.shipmentscan.ShipmentScanViewModel
import co.weldadex.mmdriver.features.tripdetails.ShipmentTripSharedViewModel
import co.weldadex.mmdriver.features.tripdetails.TripDetailViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal abstract class ViewModelModule {

    /**
     * Because the map values are Providers, each lookup creates a new ViewModel unless the class
     * itself is scoped; ViewModelProvider's store is what keeps one instance per owner.
     */
    @ViewModelKey(TripDetailViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindTripDetailsViewModel(viewModel: TripDetailViewModel): ViewModel

    @ViewModelKey(ApprovalViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindApprovalViewModel(viewModel: ApprovalViewModel): ViewModel

    @ViewModelKey(DashboardViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindDashboardViewModel(viewModel: DashboardViewModel): ViewModel

    @ViewModelKey(HistoryViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindHistoryViewModel(viewModel: HistoryViewModel): ViewModel
    /**
     * This binding adds no scope, so any sharing between screens depends on which
     * ViewModelStoreOwner requests the ViewModel.
     */
    @ViewModelKey(ShipmentTripSharedViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindShipmentTripSharedViewModel(viewModel: ShipmentTripSharedViewModel): ViewModel
    @ViewModelKey(ShipmentScanViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindShipmentScanViewModel(viewModel: ShipmentScanViewModel): ViewModel
    @ViewModelKey(DiscrepancyScanViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindDiscrepancyScanViewModel(viewModel: DiscrepancyScanViewModel): ViewModel
    @ViewModelKey(DgDashboardViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindDgDashboardViewModel(viewModel: DgDashboardViewModel): ViewModel
    /**
     * Only the key class matters for lookup; the function name is never referenced.
     */
    @ViewModelKey(DgScanViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindDgParcelScanViewModel(viewModel: DgScanViewModel): ViewModel
    // binds the LoginViewModel into the AppComponent
    @ViewModelKey(LoginViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindLoginViewModel(viewModel: LoginViewModel): ViewModel

    // binds the ViewModelFactory into the AppComponent
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

}
