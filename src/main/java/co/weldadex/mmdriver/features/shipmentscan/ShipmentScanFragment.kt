package co.weldadex.mmdriver.features.shipmentscan

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import api.call.ApiResult
import app.base.BaseFragment
import app.tripdetail.TripDetailViewModel
import app.ui.setValueOnMainThread
import app.ui.setOnClickSafe
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.config.AppConfig
import co.weldadex.mmdriver.databinding.CustomDialogExitScanBinding
import co.weldadex.mmdriver.databinding.ShipmentScanFragmentBinding
import co.weldadex.mmdriver.features.tripdetails.ShipmentTripSharedViewModel
import app.tripdetail.ShipmentScanViewModel
import scanner2.ToolbarBackStackListener
import kotlinx.coroutines.launch
import scanner2.TripEndClickHandler

class ShipmentScanFragment: BaseFragment() {
    private lateinit var mViewModelFactory: ViewModelProvider.Factory

    private val viewModel: ShipmentScanViewModel by activityViewModels { mViewModelFactory }

    // The scan lists of the trip being scanned, which the scanner fills
    private val sharedViewModel: ShipmentTripSharedViewModel by activityViewModels { mViewModelFactory }

    lateinit var appConfig: AppConfig

    /**
     * Returns a copy with the three shipment lists set to null, so callers get the trip fields
     * without the lists while the live data value keeps its own. Returns null until the live data
     * holds a trip.
     */
    val trip: Trip?
        get() = viewModel.tripLiveData.value?.copy(
            tripShipmentScans = null,
            missingTripShipments = null,
            stayOverTripShipments = null
        )

    var tripStatus: TripStatus? = null

    var scannedShipments: List<co.weldadex.mmdriver.commons.entity.ShipmentScan>? = null

    var pendingShipments: List<co.weldadex.mmdriver.commons.entity.ShipmentScan>? = null

    var failedShipments: List<co.weldadex.mmdriver.commons.entity.ShipmentScan>? = null

    var binding: ShipmentScanFragmentBinding? = null

    private var backStackListener: ToolbarBackStackListener? = null

    override fun getScreenName(): String = "ShipmentScanFragment"

    /**
     * Starting point for [ShipmentScanFragment], injecting the needed view model factory
     *
     * @param context
     */
    override fun onAttach(context: Context) {
        // The factory must be assigned here, before anything reads viewModel. The
        // activityViewModels delegate reads mViewModelFactory on first access, and an earlier
        // access would throw UninitializedPropertyAccessException.
        super.onAttach(context)
        (activity?.application as MmDriverApp).appComponent.let { appComponent ->
            mViewModelFactory = appComponent.multibindingMap.get()
            appConfig = appComponent.appConfigStore.get()
        }
    }

    /**
     * Invoke when the fragment is created, adding callback for when the back button
     * is pressed while in this fragment
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is enabled from the start and registered with this fragment as owner. It is
        // active only while this fragment is started, and it consumes every back press in that
        // time.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val fragments =
                    childFragmentManager.fragments

                // When the scanner is the top child, leaving needs confirmation. Otherwise back
                // only pops the child back stack, so this screen is left only through the dialog.
                if (fragments.lastOrNull() is ScannerFragment) {
                    showConfirmationDialog()
                } else {
                    childFragmentManager.popBackStack()
                }
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(this, callback)
    }

    /**
     * Compose the view of the fragment using [ShipmentScanFragmentBinding]
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     *
     * @return inflated view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.shipment_scan_fragment, container, false)
        // Id of the view being looked up, reported when it is missing
        var missingId = R.id.endButton
        // missingId is advanced before each lookup, so the exception names the first required view
        // that is absent.
        val endButton = ViewBindings.findChildViewById<Button>(view, R.id.endButton)
        if (endButton != null) {
            missingId = R.id.fragmentContainer
            val fragmentContainer =
                ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragmentContainer)
            if (fragmentContainer != null) {
                val binding = ShipmentScanFragmentBinding.bind(view as LinearLayout)
                this.binding = binding
                return binding.root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Re-initialize [binding] field to null on performing onDestroyView
     */
    override fun onDestroyView() {
        super.onDestroyView()
        backStackListener?.let { childFragmentManager.removeOnBackStackChangedListener(it) }
        backStackListener = null

        // Clearing the reference keeps the destroyed view hierarchy from being held by the
        // fragment. Until the next onCreateView, binding is null.
        binding = null
    }

