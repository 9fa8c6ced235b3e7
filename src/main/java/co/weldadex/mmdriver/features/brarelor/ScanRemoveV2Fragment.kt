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
import app.approval.MultiClickListener
import base.BaseFragment
import base.FocusModeCheckedChange
import base.FocusModeDismissClick
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.features.main.MainActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.zxing.BarcodeFormat
import dashboard.DispatchingObserver
import app.ui.binding.FocusModeBinding
import app.ui.binding.ScanFragmentBinding
import javax.inject.Inject
import me.dm7.barcodescanner.zxing.ZXingScannerView
import app.monitoring.ListenerCallback
import navigation.getNavigationResult
import app.brarelor.navigation.ScanRemoveBackPressedCallback
import app.brarelor.navigation.ScanRemoveCancelClick
import app.brarelor.navigation.ScanRemoveConfirmClick
import app.brarelor.navigation.ScanRemoveDoneClick
import scanremove.ScanRemoveEditorActionListener
import scanremove.ScanRemoveObserver
import app.brarelor.navigation.ScanRemoveSubmitClick
import app.brarelor.navigation.ScanRemoveTextWatcher
import app.brarelor.navigation.ScanRemoveToTripDetailAction
import app.brarelor.navigation.ScanRemoveViewModel
import app.brarelor.navigation.ScanV2Coroutine
import app.security.BeepManager
import app.security.RootDetector
import app.security.TripTracker
import app.tripdetail.ShipmentScanViewModel
import ui.invokeSafely
import ui.setOnClickSafe

class ScanRemoveV2Fragment : BaseFragment()
{

    /**
     * Scoped to this fragment, so scan-remove state is discarded when the fragment is destroyed.
     */
    private val scanRemoveViewModel: ScanRemoveViewModel by viewModels {
        mViewModelFactory
    }

    /**
     * Scoped to the activity, so the trip and pending shipment IDs are shared with the other
     * screens in the same activity.
     */
    private val shipmentScanViewModel: ShipmentScanViewModel by activityViewModels {
        mViewModelFactory
    }

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var tracker: TripTracker

    lateinit var binding: ScanFragmentBinding

    private var scanId: String? = null

    private var trip: Trip? = null

    private var counter = DEFAULT_COUNT

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (activity?.application as MmDriverApp).appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ScanFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val beepManager = BeepManager(requireActivity())

        val navController = findNavController()
        // This fragment must be hosted by MainActivity, or this cast throws.
        val appBarConfiguration = (activity as MainActivity).appBarConfiguration
        val toolBar = view.findViewById<Toolbar>(R.id.dashboard_toolbar)
        NavigationUI.setupWithNavController(toolBar, navController, appBarConfiguration)
        toolBar.setNavigationIcon(R.drawable.ic_close)
        val multiClickListener = MultiClickListener(5, this)
        toolBar.setNavigationOnClickListener(multiClickListener)

        val backPressedCallback = ScanRemoveBackPressedCallback(this)

        activity?.let {
            // The callback is tied to the view lifecycle, so it is removed when the view is
            // destroyed and is not registered twice when the view is recreated.
            it.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        }

        shipmentScanViewModel.tripLiveData.observe(viewLifecycleOwner, ListenerCallback(7, this))
        shipmentScanViewModel.pendingShipmentIdsLive.observe(viewLifecycleOwner, DispatchingObserver(13, this))

        getNavigationResult()?.observe(viewLifecycleOwner, ScanRemoveObserver(this, 1))

        // The counter is reset each time the view is created, so the label always starts at "0
        // removed".
        counter = DEFAULT_COUNT
        val messageRecover = getString(R.string.x_removed, counter)
        binding.leftItemTxt.text = messageRecover
        binding.rightItemTxt.isVisible = true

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

        // When this check is true, the camera is hidden and parcel IDs are typed in instead.
        // Otherwise the camera is configured and the field accepts digits only.
        if (!RootDetector.isKnownDeviceModel()) {
            binding.edtParcelValue.inputType = InputType.TYPE_CLASS_NUMBER
            val aspect = getScannerSettings().getAspectTolerance()
            getScannerView().setAspectTolerance(aspect)

            val barcodeFormats = listOf(
                BarcodeFormat.PDF_417,
                BarcodeFormat.QR_CODE,
                BarcodeFormat.CODE_39
            )
            // The decoder only recognises these three formats, so other barcodes are ignored.
            getScannerView().setFormats(barcodeFormats)

            // The focus-mode dialog is shown once. The flag is written right after the dialog is
            // shown, but if the editor is null nothing is written and the dialog appears again
            // next time.
            if (!getScannerSettings().prefs.getBoolean("FOCUS_MODE_TRIGGERED", false)) {
                val focusModeBinding = FocusModeBinding.inflate(layoutInflater)
                val builder = MaterialAlertDialogBuilder(requireContext())
                    .setView(focusModeBinding.root)
                val dialog = builder.setCancelable(true).create()
                focusModeBinding.cancelled.setOnClickListener(
                    FocusModeDismissClick(dialog, 0)
                )

                focusModeBinding.shipmentId.setOnCheckedChangeListener(FocusModeCheckedChange(0, this))
                dialog.show()
                getScannerSettings().prefs.editor?.putBoolean("FOCUS_MODE_TRIGGERED", true)?.commit()
            }
        } else {
            binding.scannerView.isVisible = false
            binding.noScannerView.isVisible = true

            binding.edtParcelValue.requestFocus()
        }

        binding.edtParcelValue.hint = getString(R.string.scan_shipment_id_placeholder)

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
     * The camera preview is resumed only when the camera is in use.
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
        // A disabled scan button means a scan is still being handled, so barcodes read in the
        // meantime are dropped. resumeScanning enables the button again.
        if (!binding.btnScan.isEnabled) {
            return
        }

        val order = ScanV2Coroutine(scanRemoveViewModel, text)
        val lifecycleOwner = viewLifecycleOwner
        val observer = ScanRemoveObserver(this, 0)
        // Each scan starts its own liveData block. It is bound to the view lifecycle, so its
        // result is not delivered after the view is destroyed.
        liveData(block = order).observe(lifecycleOwner, observer)
    }

    fun completeRemoval() {
        // A null list counts as zero pending shipments.
        val pendingShipmentIdSize = shipmentScanViewModel.pendingShipmentIdsLive.value?.size ?: 0
        // If any shipment IDs are still pending, this screen is simply closed. Only when none
        // remain does navigation go on to the trip detail.
        if (pendingShipmentIdSize > 0) {
            findNavController().popBackStack()
        } else {
            // Nothing happens when no trip has been set.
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
                invokeSafely(findNavController(), ScanRemoveToTripDetailAction(clearedTrip))
            }
        }
    }

    companion object {
        const val DEFAULT_COUNT = 0
    }
}
