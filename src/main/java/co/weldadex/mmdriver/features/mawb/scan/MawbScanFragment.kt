/*
 * Runs a scan screen for MAWB shipments: barcodes from the camera and text typed into the field
 * both go through submitScan, which sends them to the view model and reacts to the LiveData it
 * returns. onAttach must run first, because it supplies the factory that the graph-scoped view
 * models are built with and the preferences that onViewCreated reads. When
 * RootDetector.isReleaseBuild() is false, the camera is set up, started once the CAMERA permission
 * is held, and stopped on pause. When it is true, the scanner view is hidden and only manual entry
 * is shown. Successful scans are prepended to the shared scans list, and its observer keeps the
 * count label and the complete button current.
 */
package co.weldadex.mmdriver.features.mawb.scan

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.ui.setupWithNavController
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.enums.ScanStatus
import co.weldadex.mmdriver.commons.enums.SoundType
import co.weldadex.mmdriver.commons.entity.MawbShipmentScanResult
import co.weldadex.mmdriver.commons.model.MawbShipmentScan
import co.weldadex.mmdriver.commons.utils.BeepManager
import co.weldadex.mmdriver.databinding.DgScanFragmentBinding
import co.weldadex.mmdriver.databinding.FocusModeDialogBinding
import co.weldadex.mmdriver.features.main.MainActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import prefs.AppPreferences
import app.di.AppComponent
import app.dialog.OneButtonDialog
import app.ui.invokeSafely
import app.ui.setOnClickSafe
import app.mawb.MawbScanViewModel
import me.dm7.barcodescanner.zxing.ZXingScannerView
import app.security.RootDetector
import toast.StatusToast

class MawbScanFragment : Fragment(), ZXingScannerView.ResultHandler {

    /**
     * Set only when the permission is denied; onResume reads it so that no new permission check
     * runs while this dialog is on screen.
     */
    var permissionDialog: AlertDialog? = null

    lateinit var mViewModelFactory: ViewModelProvider.Factory
    lateinit var binding: DgScanFragmentBinding
    lateinit var beepManager: BeepManager
    /**
     * The last status toast shown, kept so the next one can cancel it first and only one toast is
     * visible at a time.
     */
    var toast: StatusToast? = null
    lateinit var appConfig: AppPreferences

    // Both view models are scoped to the MAWB navigation graph
    private val scanViewModel: MawbScanViewModel by navGraphViewModels(R.id.mawb_nav) {
        mViewModelFactory
    }

