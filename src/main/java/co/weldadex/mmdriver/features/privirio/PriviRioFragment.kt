package co.weldadex.mmdriver.features.privirio

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.viewbinding.ViewBindings
import adapters.HintSpinnerAdapter
import app.base.BaseFragment
import app.ui.binding.DashboardToolbarHolder
import app.ui.binding.ExitScanDialogBinding
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.main.MainActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.button.MaterialButton
import common.ClickObserver
import dashboard.DispatchingObserver
import di.DaggerAppComponent
import prefs.AppPreferences
import app.security.TripTracker
import app.tripdetail.ShipmentScanViewModel
import privirio.SendCapacityObserver
import app.privirio.PriviRioResultObserver
import app.privirio.PriviRioSpinnerListener
import privirio.PriviRioViewModel

/**
 * Screen where the driver picks the truck's occupied capacity. A location fix is compared with the
 * trip's origin hub, and the capacity is then submitted.
 */
class PriviRioFragment : BaseFragment() {

    lateinit var tripRepository: AppPreferences
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    lateinit var storage: TripTracker

    lateinit var binding: ExitScanDialogBinding
    var locationClient: FusedLocationProviderClient? = null
    var progressDialog: AlertDialog? = null
    var locationRequested = false

    var lastLocation: Location? = null

    val logTag: String = PriviRioFragment::class.java.simpleName
    private val tripViewModel by activityViewModels<ShipmentScanViewModel> { mViewModelFactory }
    private val truckViewModel by activityViewModels<PriviRioViewModel> { mViewModelFactory }

    /**
     * Handles location batches. It dismisses the progress dialog and unregisters itself on the
     * first non-null result.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult?) {
            if (result == null) {
                return
            }
            progressDialog?.dismiss()

            for (location in result.locations) {
                Log.d(logTag, "FS Loc ${location.latitude},${location.longitude} at ${location.time}")
            }
            // Only a single fix is needed, so stop listening right away
            locationClient?.removeLocationUpdates(this)

            // When locationRequested is already true, the fix is logged but no mock or distance
            // check runs.
            if (locationRequested) {
                return
            }
            // The most recent location of the batch is the one checked
            val location = result.locations.lastOrNull()
            if (location != null) {
                // Mock-provider fixes never reach the hub distance check; the mock-location dialog
                // is shown instead.
                if (location.isFromMockProvider) {
                    (requireActivity() as MainActivity).showMockLocationDialog()
                } else {
                    // Requires tripLiveData to already hold a trip. The !! throws otherwise.
                    val originHubId = tripViewModel.tripLiveData.value!!.originHubId
                    lastLocation = location
                    truckViewModel.checkDistanceToOriginHub(originHubId, location)
                        .observe(viewLifecycleOwner, PriviRioResultObserver(this@PriviRioFragment, 1))
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection runs here so the factory exists before the lazy activityViewModels delegates
        // first read it. The cast fails unless the component is AppComponentImpl.
        val appComponent = (requireActivity().application as MmDriverApp).getBaseAppComponent()
                as DaggerAppComponent.AppComponentImpl
        tripRepository = appComponent.appConfigProvider.get()
        mViewModelFactory = appComponent.viewModelFactory.get()
        storage = appComponent.trackerProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View = inflater.inflate(R.layout.truck_util_fragment, container, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.capacity_arrow_iv
        // Each lookup that succeeds moves id to the next view. On failure, id names the first view
        // that is missing.
        val capacityArrowIv = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id)
        if (capacityArrowIv != null) {
            id = R.id.capacity_spinner
            val capacitySpinner = ViewBindings.findChildViewById<AppCompatSpinner>(rootView, id)
            if (capacitySpinner != null) {
                id = R.id.capacity_txt
                val capacityTxt = ViewBindings.findChildViewById<TextView>(rootView, id)
                if (capacityTxt != null) {
                    id = R.id.submit_btn
                    val submitBtn = ViewBindings.findChildViewById<MaterialButton>(rootView, id)
                    if (submitBtn != null) {
                        id = R.id.title_txt
                        val titleTxt = ViewBindings.findChildViewById<TextView>(rootView, id)
                        if (titleTxt != null) {
                            id = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<View>(rootView, id)
                            if (toolbar != null) {
                                val toolbarHolder = DashboardToolbarHolder.bind(toolbar)
                                binding = ExitScanDialogBinding(
                                    rootView as ConstraintLayout,
                                    capacityArrowIv,
                                    capacitySpinner,
                                    capacityTxt,
                                    submitBtn,
                                    titleTxt,
                                    toolbarHolder
                                )
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name, such as "package:id/capacity_spinner", for the
        // exception text.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPause() {
        super.onPause()
        // Stops updates while not resumed, so no fix reaches the callback with the screen in the
        // background.
        locationClient?.removeLocationUpdates(locationCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        
        // -1 marks "no capacity chosen". The submit state is recomputed from it every time the
        // view is created.
        truckViewModel.selectedOption = -1
        truckViewModel.updateSubmitEnabled()
        // Position 0 is the hint. Positions 1 to 5 are 0% to 100% in steps of 25, so position 3 is
        // 50%.
        val list = arrayListOf<String?>(
            getString(R.string.select_occupied_capacity),
            "0%",
            "25%",
            "50%",
            "75%",
            "100%"
        )
        val mSpinnerAdapter = HintSpinnerAdapter(requireContext(), list)
        mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        binding.btnStay.adapter = mSpinnerAdapter
        // The hint is preselected without animation before the listener is attached.
        binding.btnStay.setSelection(0,false)
        binding.btnStay.onItemSelectedListener =
            PriviRioSpinnerListener(list, this )

        val locationManager =
            requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val activity = requireActivity()
        locationClient = LocationServices.getFusedLocationProviderClient(activity)

        
        truckViewModel.submitEnabled.observe(viewLifecycleOwner, ClickObserver(16, this))

        truckViewModel.loading.observe(
            viewLifecycleOwner,
            PriviRioResultObserver(this, 0)
        )

        tripViewModel.tripLiveData.observe(
            viewLifecycleOwner,
            DispatchingObserver(18, this)
        )

        val navController = findNavController()
        // Requires the host activity to be MainActivity; the cast throws otherwise.
        val appBarConfiguration = (getActivity() as MainActivity).appBarConfiguration
        view.findViewById<Toolbar>(R.id.dashboard_toolbar)
            .setupWithNavController(navController, appBarConfiguration)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getScreenName(): String = logTag

    /**
     * Observes with viewLifecycleOwner, so this must only be called while the fragment's view
     * exists.
     */
    fun sendCapacity(occupiedCapacity: Double) {

        truckViewModel.submitTruckUtilization()
            .observe(viewLifecycleOwner, SendCapacityObserver(this, occupiedCapacity))
    }
}