    /**
     * Observes the trip of the shared view model and sets up the screen from it
     *
     * @param view
     * @param savedInstanceState
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed and avoids a
        // second observer when the view is recreated.
        viewModel.tripLiveData.observe(viewLifecycleOwner) { updatedTrip ->
            // The scanner records its scans in the shared view model, for the trip it scans for
            // and against the shipments that trip detail lists to unload and to add, and the
            // trip's stay-overs.
            if (sharedViewModel.trip.value?.id != updatedTrip.id) {
                sharedViewModel.reset(updatedTrip)
            }
            sharedViewModel.setTrip(updatedTrip)
            sharedViewModel.setShipmentsToUnload(viewModel.unloadedScans.value.orEmpty())
            sharedViewModel.setShipmentsToAdd(viewModel.scannedShipments.value.orEmpty())
            sharedViewModel.setStayOverShipments(TripDetailViewModel.stayOverShipments(updatedTrip))

            // A trip update drives three things from its status: the toolbar title, the
            // scanner's scan type, and which observers are registered.
            tripStatus = updatedTrip.status
            val toolbar = view.findViewById<Toolbar>(R.id.dashboard_toolbar)!!
            toolbar.title = getString(
                if (tripStatus == TripStatus.PENDING) R.string.shipment_outbound else R.string.shipment_inbound
            )
            backStackListener?.let { childFragmentManager.removeOnBackStackChangedListener(it) }
            backStackListener = ToolbarBackStackListener(this, toolbar).also { childFragmentManager.addOnBackStackChangedListener(it) }
            // A pending trip scans as SHIPMENT_VAN_INBOUND, and any other status as
            // SHIPMENT_HUB_INBOUND. The trip itself is passed as "Trip".
            val scanType = if (tripStatus == TripStatus.PENDING) ShipmentScanType.SHIPMENT_VAN_INBOUND else ShipmentScanType.SHIPMENT_HUB_INBOUND
            if (childFragmentManager.findFragmentByTag("ScannerFragment")?.arguments?.get(ScannerFragment.ARG_KEY_SCAN_TYPE) != scanType) childFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    ScannerFragment::class.java,
                    bundleOf(
                        ScannerFragment.ARG_KEY_SCAN_TYPE to scanType,
                        ScannerFragment.ARG_KEY_TRIP to trip
                    ),
                    "ScannerFragment"
                )
                .addToBackStack("scanning_fragment")
                .commit()
            // A kept scanner changes no back stack, so the new toolbar is set up here.
            else backStackListener?.onBackStackChanged()
            binding!!.endButton.setOnClickSafe(TripEndClickHandler(this))
            // A pending trip registers the outbound observers, including the outbounded scans.
            // Other statuses register only the missing and problematic inbound observers.
            if (tripStatus == TripStatus.PENDING) {
                sharedViewModel.toBeOutboundedShipmentScans.observe(viewLifecycleOwner) { list ->
                    Log.v("Missing outbound shipment", list.size.toString())
                    failedShipments = list
                }
                sharedViewModel.problematicOutboundShipments.observe(viewLifecycleOwner) { list ->
                    Log.v("problematic shipment", list.size.toString())
                    pendingShipments = list
                }
                sharedViewModel.outboundedShipments.observe(viewLifecycleOwner) { list ->
                    Log.v("error shipments", list.size.toString())
                    scannedShipments = list
                }
            } else {
                sharedViewModel.toBeInboundedShipmentScans.observe(viewLifecycleOwner) { list ->
                    Log.v("Missing inbound shipment", list.size.toString())
                    failedShipments = list
                }
                sharedViewModel.problematicInboundShipments.observe(viewLifecycleOwner) { list ->
                    Log.v("problematic shipment", list.size.toString())
                    pendingShipments = list
                }
            }
        }
    }

    /**
     * Hands the trip's scans, as the server holds them after this outbound, to the error review
     * that follows the trip password.
     */
    fun loadPendingScans() {
        val trip = viewModel.tripLiveData.value ?: return
        val tripDetailViewModel = ViewModelProvider(this, mViewModelFactory).get(TripDetailViewModel::class.java)
        tripDetailViewModel.viewModelScope.launch {
            val scans = tripDetailViewModel.tripRepository.getAllTripScans(trip.id)
            if (scans is ApiResult.Success) {
                viewModel.pendingScans.setValueOnMainThread(
                    tripDetailViewModel.buildScanItems(trip.copy(tripShipmentScans = scans.body.data))
                )
            }
        }
    }

    /**
     * Show confirmation dialog that has a one button to dismiss a dialog which
     * is and image view, and two button to stay and leave it
     */
    fun showConfirmationDialog() {
        // Initialize the views
        val dialogBinding = CustomDialogExitScanBinding.inflate(layoutInflater)

        // Set up the dialog
        val builder = AlertDialog.Builder(requireContext())

        // Set up the dialog
        builder.setView(dialogBinding.root)

        // Build the dialog
        builder.setCancelable(false)
        val dialog = builder.create()

        // Set up the listeners
        dialogBinding.ivLeave.setOnClickListener { dialog.dismiss() }
        dialogBinding.btnLeave.setOnClickListener {
            dialog.dismiss()
            // This pops the navigation back stack, not the child back stack, so the whole scan
            // screen is left.
            findNavController().popBackStack()
        }
        dialogBinding.btnStay.setOnClickListener { dialog.dismiss() }

        // Show the dialog
        dialog.show()
    }
}