    /**
     * Same type and same graph as scanViewModel, so the default ViewModelProvider key returns the
     * same instance, held in the graph's store rather than in this fragment's.
     */
    private val scannedViewModel: MawbScanViewModel by navGraphViewModels(R.id.mawb_nav) {
        mViewModelFactory
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws if the application's component is another implementation. Both lookups
        // must finish here, because the view model delegates call the factory lazily on first
        // access and onViewCreated reads appConfig.
        val mAppComponent = (activity?.application as MmDriverApp).appComponent as AppComponent.AppComponentImpl
        mViewModelFactory = mAppComponent.multibindingMap.get()
        appConfig = mAppComponent.appConfigProvider.get()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DgScanFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The camera is only started when this check is false, so it is only stopped in that case.
        if(!RootDetector.isReleaseBuild()) {
            binding.scannerView.stopCamera()
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        // Matches the request code passed in checkCameraPermission; results for any other code are
        // ignored.
        if (requestCode == 11) {
            // An empty result array counts as a denial and shows the dialog whose button finishes
            // the activity.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                binding.scannerView.setResultHandler(this)
                binding.scannerView.startCamera()
            } else {
                showPermissionDeniedDialog()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if(!RootDetector.isReleaseBuild()) {
            // On the first resume the dialog is null and the first check runs. The second
            // condition is then false, because a null isShowing never equals false, so the check
            // runs only once. While the denied dialog is showing, neither check runs and no new
            // request is made.
            if (permissionDialog == null) {
                checkCameraPermission()
            }
            if (permissionDialog?.isShowing == false) {
                checkCameraPermission()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        beepManager = BeepManager(requireActivity())
        val navController = findNavController()
        // The switch turns the flash on when checked and off when unchecked.
        val changeListener = { _: CompoundButton, isChecked: Boolean ->
            binding.scannerView.flash = isChecked
        }

        val toolbar = view.findViewById<Toolbar>(R.id.dashboard_toolbar)!!
        toolbar.setupWithNavController(
            navController,
            (activity as MainActivity).appBarConfiguration
        )
        toolbar.setNavigationIcon(R.drawable.ic_close)

        if(!RootDetector.isReleaseBuild()) {
            binding.edtParcelValue.inputType = 2 // InputType.TYPE_CLASS_NUMBER

            val aspectTolerance = appConfig.focusMode
            binding.scannerView.setAspectTolerance(aspectTolerance)

            binding.scannerView.setFormats(listOf(
                BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39
            ))

            // The focus mode dialog appears once for these stored preferences: the flag is written
            // with commit right after show, so later views skip the dialog even if it was
            // dismissed at once.
            val isFocusModeTriggered =
                appConfig.sharedPref.getBoolean("FOCUS_MODE_TRIGGERED", false)
            if (!isFocusModeTriggered) {
                val dialogBinding = FocusModeDialogBinding.inflate(layoutInflater)
                val builder = MaterialAlertDialogBuilder(requireContext())
                builder.setView(dialogBinding.root)
                builder.setCancelable(true)
                val alertDialog = builder.create()

                dialogBinding.ivLeave2.setOnClickListener {
                    alertDialog.dismiss()
                }
                // Toggling this switch turns the flash on or off through changeListener.
                dialogBinding.switch1.setOnCheckedChangeListener(changeListener)
                alertDialog.show()

                val editor = appConfig.sharedPref.editor
                editor?.putBoolean("FOCUS_MODE_TRIGGERED", true)?.commit()
            }
        } else {
            // With no camera view, focus goes to the text field for typed entry.
            binding.scannerView.visibility = View.GONE
            binding.noScannerView.visibility = View.VISIBLE
            binding.edtParcelValue.requestFocus()
        }

        binding.edtParcelValue.hint = getString(R.string.scan_shipment_id_placeholder)
        binding.btnScan.setOnClickSafe {
            // Surrounding whitespace is trimmed, and a blank value is dropped without calling the
            // view model.
            val scanValue = binding.edtParcelValue.text.toString().trim()
            if (scanValue.isNotEmpty()) {
                submitScan(scanValue)
            }
        }

        binding.leftItemTxt.setOnClickSafe {
            findNavController().invokeSafely(ActionOnlyNavDirections(R.id.action_mawbScanFragment_to_mawbScannedListFragment))
        }

        binding.btnComplete.text = getString(R.string.end_scan)
        binding.btnComplete.setOnClickSafe {
            findNavController().invokeSafely(ActionOnlyNavDirections(R.id.action_mawbScanFragment_to_mawbScanSummaryFragment))
        }

        // The count of scans and the complete button follow the scans.
        scannedViewModel.scans.observe(viewLifecycleOwner, {
            val numberOfScanned = it.size
            binding.leftItemTxt.setText(getString(R.string.x_shipments_scanned, numberOfScanned))
            // Completing needs at least one scan; with zero the button is disabled.
            binding.btnComplete.setEnabled(numberOfScanned > 0)
        })
    }

    override fun handleResult(rawResult: Result?) {
        Log.v("SCAN", rawResult?.barcodeFormat.toString())
        if (binding.root == null) return
        if (rawResult?.text == null || rawResult.text.isEmpty()) {
            // should resume camera for invalid scanned result as well
            resumeScanning()
            return
        }
        // Non-empty camera text takes the same path as a typed value.
        submitScan(rawResult.text)
    }

    fun resumeScanning() {
        // Resumes the preview after 200 ms on a Handler bound to the calling thread's looper;
        // binding is read when the callback runs, not when it is posted.
        Handler().postDelayed({ binding.scannerView.resumeCameraPreview(this) }, 200)
    }

    fun submitScan(scanValue: String) {
        // The button is disabled while a submission is Loading, so any scan that arrives then,
        // typed or from the camera, is dropped.
        if (!binding.btnScan.isEnabled) return
        // Each call observes a new LiveData from submit with the view's lifecycle owner, so the
        // observer is removed when the view is destroyed.
        scanViewModel.submit(scanValue).observe(viewLifecycleOwner, { response ->
            // Only Loading keeps the scan button disabled; every result enables it again.
            binding.btnScan.isEnabled = response !is MawbShipmentScanResult.Loading
            when (response) {
                is MawbShipmentScanResult.Success -> {
                    toast?.cancel()
                    toast = StatusToast.Factory.showStatus(requireContext(), ScanStatus.SUCCESS,
                        getString(R.string.shipment_id_x_scanned, scanValue))
                    toast?.show()
                    beepManager.playBeepSound(SoundType.SUCCESS)
                    // A Success with a null scan still shows the toast and plays the beep, but
                    // adds nothing to the list.
                    val mawbShipmentScan = response.mawbShipmentScan
                    if (mawbShipmentScan != null) {
                        // The new scan goes to index 0, so the newest scan is first. If the scans
                        // have no value yet, null is posted.
                        val updated = scannedViewModel.scans.value?.toMutableList()
                        updated?.add(0, mawbShipmentScan)
                        scannedViewModel.scans.value = updated
                    }
                    // Only Success and InvalidShipmentId resume scanning here; the error toast
                    // resumes it for Duplicate, NotFound and Error.
                    resumeScanning()
                }
                is MawbShipmentScanResult.Loading -> {}
                is MawbShipmentScanResult.Duplicate ->
                    showErrorToast(getString(R.string.duplicate_shipment_scan))
                is MawbShipmentScanResult.NotFound ->
                    showErrorToast(getString(R.string.shipment_x_cannot_be_found, scanValue))
                is MawbShipmentScanResult.Error -> showErrorToast(response.errorMessage)
                is MawbShipmentScanResult.InvalidShipmentId -> {
                    // The dialog is shown only while the fragment still has a context; the beep
                    // and the resume happen either way.
                    context?.let {
                        OneButtonDialog(it, false, getString(R.string.unable_to_find_mawb),
                            getString(R.string.unable_to_find_mawb_message), getString(R.string.common_done)).show()
                    }
                    beepManager.playBeepSound(SoundType.ERROR)
                    resumeScanning()
                }
            }
        })
    }

    /**
     * If the permission is already granted, the camera starts at once. Otherwise the answer
     * arrives in onRequestPermissionsResult, which starts the camera or shows the denied dialog.
     */
    fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            binding.scannerView.setResultHandler(this)
            binding.scannerView.startCamera()
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 11)
        }
    }

    /**
     * Used for Duplicate, NotFound and Error results: replaces any toast on screen, plays the
     * error beep and resumes scanning.
     */
    fun showErrorToast(message: String) {
        toast?.cancel()
        toast = StatusToast.Factory.showStatus(requireContext(), ScanStatus.ERROR, message)
        toast?.show()
        beepManager.playBeepSound(SoundType.ERROR)
        resumeScanning()
    }

    fun showPermissionDeniedDialog() {
        // No dialog is built once the activity is finishing.
        if (requireActivity().isFinishing) {
            return
        }
        val builder = AlertDialog.Builder(requireContext())
        builder.apply {
            setCancelable(false)
            setMessage(getString(R.string.message_camera_permission_not_granted))
            setCancelable(false)
            // The dialog cannot be cancelled, so pressing OK, which finishes the activity, is the
            // only way out of it.
            setPositiveButton(getString(R.string.ok)) { _, _ -> activity?.finish() }
        }
        // Stored so that onResume sees the dialog showing and does not ask for the permission
        // again.
        permissionDialog = builder.create()
        permissionDialog?.show()
    }

    companion object {
        const val DEFAULT_SCAN_MODE = 0
    }
}
