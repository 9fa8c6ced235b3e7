/*
 * Lets the driver choose how full the truck is and depart the trip, checking the current location
 * against the origin hub first. onViewCreated fills the capacity spinner, ties the submit button
 * to the view model's LiveData, and sets a LocationPermissionClickListener on the button each time
 * trip data arrives. A location fix reaches locationCallback, which stops updates and sends a
 * non-mock fix to the distance check. onDistanceChecked then departs at once or asks the driver to
 * confirm. departTrip submits through the view model, and onTripDeparted either navigates to the
 * dashboard with the result or shows the error.
 */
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
import androidx.lifecycle.liveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.viewbinding.ViewBindings
import adapters.HintSpinnerAdapter
import app.base.BaseFragment
import app.privirio.DepartErrorMessageFormatter
import app.privirio.LocationPermissionClickListener
import app.privirio.PriviRioToDashboardAction
import app.ui.invokeSafely
import app.ui.setOnClickSafe
import app.ui.startLoadingAnimation
import co.weldadex.mmdriver.commons.entity.TripDepartResult
import co.weldadex.mmdriver.databinding.ErrorDialogBinding
import co.weldadex.mmdriver.databinding.InaccurateLocationDialogBinding
import co.weldadex.mmdriver.databinding.StandardAppBarBinding
import co.weldadex.mmdriver.databinding.TruckUtilFragmentBinding
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.utils.Status
import co.weldadex.mmdriver.features.main.MainActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.di.AppComponent
import prefs.AppPreferences
import app.security.TripTracker
import app.tripdetail.ShipmentScanViewModel
import privirio.SendCapacityObserver
import app.privirio.PriviRioSpinnerListener
import app.privirio.PriviRioViewModel
import java.text.SimpleDateFormat
import java.util.Locale

class PriviRioFragment : BaseFragment() {

    /**
     * These three are filled in onAttach from the application's component, so they must not be
     * read before the fragment is attached.
     */
    lateinit var tripRepository: AppPreferences
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    lateinit var storage: TripTracker

    /**
     * Assigned in onCreateView and read by onViewCreated and the observers; reading it before the
     * view exists throws.
     */
    lateinit var binding: TruckUtilFragmentBinding
    /**
     * Null until onViewCreated runs, so removing updates in onPause before then does nothing.
     */
    var locationClient: FusedLocationProviderClient? = null
    var progressDialog: AlertDialog? = null
    /**
     * While true, the callback still dismisses the dialog and stops updates, but it drops the fix
     * without checking distance.
     */
    var locationRequested = false

    /**
     * Holds the last non-mock fix that was sent to the distance check.
     */
    var lastLocation: Location? = null

    val logTag: String = PriviRioFragment::class.java.simpleName
    /**
     * Both view models are scoped to the activity. The factory lambda runs only on first access,
     * so that access must come after onAttach.
     */
    internal val tripViewModel by activityViewModels<ShipmentScanViewModel> { mViewModelFactory }
    internal val truckViewModel by activityViewModels<PriviRioViewModel> { mViewModelFactory }

