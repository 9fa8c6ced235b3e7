/*
 * Runs the screen where a driver removes shipments from a trip by scanning them with the camera or
 * typing their ids. It watches the activity-wide ShipmentScanViewModel for the trip and the
 * pending shipment ids, and copies them into its own ScanRemoveViewModel as the trip, scan
 * parameters and removable shipments. Each scan runs scanV2Coroutine inside a liveData builder. A
 * success bumps the removal counter, drops the shipment from the shared model and reopens
 * scanning. Leaving goes back if shipments are still pending, or otherwise opens trip detail with
 * a cleared trip. onAttach must set the factory before the view model delegates are first read in
 * onViewCreated.
 */
package co.weldadex.mmdriver.features.brarelor

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import base.BaseFragment
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.commons.enums.SoundType
import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.utils.BeepManager
import co.weldadex.mmdriver.databinding.FocusModeDialogBinding
import co.weldadex.mmdriver.databinding.ScanRemoveV2FragmentBinding
import co.weldadex.mmdriver.features.main.MainActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.zxing.BarcodeFormat
import javax.inject.Inject
import me.dm7.barcodescanner.zxing.ZXingScannerView
import navigation.getNavigationResult
import app.brarelor.navigation.ScanRemoveBackPressedCallback
import app.brarelor.navigation.ScanRemoveCancelClick
import app.brarelor.navigation.ScanRemoveConfirmClick
import app.brarelor.navigation.ScanRemoveDoneClick
import scanremove.ScanRemoveEditorActionListener
import app.brarelor.navigation.ScanRemoveSubmitClick
import app.brarelor.navigation.ScanRemoveTextWatcher
import app.brarelor.navigation.ScanRemoveToTripDetailAction
import app.brarelor.navigation.ScanRemoveViewModel
import app.brarelor.navigation.scanV2Coroutine
import app.security.RootDetector
import app.security.TripTracker
import app.tripdetail.ShipmentScanViewModel
import app.ui.invokeSafely
import app.ui.setOnClickSafe

class ScanRemoveV2Fragment : BaseFragment()
{

    /**
     * Scoped to this fragment, so its state, including scannedIds, lives on while the view is torn
     * down and rebuilt.
     */
    internal val scanRemoveViewModel: ScanRemoveViewModel by viewModels {
        mViewModelFactory
    }

    /**
     * Scoped to the activity, so the trip and pending scans are the same objects the other trip
     * screens see.
     */
    private val shipmentScanViewModel: ShipmentScanViewModel by activityViewModels {
        mViewModelFactory
    }

    /**
     * Assigned by hand in onAttach from the app component rather than injected here.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var tracker: TripTracker

    /**
     * Set in onCreateView, and every later callback reads it, so using it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ScanRemoveV2FragmentBinding

    private lateinit var beepManager: BeepManager

    var scanText: String = ""

    private var scanId: String? = null

    /**
     * The trip exactly as last emitted, with no fields cleared; it stays null until the first
     * emission, and completeRemoval does nothing in that case.
     */
    var trip: Trip? = null

    /**
     * Number of removals shown in the left label; onViewCreated replaces the starting value with
     * the view model's scannedIds count.
     */
    private var counter = DEFAULT_COUNT

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val appComponent = (activity?.application as MmDriverApp).appComponent
        mViewModelFactory = appComponent.multibindingMap.get()
        tracker = appComponent.trackerProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ScanRemoveV2FragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        beepManager = BeepManager(requireActivity())

        val navController = findNavController()
        val appBarConfiguration = (activity as MainActivity).appBarConfiguration
        val toolBar = view.findViewById<Toolbar>(R.id.dashboard_toolbar)!!
        NavigationUI.setupWithNavController(toolBar, navController, appBarConfiguration)
        // Both calls come after NavigationUI setup, so they replace its icon and its up action:
        // closing goes through completeRemoval instead of plain navigate-up.
        toolBar.setNavigationIcon(R.drawable.ic_close)
        toolBar.setNavigationOnClickListener { completeRemoval() }

        val backPressedCallback = ScanRemoveBackPressedCallback(this)

        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed and not stacked on each recreation.
        activity?.let {
            it.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        }

