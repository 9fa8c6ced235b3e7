/*
 * Takes dangerous-goods shipment or parcel IDs, either from the camera through ZXingScannerView or
 * typed into a text field, with args.dgScanType choosing the mode. Camera results and typed IDs
 * both go through submitScanValue to the activity-scoped DgSignOffViewModel.onScan. The LiveData
 * it returns drives the scan button, the toasts, the beep and the camera resume. The count label
 * and the Complete button follow the view model's shipments or scans list. The view model factory
 * and preferences come from the app component in onAttach, so they are ready before viewModel is
 * first read.
 */
package co.weldadex.mmdriver.features.dgscan

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.enums.DgScanType
import co.weldadex.mmdriver.commons.enums.ScanStatus
import co.weldadex.mmdriver.commons.enums.SoundType
import co.weldadex.mmdriver.databinding.CustomDialogExitScanBinding
import co.weldadex.mmdriver.databinding.CustomDialogSubmitScanConfirmationBinding
import co.weldadex.mmdriver.databinding.DgScanFragmentBinding
import co.weldadex.mmdriver.databinding.FocusModeDialogBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import app.callbacks.ActionDgParcelScanToSummary
import app.callbacks.DgSignOffViewModel
import app.di.AppComponent
import me.dm7.barcodescanner.zxing.ZXingScannerView
import prefs.AppPreferences
import co.weldadex.mmdriver.commons.utils.BeepManager
import app.security.RootDetector
import toast.StatusToast
import app.ui.setOnClickSafe

class DgScanFragment : Fragment(), ZXingScannerView.ResultHandler {

    private val args: DgScanFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so scanned lists outlive this fragment's view; the factory lambda
     * reads mViewModelFactory, which onAttach sets.
     */
    private val viewModel: DgSignOffViewModel by activityViewModels { mViewModelFactory }

    private var binding: DgScanFragmentBinding? = null
    /**
     * Kept so onResume can tell whether the denial dialog is on screen and skip a new permission
     * check while it is.
     */
    private var cameraPermissionDialog: AlertDialog? = null
    /**
     * Holds the last toast shown, success or error, so the next one can cancel it and take its
     * place.
     */
    private var errorToast: StatusToast? = null

    private lateinit var beepManager: BeepManager

