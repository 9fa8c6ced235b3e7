package co.weldadex.mmdriver.features.shipmentscan

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import app.ui.binding.ExitScanDialogBinding
import app.ui.binding.ParcelListBinding
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.commons.model.response.Trip
import prefs.AppPreferences
import scanner2.ScannerFragment
import app.tripdetail.ShipmentScanViewModel
import app.privirio.ScreenEventHandler

class ShipmentScanFragment: BaseFragment() {
    private lateinit var mViewModelFactory: ViewModelProvider.Factory

    private val viewModel: ShipmentScanViewModel by activityViewModels { mViewModelFactory }

    lateinit var appRepository: AppPreferences

    /**
     * Returns a copy with the three shipment lists set to null, so callers get the trip fields
     * without the lists while the live data value keeps its own. Returns null until the live data
     * holds a trip.
     */
    val trip: Trip?
        get() = viewModel.tripLiveData.value?.copy(
            scannedShipments = null,
            pendingShipments = null,
            failedShipments = null
        )

    var tripStatus: TripStatus? = null

    var scannedShipments: List<co.weldadex.mmdriver.commons.entity.ShipmentScan>? = null

    var pendingShipments: List<co.weldadex.mmdriver.commons.entity.ShipmentScan>? = null

    var failedShipments: List<co.weldadex.mmdriver.commons.entity.ShipmentScan>? = null

    var binding: ParcelListBinding? = null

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
            mViewModelFactory = appComponent.multibindingMap()
            appRepository = appComponent.appConfigProvider()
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
     * Compose the view of the fragment using [ParcelListBinding]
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
                val binding = ParcelListBinding(view as LinearLayout, endButton, fragmentContainer, 4)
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
        viewModel.tripLiveData.observe(viewLifecycleOwner, ScreenEventHandler(4, this, view))
    }

    /**
     * Show confirmation dialog that has a one button to dismiss a dialog which
     * is and image view, and two button to stay and leave it
     */
    fun showConfirmationDialog() {
        // Initialize the views
        val dialogBinding = ExitScanDialogBinding.inflate(layoutInflater)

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