        shipmentScanViewModel.tripLiveData.observe(viewLifecycleOwner) { t ->
            trip = t
            // copy that clears the 16th to 18th constructor properties
            val currentTrip = t.copy(
                t.component1(), t.component2(), t.component3(), t.component4(), t.component5(),
                t.component6(), t.component7(), t.component8(), t.component9(), t.component10(),
                t.component11(), t.component12(), t.component13(), t.component14(), t.component15(),
                null, null, null,
                t.component19(), t.component20()
            )
            // The view model gets the copy with fields cleared, while the fragment keeps the
            // original in trip.
            scanRemoveViewModel.trip = currentTrip
            // For example, a PENDING trip scans against its origin hub as SHIPMENT_VAN_INBOUND,
            // and any other status scans against the destination hub as SHIPMENT_HUB_INBOUND.
            scanRemoveViewModel.scanParam = if (currentTrip.status == TripStatus.PENDING) {
                Triple(currentTrip.originHubSystemId, currentTrip.originHubId,
                    ShipmentScanType.SHIPMENT_VAN_INBOUND)
            } else {
                Triple(currentTrip.destinationHubSystemId, currentTrip.destinationHubId,
                    ShipmentScanType.SHIPMENT_HUB_INBOUND)
            }
        }
        shipmentScanViewModel.pendingShipmentIdsLive.observe(viewLifecycleOwner) { ids ->
            // The error shipments still in review are the ones a scan may remove.
            scanRemoveViewModel.shipments = shipmentScanViewModel.pendingScans.value.orEmpty()
                .filter { it.shipmentId in ids }
            // The right label shows how many ids are still pending; for 2 ids, in_review is
            // formatted with 2.
            binding.rightItemTxt.setText(getString(R.string.in_review, ids.size))
        }

        // A shipment id handed back by the screen opened from here is scanned like a typed one.
        getNavigationResult()?.observe(viewLifecycleOwner) { value ->
            if (!value.isNullOrEmpty()) onBarcodeScanned(value)
        }

        // The counter starts from the scans this screen's view model has removed, which outlive
        // the view, so coming back from the lists keeps the count.
        counter = scanRemoveViewModel.scannedIds.size
        // With 3 ids already in scannedIds, the label reads x_removed formatted with 3.
        val messageRecover = getString(R.string.x_removed, counter)
        binding.leftItemTxt.text = messageRecover
        binding.rightItemTxt.isVisible = true

        // The complete and scan buttons both get the same red tint list.
        val sharedElementEnterTransition = ContextCompat.getColorStateList(
            requireContext(),
            R.color.red_button_bg
        )
        ViewCompat.setBackgroundTintList(binding.btnComplete, sharedElementEnterTransition)

        val cancelTransition = ContextCompat.getColorStateList(
            requireContext(),
            R.color.red_button_bg
        )
        ViewCompat.setBackgroundTintList(binding.btnScan, cancelTransition)

        val textWatcher = ScanRemoveTextWatcher(this)
        val listener = binding.edtParcelValue
        listener.addTextChangedListener(textWatcher)

        val actionListener = ScanRemoveEditorActionListener(this)
        binding.edtParcelValue.setOnEditorActionListener(actionListener)

        // When this returns false the camera scanner is set up, and otherwise the camera view is
        // hidden and only the text field is used.
        if (!RootDetector.isKnownDeviceModel()) {
            binding.edtParcelValue.inputType = InputType.TYPE_CLASS_NUMBER
            // The stored focus mode value is what the scanner uses as its aspect tolerance.
            val aspect = getScannerSettings().focusMode
            getScannerView().setAspectTolerance(aspect)

            val barcodeFormats = listOf(
                BarcodeFormat.PDF_417,
                BarcodeFormat.QR_CODE,
                BarcodeFormat.CODE_39
            )
            getScannerView().setFormats(barcodeFormats)

            // The dialog shows once, because the flag is written just after show, whether or not
            // the user touches the switch. If editor is null, nothing is saved and the dialog
            // appears again next time.
            if (!getScannerSettings().sharedPref.getBoolean("FOCUS_MODE_TRIGGERED", false)) {
                val focusModeBinding = FocusModeDialogBinding.inflate(layoutInflater)
                val builder = MaterialAlertDialogBuilder(requireContext())
                    .setView(focusModeBinding.root)
                val dialog = builder.setCancelable(true).create()
                focusModeBinding.ivLeave2.setOnClickListener { dialog.dismiss() }

                focusModeBinding.switch1.setOnCheckedChangeListener { _, isChecked ->
                    // Focus mode loosens the aspect tolerance so that codes are read more easily.
                    val focusMode = if (isChecked) 0.5f else 0.1f
                    // Switch on stores 0.5 and off stores 0.1, and the stored value is read at the
                    // next setup above.
                    getScannerSettings().focusMode = focusMode
                    getScannerView().setAspectTolerance(focusMode)
                }
                dialog.show()
                getScannerSettings().sharedPref.editor?.putBoolean("FOCUS_MODE_TRIGGERED", true)?.commit()
            }
        } else {
            // The manual path hides the camera, shows the placeholder view and focuses the field
            // for typed or keyboard-wedge input.
            binding.scannerView.isVisible = false
            binding.noScannerView.isVisible = true

            binding.edtParcelValue.requestFocus()
        }

