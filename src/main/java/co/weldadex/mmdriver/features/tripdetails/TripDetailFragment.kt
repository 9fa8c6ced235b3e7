/*
 * Shows one trip's hubs, expected and actual times with punctuality, duration, drivers and
 * shipment counters, and sets the main button's action from the trip status. onViewCreated takes
 * the trip from the navigation arguments and either reloads it through TripDetailViewModel or
 * binds it at once. bindTripDetails then resets the lists of the activity-scoped
 * ShipmentScanViewModel and observes both view models to keep counters and visibility current. For
 * transit trips a fused location client is created, and one location result is checked against the
 * destination hub before the arrival is sent and the trip reloaded. onAttach must run before
 * either view model is touched, and the binding exists only between onCreateView and
 * onDestroyView.
 */
package co.weldadex.mmdriver.features.tripdetails

import adapters.DriverNameAdapter
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.api.SessionState
import app.base.BaseFragment
import prefs.AppPreferences
import app.security.PunctualityCalculator
import app.security.TripTracker
import app.tripdetail.ShipmentScanViewModel
import app.tripdetail.DialogDismissListener
import app.tripdetail.LocationPermissionClickListener
import app.tripdetail.PriviRioClickListener
import app.tripdetail.ShipmentScanNavigationListener
import app.tripdetail.ShipmentScansFragment
import app.tripdetail.StartShipmentClickListener
import app.tripdetail.TripActionClickListener
import app.tripdetail.TripInfoClickListener
import app.tripdetail.TripDetailToOdometerAction
import app.tripdetail.TripDetailViewModel
import app.ui.binding.FragmentTripDetailBinding
import app.ui.binding.SingleButtonHolder
import app.ui.setOnClickSafe
import app.ui.setValueOnMainThread
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.enums.LoadingState
import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.utils.Status
import co.weldadex.mmdriver.databinding.InaccurateLocationDialogBinding
import co.weldadex.mmdriver.databinding.TripArriveDialogBinding
import co.weldadex.mmdriver.features.main.MainActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.text.SimpleDateFormat
import java.util.Locale

class TripDetailFragment : BaseFragment() {
    /**
     * Returned as the screen name and used as the log tag for location fixes.
     */
    private val tag = "TripDetailFragment"

    companion object {
        const val DEFAULT_ZERO = 0
    }

    /**
     * Read in onViewCreated, which takes the trip, the departing flag and the reload flag from it.
     */
    internal val navArgs by navArgs<TripDetailFragmentArgs>()
    /**
     * Non-null only from onCreateView until onDestroyView. Observer callbacks that may run late
     * use safe calls, while the view setup methods use !! and expect a live view.
     */
    internal var binding: FragmentTripDetailBinding? = null

    /**
     * Assigned in onAttach. Both view model delegates below read it on first access, so touching
     * either view model before onAttach throws an uninitialized-property error.
     */
    private lateinit var mViewModelFactory: ViewModelProvider.Factory
    /**
     * First set from the navigation arguments, then replaced by every successful reload in
     * loadShipments. Observers read it when they fire, so they see the latest status.
     */
    internal lateinit var mTrip: Trip
    internal val tripViewModel: TripDetailViewModel by viewModels { mViewModelFactory }
    /**
     * Scoped to the activity, so other fragments in the same activity, including the scans dialog
     * opened by showShipmentScan, read and write the same scan lists.
     */
    internal val shipmentViewModel by activityViewModels<ShipmentScanViewModel> { mViewModelFactory }

    private lateinit var sessionManager: SessionState
    /**
     * Supplies the time zone for all four date formats and the driver id used to decide
     * isMainDriver.
     */
    internal lateinit var appConfig: AppPreferences
    internal lateinit var preferenceStore: TripTracker
    /**
     * Recreated on every bindTripDetails call and then set as the driver list's adapter.
     */
    private lateinit var driverAdapter: DriverNameAdapter

    /**
     * Twenty-four-hour time followed by weekday, day and short month. Its time zone, like that of
     * the three formats below, is reassigned from appConfig at the start of bindTripDetails.
     */
    private val dateTimeFormat = SimpleDateFormat("HH:mm, EE dd MMM", Locale.getDefault())
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val dayMonthFormat = SimpleDateFormat("EE dd MMM", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

    /**
     * The last non-mock fix sent to the distance check. sendTripLocation returns without doing
     * anything while this is null.
     */
    private var lastLocation: Location? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast requires the application to be MmDriverApp; otherwise onAttach throws a
        // ClassCastException.
        val appComponent = (activity?.application as MmDriverApp).appComponent
        mViewModelFactory = appComponent.multibindingMap.get()
        appConfig = appComponent.appConfigProvider.get()

        sessionManager = appComponent.networkStateProvider.get()
        preferenceStore = appComponent.trackerProvider.get()
    }