    /**
     * Handles one batch of fixes: it closes any progress dialog, logs every fix, stops listening,
     * then checks the newest one.
     */
    internal val locationCallback = object : LocationCallback() {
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

            if (locationRequested) {
                return
            }
            // The most recent location of the batch is the one checked
            val location = result.locations.lastOrNull()
            if (location != null) {
                if (location.isFromMockProvider) {
                    (requireActivity() as MainActivity).showMockLocationDialog()
                } else {
                    // The !! throws if the trip has not loaded yet.
                    val originHubId = tripViewModel.tripLiveData.value!!.originHubId
                    lastLocation = location
                    // The distance check is observed with the view's lifecycle, so its result is
                    // dropped once the view is destroyed.
                    truckViewModel.checkDistanceToOriginHub(originHubId, location)
                        .observe(viewLifecycleOwner) { onDistanceChecked(it.status, it.data, it.message) }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws ClassCastException if the application's component is any other
        // implementation.
        val appComponent = (requireActivity().application as MmDriverApp).appComponent
                as AppComponent.AppComponentImpl
        tripRepository = appComponent.appConfigProvider.get()
        mViewModelFactory = appComponent.multibindingMap.get()
        storage = appComponent.trackerProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Builds the binding by hand. The lookups go in order, and the first view that is missing
        // stops the chain.
        val rootView: View = inflater.inflate(R.layout.truck_util_fragment, container, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.capacity_arrow_iv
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
                                // The toolbar is wrapped in its own binding before it goes into
                                // the fragment binding.
                                val toolbarHolder = StandardAppBarBinding.bind(toolbar)
                                binding = TruckUtilFragmentBinding(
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
        // For example, if submit_btn is missing, id still holds R.id.submit_btn and the exception
        // names that resource.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPause() {
        super.onPause()
        // Stops pending fixes so none arrive while the fragment is paused.
        locationClient?.removeLocationUpdates(locationCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        
        // Clears any earlier choice, so submit's state is worked out again with nothing selected.
        truckViewModel.selectedIndex = -1
        truckViewModel.updateSubmitEnabled()
        // Index 0 is the hint and indexes 1 to 5 are the percentages. The same list goes to the
        // spinner listener.
        val list = arrayListOf(
            getString(R.string.select_occupied_capacity),
            "0%",
            "25%",
            "50%",
            "75%",
            "100%"
        )
        val mSpinnerAdapter = HintSpinnerAdapter(requireContext(), list)
        mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        binding.capacitySpinner.adapter = mSpinnerAdapter
        // Passing false selects the hint without animating. The listener is set only after this
        // call.
        binding.capacitySpinner.setSelection(0,false)
        binding.capacitySpinner.onItemSelectedListener =
            PriviRioSpinnerListener(list, this )

        val locationManager =
            requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val activity = requireActivity()
        locationClient = LocationServices.getFusedLocationProviderClient(activity)

        
        // The button's enabled state always follows the view model's submitEnabled value.
        truckViewModel.submitEnabled.observe(viewLifecycleOwner) { binding.submitBtn.isEnabled = it }

        // Any value but true ends loading by clearing the submit button's icon.
        truckViewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                binding.submitBtn.startLoadingAnimation()
            } else {
                binding.submitBtn.icon = null
            }
        }

        // Each trip emission resets isUpdated, stores the trip and sets the click listener again.
        // Until the first emission, this code sets no click listener on submit.
        tripViewModel.tripLiveData.observe(viewLifecycleOwner) {
            truckViewModel.isUpdated = false
            truckViewModel.trip = it
            binding.submitBtn.setOnClickSafe(LocationPermissionClickListener(this))
        }

        val navController = findNavController()
        val appBarConfiguration = (getActivity() as MainActivity).appBarConfiguration
        // The !! throws if the inflated layout has no dashboard_toolbar.
        view.findViewById<Toolbar>(R.id.dashboard_toolbar)!!
            .setupWithNavController(navController, appBarConfiguration)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Reports the class's simple name as the screen name.
     */
    override fun getScreenName(): String = logTag

    /**
     * Each call observes a new LiveData from submitTruckUtilization, bound to the view's
     * lifecycle. The observer gets this fragment and the number passed in.
     */
    fun sendCapacity(occupiedCapacity: Double) {

        truckViewModel.submitTruckUtilization()
            .observe(viewLifecycleOwner, SendCapacityObserver(this, occupiedCapacity))
    }

    /**
     * Sends the truck's capacity and then departs, with the distance to the origin hub the
     * location check gave.
     */
    fun departTrip(distance: Double) = sendCapacity(distance)

    /**
     * The location check's result: close enough departs at once; too far asks the driver to
     * confirm the departure first; no distance at all shows the message.
     */
    private fun onDistanceChecked(status: Status, distance: Double?, message: String?) {
        // Statuses other than SUCCESS and ERROR are ignored, and so is a SUCCESS without a
        // distance.
        Log.d(logTag, distance?.toString() ?: "")
        if (status == Status.SUCCESS) {
            if (distance != null) departTrip(distance)
        } else if (status == Status.ERROR) {
            if (distance == null) {
                showToast(message)
            } else if (isAdded && activity != null) {
                val dialogBinding = InaccurateLocationDialogBinding.inflate(layoutInflater)
                val dialog = MaterialAlertDialogBuilder(requireContext())
                    .setView(dialogBinding.root)
                    .setCancelable(false)
                    .create()
                dialogBinding.textView32.text = getString(R.string.inaccurate_departure_location_warning_title)
                dialogBinding.textView33.text = getString(R.string.inaccurate_departure_location_message)
                dialogBinding.btnConfirmArrival.text = getString(R.string.confirm_departure)
                dialogBinding.btnCancelArrival.setOnClickListener { dialog.dismiss() }
                // A confirmed departure uses the distance that was measured.
                dialogBinding.btnConfirmArrival.setOnClickListener {
                    dialog.dismiss()
                    departTrip(distance)
                }
                dialogBinding.ivCloseInaccurateDialog.setOnClickListener { dialog.dismiss() }
                dialog.show()
            }
        }
    }

    /**
     * The departure's result: success returns to the dashboard with the departed trip; an error
     * shows the server's message, or the trips that still hold one of the drivers.
     */
    fun onTripDeparted(result: TripDepartResult) {
        // Any other kind of result is ignored.
        when (result) {
            is TripDepartResult.Success ->
                findNavController().invokeSafely(PriviRioToDashboardAction(result.departedTrip, null, 0, false, false))
            is TripDepartResult.Error -> {
                var message = result.message
                // The server message is matched exactly; any other wording goes on to the dialog.
                if (message == "Found Error Shipments in trip") {
                    showToast(getString(R.string.found_error_shipments_in_trip))
                    return
                }
                // A non-empty error list replaces the server message with its formatted entries,
                // in the time zone of the driver's system.
                if (result.errorList.isNotEmpty()) {
                    // Error times are shown to the minute on a 24-hour clock.
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    dateFormat.timeZone = tripRepository.getTimeZone()
                    // Each entry is formatted by DepartErrorMessageFormatter with the shared date
                    // format. Entries are separated by a blank line, so two entries A and B give
                    // "A\n\nB".
                    message = result.errorList.joinToString("\n\n", transform = DepartErrorMessageFormatter(this, dateFormat))
                }
                val errorBinding = ErrorDialogBinding.inflate(layoutInflater)
                val errorDialog = AlertDialog.Builder(requireContext()).setView(errorBinding.root)
                    .setCancelable(false).create()
                errorBinding.errorTitle.text = getString(R.string.failed_to_depart)
                errorBinding.textViewErrorDesc.text = message
                errorBinding.errorFooter.text = getString(R.string.depart_error_text)
                errorBinding.imgViewClose.setOnClickListener { errorDialog.dismiss() }
                errorDialog.show()
            }
            else -> Unit
        }
    }
}