        binding.edtParcelValue.hint = getString(R.string.scan_shipment_id_placeholder)

        // Each click handler gets the fragment itself and acts on its public state.
        binding.btnScan.setOnClickSafe(ScanRemoveSubmitClick(this))
        binding.btnComplete.isEnabled = true

        binding.btnComplete.setOnClickSafe(ScanRemoveCancelClick(this))

        binding.btnScan.isEnabled = true
        binding.leftItemTxt.setOnClickSafe(ScanRemoveDoneClick(this))
        binding.rightItemTxt.setOnClickSafe(ScanRemoveConfirmClick(this))

    }

    override fun getScannerView(): ZXingScannerView {
        return binding.scannerView
    }

    /**
     * Readies the screen for the next scan by enabling the button, emptying the field and
     * refocusing it. The camera preview resumes only on the camera path, with this fragment
     * handling the next result.
     */
    override fun resumeScanning() {
        binding.btnScan.isEnabled = true
        binding.edtParcelValue.text.clear()
        binding.edtParcelValue.requestFocus()

        if (!RootDetector.isKnownDeviceModel()) {
            binding.scannerView.resumeCameraPreview(this)
        }
    }

    override fun onBarcodeScanned(text: String) {
        // While a scan is in flight the button is disabled, so any further camera hits or typed
        // submits are dropped instead of queued.
        if (!binding.btnScan.isEnabled) {
            return
        }

        val lifecycleOwner = viewLifecycleOwner
        // A new LiveData is made per scan, and its builder block runs the view model coroutine,
        // which emits results into this scope. Observing with viewLifecycleOwner stops updates
        // once the view is gone.
        liveData<ShipmentScanResult> { scanRemoveViewModel.scanV2Coroutine(text, this) }.observe(lifecycleOwner) { result ->
            when (result) {
                // The scan button stays disabled until this scan is handled.
                is ShipmentScanResult.Loading -> binding.btnScan.isEnabled = false
                is ShipmentScanResult.Success -> {
                    beepManager.playBeepSound(SoundType.SUCCESS)
                    // For example, 3 becomes 4 and the left label is redrawn with 4.
                    counter++
                    binding.leftItemTxt.text = getString(R.string.x_removed, counter)
                    // The shipment is off the trip, so it leaves the shared outbound scans too.
                    shipmentScanViewModel.removeShipmentById(result.scanValue)
                    resumeScanning()
                }
                is ShipmentScanResult.NonErrorShipment -> {
                    beepManager.playBeepSound(SoundType.ERROR)
                    showToast(getString(R.string.not_error_shipment, result.scanValue))
                    resumeScanning()
                }
                is ShipmentScanResult.Error -> {
                    beepManager.playBeepSound(SoundType.ERROR)
                    showToast(result.errorMessage)
                    resumeScanning()
                }
                else -> resumeScanning()
            }
        }
    }

    fun completeRemoval() {
        // Pending ids that were never emitted count as 0, which leads to trip detail.
        val pendingShipmentIdSize = shipmentScanViewModel.pendingShipmentIdsLive.value?.size ?: 0
        if (pendingShipmentIdSize > 0) {
            // Shipments still pending send the driver back to the previous screen instead of trip
            // detail.
            findNavController().popBackStack()
        } else {
            trip?.let {
                // Keeps the first fifteen values and clears the next three
                val clearedTrip = it.copy(
                    it.component1(),
                    it.component2(),
                    it.component3(),
                    it.component4(),
                    it.component5(),
                    it.component6(),
                    it.component7(),
                    it.component8(),
                    it.component9(),
                    it.component10(),
                    it.component11(),
                    it.component12(),
                    it.component13(),
                    it.component14(),
                    it.component15(),
                    null,
                    null,
                    null,
                )
                // Opens trip detail with the cleared trip through invokeSafely.
                invokeSafely(findNavController(), ScanRemoveToTripDetailAction(clearedTrip))
            }
        }
    }

    companion object {
        /**
         * Only the first value of counter, which onViewCreated overwrites.
         */
        const val DEFAULT_COUNT = 0
    }
}