    private lateinit var mViewModelFactory: ViewModelProvider.Factory
    lateinit var appConfig: AppPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Casts to AppComponentImpl; any other component type throws here.
        val component = (activity?.application as MmDriverApp).appComponent
            as AppComponent.AppComponentImpl
        mViewModelFactory = component.multibindingMap.get()
        appConfig = component.appConfigProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle and enabled from the start, so back presses go through
        // showRestartConfirmation instead of popping directly.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = showRestartConfirmation()
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = DgScanFragmentBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // On a known device model the camera is never started (see onViewCreated), so it is only
        // stopped on other devices.
        if (!RootDetector.isKnownDeviceModel()) {
            binding!!.scannerView.stopCamera()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only this fragment's request code is handled; an empty grantResults, as from a cancelled
        // request, counts as a denial.
        if (requestCode == SCAN_REQUEST) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                binding!!.scannerView.setResultHandler(this)
                binding!!.scannerView.startCamera()
            } else {
                showCameraPermissionDeniedDialog()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!RootDetector.isKnownDeviceModel()) {
            // With no denial dialog yet the permission is checked; an existing dialog triggers a
            // check only when it is no longer showing, so a request is not repeated over it.
            if (cameraPermissionDialog == null) checkCameraPermission()
            val dialog = cameraPermissionDialog
            if (dialog != null && !dialog.isShowing) checkCameraPermission()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        beepManager = BeepManager(requireActivity())

        val toolbar = view.findViewById<Toolbar>(R.id.dashboard_toolbar)!!
        val parcelType =
            if (args.dgScanType == DgScanType.SHIPMENT)
                getString(R.string.scan_dg_shipments)
            else
                getString(R.string.scan_dg_parcels)
        toolbar.title = parcelType
        toolbar.setNavigationIcon(R.drawable.ic_close)
        toolbar.setNavigationOnClickListener { showRestartConfirmation() }

        if (!RootDetector.isKnownDeviceModel()) {
            // The stored focusMode is applied as the scanner's aspect tolerance, 0.5 or 0.1 once
            // the switch below has set it.
            binding!!.scannerView.setAspectTolerance(appConfig.focusMode)
            // Only these three barcode formats are decoded.
            val formats: List<BarcodeFormat> = listOf(
                com.google.zxing.BarcodeFormat.PDF_417,
                com.google.zxing.BarcodeFormat.QR_CODE,
                com.google.zxing.BarcodeFormat.CODE_39
            )
            binding!!.scannerView.setFormats(formats)

            // The focus mode dialog appears only once, because the flag is written right after it
            // is shown, whether or not the switch is touched.
            if (!appConfig.sharedPref.getBoolean("FOCUS_MODE_TRIGGERED", false)) {
                val focusModeBinding =
                    FocusModeDialogBinding.inflate(layoutInflater)
                val focusModeDialog =
                    AlertDialog.Builder(requireContext())
                        .setView(focusModeBinding.root)
                        .setCancelable(true)
                        .create()

                focusModeBinding.ivLeave2.setOnClickListener { focusModeDialog.dismiss() }
                // Switch on gives 0.5, off gives 0.1; the value is saved and applied to the
                // scanner at once.
                focusModeBinding.switch1.setOnCheckedChangeListener { _, isChecked ->
                    appConfig.focusMode = if (isChecked) 0.5f else 0.1f
                    binding!!.scannerView.setAspectTolerance(appConfig.focusMode)
                }
                focusModeDialog.show()
                appConfig.sharedPref.editor?.putBoolean("FOCUS_MODE_TRIGGERED", true)?.commit()
            }
        } else {
            // Known device models get no camera; the scanner is hidden and the text field takes
            // focus for typed IDs.
            binding!!.scannerView.visibility = View.GONE
            binding!!.noScannerView.visibility = View.VISIBLE
            binding!!.edtParcelValue.requestFocus()
        }

        // In shipment mode the hint and a zero-count shipment label are set before the list
        // observer below first runs.
        if (args.dgScanType == DgScanType.SHIPMENT) {
            binding!!.edtParcelValue.hint = getString(R.string.scan_shipment_id_placeholder)
            binding!!.leftItemTxt.text = getString(R.string.x_shipments_scanned, DEFAULT_COUNT)
        }

        binding!!.btnScan.setOnClickSafe {
            // Input is trimmed and a blank value is ignored.
            val trackingId = binding!!.edtParcelValue.text.toString().trim()
            if (trackingId.isNotEmpty()) submitScanValue(trackingId)
        }

        binding!!.btnComplete.setOnClickSafe {
            // Only shipment mode asks for confirmation before showing the summary. Parcel mode
            // goes straight to the summary. Both pass the scan type on.
            if (args.dgScanType == DgScanType.SHIPMENT) {
                val dialogBinding =
                    CustomDialogSubmitScanConfirmationBinding.inflate(layoutInflater)
                val alertDialog = AlertDialog.Builder(requireContext())
                    .setView(dialogBinding.root)
                    .setCancelable(true)
                    .create()

                dialogBinding.apply {
                    dialogTitleText.text =
                        getString(R.string.submit_dg_shipment_confirmation_dialog_title)
                    dialogBodyText.text = getString(R.string.submit_dg_shipment_confirmation_dialog_body)
                    dismissButton.setOnClickListener { alertDialog.dismiss() }
                    btnCancel.setOnClickListener { alertDialog.dismiss() }
                    btnSubmit.setOnClickListener {
                        alertDialog.dismiss()

                        findNavController().navigate(
                            ActionDgParcelScanToSummary(args.dgScanType)
                        )
                    }
                }

                alertDialog.show()
            } else {
                findNavController().navigate(
                    ActionDgParcelScanToSummary(args.dgScanType)
                )
            }
        }

        // Only the list for the current mode is observed; each change refreshes the count label
        // and the Complete button.
        if (args.dgScanType == DgScanType.SHIPMENT) {
            viewModel.shipments.observe(viewLifecycleOwner) {
                updateScanCount(it.size)
            }
        } else {
            viewModel.scans.observe(viewLifecycleOwner) {
                updateScanCount(it.size)
            }
        }
    }

    /**
     * Called by the scanner for each decode. The binding check drops results arriving after the
     * view is gone, and an empty text resumes the preview without submitting.
     */
    override fun handleResult(rawResult: Result?) {
        Log.v("SCAN", rawResult?.barcodeFormat.toString())
        if (binding?.root == null) return
        val scanValue = rawResult?.text
        if (scanValue.isNullOrEmpty()) {
            scheduleResume()
            return
        }
        submitScanValue(scanValue)
    }

    // // // // // // // // // // Private functions // // // // // // // // // //

    private fun updateScanCount(count: Int) {
        // E.g. a count of 3 is formatted into the shipments or parcels string, depending on mode.
        val str = if (args.dgScanType == DgScanType.SHIPMENT) {
            getString(R.string.x_shipments_scanned, count)
        } else {
            getString(R.string.x_parcels_scanned, count)
        }
        binding!!.leftItemTxt.text = str
        // Complete stays disabled until at least one item has been scanned.
        binding!!.btnComplete.isEnabled = count > 0
    }

    private fun showRestartConfirmation() {
        // Shipment mode clears the lists and pops back without asking. Parcel mode asks in a
        // dialog that cannot be cancelled; leaving finishes the whole activity, while ivLeave and
        // btnStay only dismiss it.
        if (args.dgScanType == DgScanType.SHIPMENT) {
            viewModel.clearLists()
            findNavController().popBackStack()
        } else {
            val dialogView = CustomDialogExitScanBinding.inflate(layoutInflater)

            val builder = AlertDialog.Builder(requireContext())
            builder.setView(dialogView.root)
            builder.setCancelable(false)
            val dialog = builder.create()

            dialogView.apply {
                textView22.text = getString(R.string.restart_scanning_parcels)
                textView23.text = getString(R.string.youll_delete_all_scanned_parcels)
                ivLeave.setOnClickListener { dialog.dismiss() }
                btnLeave.setOnClickListener {
                    dialog.dismiss()
                    requireActivity().finish()
                }
                btnStay.setOnClickListener { dialog.dismiss() }
            }
            dialog.show()
        }
    }