    /**
     * Created only for transit trips at the end of bindTripDetails. While it is null, the
     * removeLocationUpdates calls through ?. do nothing.
     */
    internal var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Asks for high-accuracy fixes every 10 seconds (10 * 1000 ms) and accepts them as often as
     * every 5 seconds.
     */
    internal val locationRequest: LocationRequest = LocationRequest().apply {
        interval = 10 * 1000L
        fastestInterval = 5 * 1000L
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }
    /**
     * While true, results still dismiss the loading dialog and stop updates, but no mock check or
     * distance check runs.
     */
    internal var isLocationHandled = false
    /**
     * Handles a single location result and stops updates right away, so each request yields at
     * most one arrival attempt.
     */
    internal val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.let { res ->
                loadingDialog?.dismiss()
                // The fused provider orders batched locations from oldest to newest, so the loop
                // ends on the newest fix. An empty batch leaves it null and nothing more happens.
                val filteredLocs = res.locations
                var latestLocation: Location? = null
                for (l in filteredLocs) {
                    latestLocation = l
                    Log.d(tag, "FS Loc " + l.latitude + "," + l.longitude + " at " + l.time)
                }

                // Removed before the result is processed, so later fixes cannot start a second
                // distance check.
                fusedLocationClient?.removeLocationUpdates(locationCallback)
                if (!isLocationHandled && latestLocation != null) {
                    // A mock fix is handed to the host activity's dialog and never reaches the
                    // distance check; the cast requires the host to be MainActivity.
                    if (latestLocation.isFromMockProvider) {
                        (requireActivity() as MainActivity).showMockLocationDialog()
                    } else {
                        val toHubId = mTrip.destinationHubId
                        // Stored before the distance request because sendTripLocation reads the
                        // fix from this field, not from a parameter.
                        lastLocation = latestLocation
                        tripViewModel.calculateDistance(toHubId, latestLocation)
                            .observe(viewLifecycleOwner, Observer { resource ->
                                // Within 0.1 km of the hub the arrival is sent. Farther away, the
                                // driver may still confirm it; without a distance only the
                                // message shows.
                                if (resource.status == Status.SUCCESS) {
                                    // A success without a distance sends nothing.
                                    resource.data?.let { sendTripLocation(it) }
                                } else if (resource.status == Status.ERROR) {
                                    val distance = resource.data
                                    if (distance == null) {
                                        Toast.makeText(requireContext(), resource.message, Toast.LENGTH_LONG).show()
                                    } else if (isAdded && activity != null) {
                                        showInaccurateLocationDialog(distance)
                                    }
                                }
                            })
                    }
                }
            }
        }
    }

    private var shipmentsToUnload: List<ShipmentScan>? = null
    private var shipmentsToAdd: List<ShipmentScan>? = null
    private var shipmentsInTrip: List<ShipmentScan>? = null
    private var actionContainer: LinearLayout? = null
    private var isOutbound: Boolean = false
    private var isTripLoaded: Boolean = false
    internal var loadingDialog: AlertDialog? = null
    internal var isMainDriver: Boolean = true

    internal var scanAdapter: SingleButtonHolder? = null

    override fun getScreenName(): String = tag

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated by hand and checked view by view, so a layout missing any listed id fails at
        // creation and the message names the missing resource.
        val rootView = inflater.inflate(R.layout.trip_detail_fragment, container, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        val actualTextGroup = requireChild<Group>(R.id.actualTextGroup)
        // Views fetched without a variable are only checked for presence. The binding keeps none
        // of them, but removing one from the layout still fails here.
        requireChild<AppCompatImageView>(R.id.arrow_iv)
        requireChild<Barrier>(R.id.barrier_hub_names)
        val button = requireChild<Button>(R.id.button)
        val failShipmentTxt = requireChild<TextView>(R.id.fail_shipment_txt)
        requireChild<ImageView>(R.id.imageView5)
        requireChild<ImageView>(R.id.imageView6)
        val listViewDriver = requireChild<RecyclerView>(R.id.listViewDriver)
        val loadingDriverView = requireChild<ShimmerFrameLayout>(R.id.loadingDriverView)
        val safetyCheckCv = requireChild<CardView>(R.id.safety_check_cv)
        val safetyCheckTxt = requireChild<TextView>(R.id.safety_check_txt)
        requireChild<FrameLayout>(R.id.separator)
        requireChild<TextView>(R.id.shimmer_counter_1)
        requireChild<TextView>(R.id.shimmer_counter_2)
        requireChild<ImageView>(R.id.shimmer_img_1)
        requireChild<ImageView>(R.id.shimmer_img_2)
        requireChild<View>(R.id.shimmer_text_1)
        requireChild<View>(R.id.shimmer_text_2)
        val shipmentInTripView = requireChild<LinearLayout>(R.id.shipmentInTripView)
        val shipmentInTripViewLoading = requireChild<ShimmerFrameLayout>(R.id.shipmentInTripViewLoading)
        val shipmentToAddView = requireChild<LinearLayout>(R.id.shipmentToAddView)
        val shipmentToAddViewLoading = requireChild<ShimmerFrameLayout>(R.id.shipmentToAddViewLoading)
        val shipmentToUnloadView = requireChild<LinearLayout>(R.id.shipmentToUnloadView)
        val shipmentTv = requireChild<TextView>(R.id.shipmentTv)
        val swiperefresh = requireChild<SwipeRefreshLayout>(R.id.swiperefresh)
        requireChild<TextView>(R.id.textView10)
        requireChild<TextView>(R.id.textView14)
        requireChild<TextView>(R.id.textView15)
        requireChild<TextView>(R.id.textView17)
        requireChild<TextView>(R.id.textView18)
        requireChild<TextView>(R.id.textView19)
        requireChild<TextView>(R.id.textView20)
        requireChild<TextView>(R.id.textView21)
        val textViewActualArrival = requireChild<TextView>(R.id.textViewActualArrival)
        val textViewActualDeparture = requireChild<TextView>(R.id.textViewActualDeparture)
        val textViewArrivalDate = requireChild<TextView>(R.id.textViewArrivalDate)
        val textViewArrivalPunctuality = requireChild<TextView>(R.id.textViewArrivalPunctuality)
        val textViewArrivalTime = requireChild<TextView>(R.id.textViewArrivalTime)
        requireChild<TextView>(R.id.textViewArrivalTime2)
        val textViewDepartureDate = requireChild<TextView>(R.id.textViewDepartureDate)
        val textViewDeparturePunctuality = requireChild<TextView>(R.id.textViewDeparturePunctuality)
        val textViewDepartureTime = requireChild<TextView>(R.id.textViewDepartureTime)
        requireChild<TextView>(R.id.textViewDepartureTime2)
        val textViewDestinationHub = requireChild<TextView>(R.id.textViewDestinationHub)
        val textViewDuration = requireChild<TextView>(R.id.textViewDuration)
        val textViewInTripCounter = requireChild<TextView>(R.id.textViewInTripCounter)
        val textViewOriginHub = requireChild<TextView>(R.id.textViewOriginHub)
        val textViewToAddCounter = requireChild<TextView>(R.id.textViewToAddCounter)
        val textViewToUnloadCounter = requireChild<TextView>(R.id.textViewToUnloadCounter)
        requireChild<ShimmerFrameLayout>(R.id.tripDataLoading)
        requireChild<ShimmerFrameLayout>(R.id.tripDataLoading1)
        requireChild<ConstraintLayout>(R.id.tripDetailsLayout)
        val tripLoadingGroup = requireChild<Group>(R.id.tripLoadingGroup)
        requireChild<AppCompatImageView>(R.id.warning_iv)

        // The views are passed by position, so their order must match the binding constructor's
        // parameters. The cast requires the layout root to be a LinearLayout.
        binding = FragmentTripDetailBinding(
            rootView as LinearLayout,
            actualTextGroup,
            button,
            failShipmentTxt,
            listViewDriver,
            loadingDriverView,
            safetyCheckCv,
            safetyCheckTxt,
            shipmentInTripView,
            shipmentInTripViewLoading,
            shipmentToAddView,
            shipmentToAddViewLoading,
            shipmentToUnloadView,
            shipmentTv,
            swiperefresh,
            textViewActualArrival,
            textViewActualDeparture,
            textViewArrivalDate,
            textViewArrivalPunctuality,
            textViewArrivalTime,
            textViewDepartureDate,
            textViewDeparturePunctuality,
            textViewDepartureTime,
            textViewDestinationHub,
            textViewDuration,
            textViewInTripCounter,
            textViewOriginHub,
            textViewToAddCounter,
            textViewToUnloadCounter,
            tripLoadingGroup
        )

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops location updates first, so the callback cannot ask for viewLifecycleOwner after
        // the view is gone, which would throw.
        fusedLocationClient?.removeLocationUpdates(locationCallback)
        // Cleared so that safe-call observers become no-ops. The methods that use binding!! must
        // not run after this point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding!!

        // Starts as the to-add view; setupActionObservers replaces it with the to-unload view for
        // transit and arrived trips.
        actionContainer = binding.shipmentToAddView

        val arguments = navArgs
        mTrip = arguments.trip
        isOutbound = arguments.isDeparting
        // When true, the trip is fetched again before anything is bound. The same flag also
        // decides whether the loading state may show the refresh spinner.
        isTripLoaded = arguments.forceReload

        with(binding) {
            // Pull-to-refresh always reloads with resetUi set to true.
            swiperefresh.setOnRefreshListener { loadShipments(mTrip.id, true) }

            // Set before any observer is registered, so the view model knows the direction from
            // its first emission.
            tripViewModel.isPendingTrip = isOutbound
            // The safety check card follows the status response; before one arrives it stays as laid out.
            tripViewModel.safetyCheckStatus.observe(viewLifecycleOwner, Observer { response ->
                response?.let {
                    if (mTrip.status == TripStatus.PENDING) {
                        if (it.approval) {
                            safetyCheckCv.visibility = View.GONE
                        } else {
                            safetyCheckTxt.text = getString(R.string.complete_predeparture_check)
                            safetyCheckCv.visibility = View.VISIBLE
                            safetyCheckCv.setOnClickSafe(TripInfoClickListener(this@TripDetailFragment))
                        }
                    } else {
                        // For any other status, the card is hidden once a final odometer is
                        // recorded or when not approved.
                        if (it.finalOdometer != null || !it.approval) {
                            safetyCheckCv.visibility = View.GONE
                            scanAdapter?.button?.visibility = View.GONE
                        } else {
                            safetyCheckTxt.text = getString(R.string.record_final_odometer)
                            safetyCheckCv.visibility = View.VISIBLE
                            safetyCheckCv.setOnClickSafe(TripActionClickListener(this@TripDetailFragment))
                        }
                    }
                }
            })

            // An observer that does nothing still keeps this LiveData active for the view's
            // lifetime.
            tripViewModel.nextTripAnalytics.observe(viewLifecycleOwner, Observer { })

            val navController = findNavController()
            val appBarConfiguration = (activity as MainActivity).appBarConfiguration
            // The toolbar must exist in this view, and the host must be MainActivity for the app
            // bar configuration.
            view.findViewById<Toolbar>(R.id.dashboard_toolbar)!!
                .setupWithNavController(navController, appBarConfiguration)

            // Example: opening with forceReload true loads the trip and binds it inside
            // loadShipments; with false, the trip from the arguments is bound at once.
            if (isTripLoaded) loadShipments(mTrip.id, false)
            else bindTripDetails()
        }
    }

    /**
     * Called directly after a successful distance check, or from the inaccurate-location dialog
     * when the driver confirms. Either way it sends the stored fix together with the measured
     * distance.
     */
    private fun sendTripLocation(distance: Double) {
        val currentLoc = lastLocation ?: return
        tripViewModel.onDepartureTrip(mTrip.id, mTrip.destinationHubId, currentLoc, distance)
            .observe(viewLifecycleOwner, Observer { resource ->
                // The arrived trip opens the arrive dialog and the trip is reloaded; a failure
                // shows its message.
                if (resource.status == Status.SUCCESS) {
                    // The response data is cast to a nullable Trip. A null trip opens no dialog,
                    // and loadShipments then ignores the null id.
                    val trip = resource.data as Trip?
                    if (trip != null) showArriveDialog(trip)
                    loadShipments(trip?.id, true)
                } else if (resource.status == Status.ERROR) {
                    Toast.makeText(requireContext(), resource.message, Toast.LENGTH_LONG).show()
                }
            })
    }

    private fun showInaccurateLocationDialog(distance: Double) {
        // The dialog cannot be cancelled by back or outside taps, so only its cancel, close and
        // confirm controls dismiss it; only confirm sends the arrival.
        val dialogBinding = InaccurateLocationDialogBinding.inflate(layoutInflater)
        val dialog = MaterialAlertDialogBuilder(requireContext()).setView(dialogBinding.root)
            .setCancelable(false).create()
        dialogBinding.btnCancelArrival.setOnClickListener { dialog.dismiss() }
        dialogBinding.btnConfirmArrival.setOnClickListener {
            dialog.dismiss()
            sendTripLocation(distance)
        }
        dialogBinding.ivCloseInaccurateDialog.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun showArriveDialog(trip: Trip) {
        val dialogBinding = TripArriveDialogBinding.inflate(layoutInflater)
        // Looked up from the dialog root with !!, so the arrive layout must contain odometer_btn.
        val odometerButton = dialogBinding.root.findViewById<Button>(R.id.odometer_btn)!!
        // Kept so the safety check card can hide the dialog's odometer button.
        scanAdapter = SingleButtonHolder(dialogBinding.root, dialogBinding.ivCloseTripDepart, odometerButton,
            dialogBinding.textViewActualArrivalDate, dialogBinding.textViewActualArrivalTime,
            dialogBinding.textViewArrivedMessage, dialogBinding.textViewExpectedArrivalTime, dialogBinding.textViewPunctuality)
        val tripDialog = MaterialAlertDialogBuilder(requireContext()).setView(dialogBinding.root).create()
        // Unlike the inaccurate-location dialog, this one can be cancelled by back or outside
        // taps.
        tripDialog.setCancelable(true)
        dialogBinding.textViewArrivedMessage.text = getString(R.string.trip_x_has_reached_destination_hub, trip.id)
        // The close icon is hidden, so apart from cancelling, the dialog closes through the
        // odometer button's listener.
        dialogBinding.ivCloseTripDepart.visibility = View.GONE
        odometerButton.setOnClickSafe(DialogDismissListener(tripDialog, this))
        // Arrival date, time and punctuality are filled only when the trip has an actual end time.
        trip.actualEndTime?.let { actualEndTime ->
            dialogBinding.textViewActualArrivalDate.text = dayMonthFormat.format(actualEndTime)
            dialogBinding.textViewActualArrivalTime.text = timeFormat.format(actualEndTime)
            // Punctuality compares the expected arrival time with the actual end time.
            val punctuality = PunctualityCalculator.calculatePunctuality(trip.expectedArrivalTime, actualEndTime)
            dialogBinding.textViewPunctuality.text = getString(punctuality.textId)
            dialogBinding.textViewPunctuality.setTextColor(ContextCompat.getColor(requireContext(), punctuality.textColorId))
        }
        // The expected arrival is shown even when the trip has no actual end time yet.
        dialogBinding.textViewExpectedArrivalTime.text = dateTimeFormat.format(trip.expectedArrivalTime)
        tripDialog.show()
    }

    /**
     * Does nothing for a null id. Each call observes a new LiveData from getTripDetail, with
     * resetUi passed through unchanged.
     */
    private fun loadShipments(tripId: Long?, resetUi: Boolean) {
        if (tripId != null) {
            tripViewModel.getTripDetail(tripId, resetUi).observe(viewLifecycleOwner, Observer { state ->
                when (state.status) {
                    Status.SUCCESS -> {
                        binding?.swiperefresh?.isRefreshing = false
                        // The loaded trip is published to the scan view model before rebinding, so
                        // add and remove scans use its current status.
                        state.data?.let {
                            // The trip is replaced before bindTripDetails so that binding, the
                            // status branches and later observers all use the loaded data.
                            mTrip = it
                            shipmentViewModel.tripLiveData.setValueOnMainThread(it)
                            bindTripDetails()
                        }
                    }
                    Status.ERROR -> {
                        binding?.swiperefresh?.isRefreshing = false
                        Toast.makeText(requireContext(), getString(R.string.failed_to_get_trip_details), Toast.LENGTH_LONG).show()
                        // On failure the toast is followed by hiding the shipment sections and
                        // showing the failure text.
                        showErrorState()
                    }
                    // LOADING shows the spinner, while SUCCESS and ERROR clear it.
                    Status.LOADING -> {
                        binding?.swiperefresh?.isRefreshing = true
                    }
                }
            })
        }
    }

    /**
     * Hides the three shipment sections and both loaders and shows the failure text. The shipment
     * title and the main button are left as they were.
     */
    private fun showErrorState() {
        with(binding!!) {
            shipmentToAddViewLoading.visibility = View.GONE
            shipmentInTripViewLoading.visibility = View.GONE
            shipmentToUnloadView.visibility = View.GONE
            shipmentToAddView.visibility = View.GONE
            shipmentInTripView.visibility = View.GONE
            failShipmentTxt.visibility = View.VISIBLE
        }
    }

    /**
     * Used only for transit and arrived trips. It mirrors the view model's missing scans into the
     * shared list, shows their count and opens the scans dialog from the to-unload view.
     */
    private fun setupActionObservers() {
        tripViewModel.missingScans.observe(viewLifecycleOwner, Observer { missingScans ->
            shipmentViewModel.unloadedScans.setValueOnMainThread(missingScans)
            binding?.apply {
                if (missingScans.isNullOrEmpty()) {
                    textViewToUnloadCounter.visibility = View.GONE
                } else {
                    textViewToUnloadCounter.visibility = View.VISIBLE
                    // Example: three missing scans show "3", while null or an empty list hides the
                    // counter.
                    textViewToUnloadCounter.text = missingScans.size.toString()
                }
            }
        })

        // This observer only ever shows the to-unload view. The removedScans observer in
        // bindTripDetails is what hides it again.
        shipmentViewModel.unloadedScans.observe(viewLifecycleOwner, Observer { unloaded ->
            if (!unloaded.isNullOrEmpty()) {
                binding?.shipmentToUnloadView?.visibility = View.VISIBLE
            }
        })
        actionContainer = binding!!.shipmentToUnloadView
        // Opens the scans dialog with position 1; the in-trip and to-add views open it with
        // position 0.
        binding!!.shipmentToUnloadView.setOnClickListener { showShipmentScan(1) }
    }

    /**
     * While loading, the actual-time group and the driver list become INVISIBLE, so they keep
     * their space and the layout does not shift. The loaders use GONE when they are hidden.
     */
    private fun setLoadingVisible(isVisible: Boolean) {
        with(binding!!) {
            if (isVisible) {
                tripLoadingGroup.visibility = View.VISIBLE
                actualTextGroup.visibility = View.INVISIBLE
                listViewDriver.visibility = View.INVISIBLE
                loadingDriverView.visibility = View.VISIBLE
            } else {
                tripLoadingGroup.visibility = View.GONE
                actualTextGroup.visibility = View.VISIBLE
                listViewDriver.visibility = View.VISIBLE
                loadingDriverView.visibility = View.GONE
            }
        }
    }

    /**
     * The trip status is read at click time, so a reload before the tap changes what the dialog
     * receives under TRIP_STATUS.
     */
    private fun showShipmentScan(position: Int) {
        val tripStatus = mTrip.status
        ShipmentScansFragment().apply {
            val bundle = Bundle().apply {
                putInt("POSITION", position)
                putSerializable("TRIP_STATUS", tripStatus)
            }
            arguments = bundle
            // Shown through the parent fragment manager with a fixed tag.
            show(this@TripDetailFragment.parentFragmentManager, "ShipmentScanFragment")
        }
    }

    private fun bindTripDetails() {
        // tripLiveData is set directly, so this must run on the main thread. The lists below are
        // cleared so that counters start empty until the view model's lists arrive.
        shipmentViewModel.tripLiveData.value = mTrip
        shipmentViewModel.pendingScans.setValueOnMainThread(emptyList())
        shipmentViewModel.scannedShipments.setValueOnMainThread(emptyList())
        shipmentViewModel.unloadedScans.setValueOnMainThread(emptyList())
        shipmentViewModel.loadedScans.setValueOnMainThread(emptyList())
        shipmentViewModel.combinedScans.setValueOnMainThread(emptyList())
        // Removed and arrived scans are cleared only when the trip is not departing.
        if (!isOutbound) {
            shipmentViewModel.removedScans.setValueOnMainThread(emptyList())
            shipmentViewModel.arrivedScans.setValueOnMainThread(emptyList())
        }

        // Time zones are set before any formatting, so every displayed time uses the app's
        // configured zone, not the device's.
        dateFormat.timeZone = appConfig.getTimeZone()
        dayMonthFormat.timeZone = appConfig.getTimeZone()
        timeFormat.timeZone = appConfig.getTimeZone()
        dateTimeFormat.timeZone = appConfig.getTimeZone()

        val binding = binding!!

        with(binding) {
            // Trip info
            textViewOriginHub.text = mTrip.originHubName
            textViewDestinationHub.text = mTrip.destinationHubName
            textViewDepartureTime.text = timeFormat.format(mTrip.expectedDepartureTime)
            textViewDepartureDate.text = dateFormat.format(mTrip.expectedDepartureTime)
            // Falls back to the not-departed text when there is no actual start time.
            textViewActualDeparture.text =
                mTrip.actualStartTime?.let { dateTimeFormat.format(it) } ?: getString(R.string.not_departed)

            // departure punctuality
            mTrip.actualStartTime?.let { actualDepartureTime ->
                val departurePunctuality = PunctualityCalculator.calculatePunctuality(mTrip.expectedDepartureTime, actualDepartureTime)
                binding.textViewDeparturePunctuality.setTextColor(ContextCompat.getColor(requireContext(), departurePunctuality.textColorId))
                binding.textViewDeparturePunctuality.text = getString(departurePunctuality.textId)
            }

            // arrival times
            textViewArrivalTime.text = timeFormat.format(mTrip.expectedArrivalTime)
            textViewArrivalDate.text = dateFormat.format(mTrip.expectedArrivalTime)
            textViewActualArrival.text =
                mTrip.actualEndTime?.let { dateTimeFormat.format(it) } ?: getString(R.string.not_arrived)

            // arrival punctuality
            mTrip.actualEndTime?.let { actualArrivalTime ->
                val arrivalPunctuality = PunctualityCalculator.calculatePunctuality(mTrip.expectedArrivalTime, actualArrivalTime)
                binding.textViewArrivalPunctuality.setTextColor(ContextCompat.getColor(requireContext(), arrivalPunctuality.textColorId))
                binding.textViewArrivalPunctuality.text = getString(arrivalPunctuality.textId)
            }

            // trip duration
            val durationInMillis = mTrip.expectedArrivalTime.time - mTrip.expectedDepartureTime.time
            // Example: departure 08:00 and arrival 10:30 the next day give 95400 s, so 1 day and a
            // remainder of 9000 s, which is 2 h 30 m, shown as "1d 2h 30m". A 45-minute trip gives
            // 2700 s and is shown as "45m".
            val durationInSeconds = durationInMillis / 1000
            val durationInDays = durationInSeconds / (60 * 60 * 24)
            val formattedDuration = when {
                durationInDays > 0 -> {
                    val hours = (durationInSeconds % (60 * 60 * 24)) / 3600
                    val minutes = ((durationInSeconds % (60 * 60 * 24)) % 3600) / 60
                    String.format("%dd %dh %dm", durationInDays, hours, minutes)
                }
                (durationInSeconds % (60 * 60 * 24)) / 3600 > 0 -> {
                    val hours = (durationInSeconds % (60 * 60 * 24)) / 3600
                    val minutes = ((durationInSeconds % (60 * 60 * 24)) % 3600) / 60
                    String.format("%dh %dm", hours, minutes)
                }
                else -> {
                    val minutes = ((durationInSeconds % (60 * 60 * 24)) % 3600) / 60
                    String.format("%dm", minutes)
                }
            }
            textViewDuration.text = formattedDuration

            when (mTrip.status) {
                TripStatus.PENDING -> {
                    // A trip that is not departing starts outbound loading; a departing one gets
                    // the depart action.
                    if (!isOutbound) {
                        button.text = getString(R.string.start_shipment_outbound)
                        button.setOnClickSafe(StartShipmentClickListener(this@TripDetailFragment))
                    } else {
                        button.text = getString(R.string.depart)
                        button.setOnClickSafe(PriviRioClickListener(this@TripDetailFragment))
                    }

                    // This observer and the shipmentScans observer further down both set the
                    // in-trip counter, so whichever emits last decides the number shown.
                    tripViewModel.searchShipments.observe(viewLifecycleOwner, Observer { searchedScans ->
                        shipmentViewModel.scannedShipments.setValueOnMainThread(searchedScans)
                        if (searchedScans.isNullOrEmpty()) {
                            textViewInTripCounter.visibility = View.GONE
                        } else {
                            textViewInTripCounter.visibility = View.VISIBLE
                            textViewInTripCounter.text = searchedScans.size.toString()
                        }
                    })

                    shipmentViewModel.scannedCountLive.observe(viewLifecycleOwner, Observer { })

                    shipmentToAddView.setOnClickListener { showShipmentScan(0) }
                }

                TripStatus.TRANSIT -> {
                    // A transit trip must have an actual start time; a null one throws here.
                    textViewActualDeparture.text = dateTimeFormat.format(mTrip.actualStartTime!!)
                    button.text = getString(R.string.arrive)
                    setupActionObservers()
                    // The arrive button goes through the location permission listener, and the
                    // location callback above then handles the resulting fix.
                    button.setOnClickSafe(LocationPermissionClickListener(this@TripDetailFragment))
                }

                TripStatus.ARRIVED -> {
                    button.text = getString(R.string.start_shipment_inbound)
                    setupActionObservers()
                    button.setOnClickSafe(ShipmentScanNavigationListener(this@TripDetailFragment))
                }

                else -> {
                    shipmentTv.visibility = View.GONE
                    shipmentToAddView.visibility = View.GONE
                    shipmentToUnloadView.visibility = View.GONE
                    shipmentInTripView.visibility = View.GONE
                    button.visibility = View.INVISIBLE
                    button.setOnClickListener(null)
                }
            }

            // Non-completed trips follow the loading, departing and enable flags; completed trips
            // only hide the sections and loaders.
            if (mTrip.status != TripStatus.COMPLETED) {
                tripViewModel.loadingState.observe(viewLifecycleOwner, Observer { loading ->
                    swiperefresh.isRefreshing = loading == LoadingState.LOADING && isTripLoaded
                })

                tripViewModel.isDeparting.observe(viewLifecycleOwner, Observer { departing ->
                    setLoadingVisible(departing)
                })

                tripViewModel.isDepartEnabled.observe(viewLifecycleOwner, Observer {
                    // A null emission leaves the button's enabled state unchanged.
                    it?.let { enabled: Boolean -> button.isEnabled = enabled }
                })
            } else {
                shipmentToAddView.visibility = View.GONE
                shipmentToUnloadView.visibility = View.GONE
                shipmentInTripView.visibility = View.GONE
                shipmentToAddViewLoading.visibility = View.GONE
                shipmentInTripViewLoading.visibility = View.GONE
            }

            // Driver info
            val mutableDrivers = mutableListOf<String>()
            driverAdapter = DriverNameAdapter()
            mTrip.drivers?.forEach {
                if (it.primary) {
                    isMainDriver = it.driverId == appConfig.getDriverId()
                    mutableDrivers.add("${it.driverName} (Main Driver)")
                } else {
                    // A secondary driver with a null name shows an empty entry.
                    mutableDrivers.add(it.driverName.orEmpty())
                }
            }
            driverAdapter.names = mutableDrivers
            driverAdapter.notifyDataSetChanged()

            loadingDriverView.visibility = View.GONE
            // The driver names are laid out in a two-column grid.
            val layoutManager = GridLayoutManager(
                /* context = */ context,
                /* spanCount = */ 2
            )

            listViewDriver.apply {
                setLayoutManager(layoutManager)
                adapter = driverAdapter
            }
        }

        // Observe trip shipments lists and update UI
        // The trip's lists are handed on to the shared scan view model, which the shipment lists
        // dialog and the scan screens read.
        tripViewModel.shipmentScans.observe(viewLifecycleOwner, Observer { scans ->
            shipmentViewModel.loadedScans.setValueOnMainThread(scans)
            binding.shipmentInTripViewLoading.visibility = View.GONE
            if (scans.isNullOrEmpty()) {
                binding.textViewInTripCounter.visibility = View.GONE
            } else {
                binding.textViewInTripCounter.visibility = View.VISIBLE
                binding.textViewInTripCounter.text = scans.size.toString()
            }
        })

        // Inbound scans at the hub are copied into the shared arrived list before their count is
        // shown. The to-add view is hidden when there are none.
        tripViewModel.hubInboundScans.observe(viewLifecycleOwner, Observer { scans ->
            shipmentViewModel.arrivedScans.setValueOnMainThread(scans)
            if (scans.isNullOrEmpty()) {
                binding.shipmentToAddView.visibility = View.GONE
                binding.textViewToAddCounter.visibility = View.GONE
            } else {
                binding.shipmentToAddView.visibility = View.VISIBLE
                binding.textViewToAddCounter.visibility = View.VISIBLE
                binding.textViewToAddCounter.text = scans.size.toString()
            }
        })

        tripViewModel.stayOverScans.observe(viewLifecycleOwner, Observer { scans ->
            if (scans.isNullOrEmpty()) {
                binding.shipmentToAddView.visibility = View.GONE
                binding.textViewToAddCounter.visibility = View.GONE
            } else {
                binding.shipmentToAddView.visibility = View.VISIBLE
                binding.textViewToAddCounter.visibility = View.VISIBLE
                binding.textViewToAddCounter.text = scans.size.toString()
            }
        })

        // Skipped for completed trips, whose shipment sections stay hidden.
        shipmentViewModel.combinedScans.observe(viewLifecycleOwner, Observer { scans ->
            if (mTrip.status != TripStatus.COMPLETED) {
                if (scans.isNullOrEmpty()) {
                    binding.shipmentToAddViewLoading.visibility = View.GONE
                    binding.shipmentToAddView.visibility = View.GONE
                } else {
                    binding.shipmentToAddViewLoading.visibility = View.GONE
                    binding.shipmentToAddView.visibility = View.VISIBLE
                    binding.textViewToAddCounter.visibility = View.VISIBLE
                    binding.textViewToAddCounter.text = scans.size.toString()
                }
            }
        })

        // Opens the scans dialog at position 0, the same position the to-add view uses for pending
        // trips.
        binding.shipmentInTripView.setOnClickListener { showShipmentScan(0) }

        shipmentViewModel.loadedScans.observe(viewLifecycleOwner, Observer { scans ->
            if (scans.isNullOrEmpty()) {
                binding.shipmentToAddView.visibility = View.GONE
                binding.textViewToAddCounter.visibility = View.GONE
            } else {
                binding.shipmentToAddViewLoading.visibility = View.GONE
                binding.shipmentToAddView.visibility = View.VISIBLE
                binding.textViewToAddCounter.visibility = View.VISIBLE
                binding.textViewToAddCounter.text = scans.size.toString()
            }
        })

        // Pending trips never observe removed scans, so their to-unload view is driven only by
        // other observers.
        if (mTrip.status != TripStatus.PENDING) {
            shipmentViewModel.removedScans.observe(viewLifecycleOwner, Observer { scans ->
                if (scans.isNullOrEmpty()) {
                    binding.shipmentToUnloadView.visibility = View.GONE
                    binding.textViewToUnloadCounter.visibility = View.GONE
                } else {
                    binding.shipmentToUnloadView.visibility = View.VISIBLE
                    binding.textViewToUnloadCounter.visibility = View.VISIBLE
                    binding.textViewToUnloadCounter.text = scans.size.toString()
                }
            })
        }

        shipmentViewModel.pendingScans.observe(viewLifecycleOwner, Observer { scans ->
            if (scans.isNullOrEmpty()) {
                binding.shipmentToAddView.visibility = View.GONE
                binding.textViewToAddCounter.visibility = View.GONE
            } else {
                binding.shipmentToAddViewLoading.visibility = View.GONE
                binding.shipmentToAddView.visibility = View.GONE
                binding.textViewToAddCounter.visibility = View.GONE
            }
        })

        // The location client exists only for transit trips, the only status whose button leads to
        // an arrival.
        if (mTrip.status == TripStatus.TRANSIT) {
            val manager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        }
    }

    /**
     * Does nothing until a safety check status has arrived. Otherwise it passes that status and a
     * copy of the current trip to the odometer destination.
     */
    internal fun openSafetyCheck() {
        tripViewModel.safetyCheckStatus.value?.let { response ->
            navigate(TripDetailToOdometerAction(response, mTrip.copy()))
        }
    }
}