    private fun scheduleResume() {
        // Resumes the preview 200 ms later; the binding?. makes this do nothing if the view has
        // been destroyed by then.
        Handler().postDelayed({ binding?.scannerView?.resumeCameraPreview(this@DgScanFragment) }, 200)
    }

    private fun submitScanValue(trackingId: String) {
        // The scan button doubles as a busy flag: it is disabled only while a result is loading,
        // so a value arriving then is dropped, whether typed or scanned.
        if (!binding!!.btnScan.isEnabled) return

        // Each scan gets its own LiveData, observed for the view's lifetime, so the observer runs
        // for every value it emits.
        val liveData = viewModel.onScan(trackingId, args.dgScanType)

        liveData.observe(viewLifecycleOwner) { result ->
            // While a result is loading, the scan button is disabled; any other result enables it
            // again for the next scan.
            binding!!.btnScan.isEnabled = result !is ShipmentScanResult.Loading
            val isShipment = args.dgScanType == DgScanType.SHIPMENT
            if (result is ShipmentScanResult.Loading) {
                return@observe
            } else if (result is ShipmentScanResult.Success) {
                // The previous toast is cancelled first so messages replace each other.
                errorToast?.cancel()
                // The input is cleared only on success, so a rejected typed ID stays in the field
                // for editing.
                binding!!.edtParcelValue.text = null
                errorToast = StatusToast.Factory.showStatus(
                    requireContext(),
                    ScanStatus.SUCCESS,
                    getString(if (isShipment) R.string.shipment_id_x_scanned else R.string.parcel_id_x_scanned, trackingId)
                )
                errorToast?.show()
                beepManager.playBeepSound(SoundType.SUCCESS)
                scheduleResume()
            } else {
                // Shipment and parcel scans share the result types but show different messages.
                // Falls back to a generic invalid-shipment or invalid-parcel title otherwise.
                val message = when (result) {
                    is ShipmentScanResult.Duplicate ->
                        getString(if (isShipment) R.string.duplicate_shipment_scan else R.string.duplicate_parcel)
                    is ShipmentScanResult.Completed -> getString(R.string.error_finished_shipment_scan)
                    is ShipmentScanResult.InvalidShipmentId ->
                        getString(if (isShipment) R.string.shipment_id_not_dg else R.string.parcel_id_cannot_be_found)
                    is ShipmentScanResult.NotFound ->
                        getString(R.string.shipment_id_cannot_be_found, result.scanValue, appConfig.getSystemId())
                    is ShipmentScanResult.Error -> result.errorMessage
                    else -> if (isShipment) {
                        getString(R.string.alert_invalid_dg_shipment_title)
                    } else {
                        getString(R.string.alert_invalid_dg_parcel_title)
                    }
                }
                showScanError(message)
            }
        }
    }

    private fun checkCameraPermission() {
        // Without the permission it is requested. The denial dialog's OK button runs this check
        // again.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED) {
            // The result handler is set before the camera starts so the first decode already
            // reaches handleResult.
            binding!!.scannerView.setResultHandler(this@DgScanFragment)
            binding!!.scannerView.startCamera()
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), SCAN_REQUEST)
        }
    }

    private fun showScanError(message: String) {
        // Cancelling first keeps only one status toast on screen.
        errorToast?.cancel()
        errorToast = StatusToast.Factory.showStatus(
            context = requireContext(),
            scanStatus = ScanStatus.ERROR,
            message = message
        )
        errorToast?.show()

        // The error beep plays and the preview resumes, so scanning continues after a rejection.
        beepManager.playBeepSound(SoundType.ERROR)
        scheduleResume()
    }

    private fun showCameraPermissionDeniedDialog() {
        // Nothing is shown while the activity is finishing.
        if (requireActivity().isFinishing) return

        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(R.string.message_camera_permission_not_granted))
        builder.setCancelable(false)
        // The only button reruns the check, which asks for the permission again if it is still
        // missing.
        builder.setPositiveButton(getString(R.string.ok)) { _, _ -> checkCameraPermission() }
        val dialog = builder.create()
        // Stored so onResume can see whether the dialog is still showing.
        cameraPermissionDialog = dialog
        dialog.show()
    }

    // // // // // // // // // // Companion object // // // // // // // // // //

    companion object {
        /**
         * The count shown in the shipment label before any scan.
         */
        private const val DEFAULT_COUNT = 0
        /**
         * Request code matched in onRequestPermissionsResult to pick out the camera request.
         */
        private const val SCAN_REQUEST = 11
    }
}
