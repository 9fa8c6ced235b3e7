/*
 * Reads shipment codes from either a camera barcode view or a typed text field, turns each code
 * into a numeric shipment id, and sends it to ShipmentScanViewModel. The view model's LiveData
 * result drives a toast, a beep and, for most outcomes, a call into the activity-scoped
 * ShipmentTripSharedViewModel. isScanning is set while the view model reports Loading and is
 * cleared by each result branch. showSuccess and showError both end in resumeScanning, which
 * re-enables input after one second. setupView must run before any scan, because it reads the trip
 * and scan type from the arguments and subscribes to the shared lists that scan and
 * openScannedShipmentList read. The camera only starts once the CAMERA permission flow in onResume
 * succeeds; request code 11 links the permission request and the settings screen to their result
 * callbacks.
 */
package co.weldadex.mmdriver.features.shipmentscan

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.base.ext.setSafeOnClickListener
import co.weldadex.mmdriver.commons.entity.ShipmentQR
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.enums.ScanStatus
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.commons.enums.SoundType
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.utils.BeepManager
import co.weldadex.mmdriver.commons.utils.DeviceUtil
import co.weldadex.mmdriver.commons.utils.JsonUtil
import co.weldadex.mmdriver.config.AppConfig
import co.weldadex.mmdriver.databinding.FocusModeDialogBinding
import co.weldadex.mmdriver.databinding.ScannerFragmentBinding
import co.weldadex.mmdriver.features.tripdetails.ShipmentTripSharedViewModel
import co.weldadex.mmdriver.ui.custom.ShipmentScanResultToast

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.JsonParseException
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result

import java.time.Instant

import me.dm7.barcodescanner.zxing.ZXingScannerView

/**
 * Implementing ZXingScannerView.ResultHandler lets the camera view deliver decoded codes to
 * handleResult. resumeScanning passes this fragment back through resumeCameraPreview so the view
 * delivers the next code.
 */
class ScannerFragment : Fragment(), ZXingScannerView.ResultHandler {
    // Firebase Analytics
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Owned by the parent fragment, so fragments under the same parent share this instance. The
     * factory is read lazily on first access, which has to come after onAttach assigns it.
     */
    private val mViewModel: ShipmentScanViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { mViewModelFactory }
    )
    /**
     * Scoped to the activity, so the results pushed through processSuccessScan and the shipment
     * lists observed in setupView are shared with other fragments of the same activity.
     */
    private val sharedViewModel: ShipmentTripSharedViewModel by activityViewModels { mViewModelFactory }

    /**
     * Assigned in onAttach from the app component, before either view model is first used.
     */
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    lateinit var appConfig: AppConfig

    private var _binding: ScannerFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Code that can run after the view is gone,
     * such as handleResult and the delayed block in resumeScanning, checks _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * While true, scan returns at once and the editor action ignores input, so a second code
     * cannot start a request while one is in flight.
     */
    private var isScanning = false
    /**
     * Kept so that each new message cancels the previous toast instead of stacking on it.
     */
    private var shipmentScanResultToast: ShipmentScanResultToast? = null
    private var mTrip: Trip? = null

    /**
     * Set in setupView from the arguments. The list fields below are filled by observers that
     * depend on it: inbound van scans fill listInTrip, listToAdd and listStayOver; every other
     * type fills listOutTrip and listToUnload.
     */
    private lateinit var shipmentScanType: ShipmentScanType
    private lateinit var listToUnload: List<ShipmentScan>
    private lateinit var listToAdd: List<ShipmentScan>
    private lateinit var listOutTrip: List<ShipmentScan>
    private lateinit var listInTrip: List<ShipmentScan>
    private lateinit var listStayOver: List<ShipmentScan>

    private lateinit var beepManager: BeepManager

    private var permissionNotGrantedDialog: AlertDialog? = null

    /**
     * Latest content of the shipment-id field, copied by textWatcher. It stays null until the user
     * first edits the field, and while it is null the editor action does nothing.
     */
    private var scanText: String? = null

    private val textWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            scanText = s.toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Get the Firebase Analytics instance
        firebaseAnalytics = Firebase.analytics
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ScannerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Pulls the view model factory and the config from the app component. The cast requires the
     * application to be MmDriverApp.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity?.application as MmDriverApp).appComponent.let {
            mViewModelFactory = it.multibindingMap.get()
            appConfig = it.appConfigStore.get()
        }
    }

    /**
     * The camera is stopped only when the camera view is in use; onResume starts it again through
     * checkRuntimePermission.
     */
    override fun onPause() {
        super.onPause()
        if (!isScanner()) {
            binding.scannerView.stopCamera()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before setupView so that showSuccess and showError can play sounds.
        beepManager = BeepManager(requireActivity())
        setupView()
    }

    /**
     * Called by the scanner view for each decoded code. A null or empty text goes straight to
     * resumeScanning, because the preview stays paused until resumeCameraPreview is called. The
     * _binding check drops results that arrive after the view is destroyed.
     */
    override fun handleResult(rawResult: Result?) {
        Log.v("SCAN", rawResult?.barcodeFormat.toString())
        if (_binding == null) {
            return
        }

        val rr = rawResult?.text ?: run {
            resumeScanning()
            return
        }
        if (rr.isEmpty()) {
            resumeScanning()
            return
        }
        scan(rr)
    }

    /**
     * Plain digits convert directly, for example "12345" becomes 12345. Other text is parsed as
     * ShipmentQR JSON only when appConfig.systemId equals "PH" ignoring case. If that parse fails
     * or yields null, the failure is logged and control falls through to the final throw. Any
     * other system id throws right away.
     */
    @Throws(Exception::class)
    private fun checkScannedValue(scanValue: String): Long {
        try {
            return scanValue.toLong()
        } catch (e: Exception) {
            Log.d(TAG, e.message ?: "Unknown Error")
            // if phcode, scan value will be in json format
            if (appConfig.systemId.toString().equals("PH", true)) {
                try {
                    return JsonUtil.fromJson(scanValue, ShipmentQR::class.java)!!.shipmentId
                } catch (e: JsonParseException) {
                    Log.d(
                        TAG,
                        e.message ?: "Failed to read json"
                    )
                } catch (e: NullPointerException) {
                    Log.d(
                        TAG,
                        e.message ?: "Failed to read shipment id from the parsed json"
                    )
                }
            }
            throw Exception("Unable to read the qr code")
        }
    }

    /**
     * Turns the raw value into an id, runs the local stay-over duplicate check, then observes the
     * view model result. Any conversion failure shows an invalid-id error and stops before the
     * view model is called.
     */
    private fun scan(scanValue: String) {
        if (isScanning) return

        var shipmentId: Long
        try {
            // converted value to shipmentId
            shipmentId = checkScannedValue(scanValue)
            Log.d(TAG, "scanned value $shipmentId")
        } catch (e: Exception) {
            Log.d(TAG, e.message ?: "Unknown Error")
            showError(
                ScanStatus.ERROR, getString(R.string.invalid_shipment_id)
            )
            return
        }

        // Checking if shipmentId already exists before scanning when adding to the trip
        if (shipmentScanType == ShipmentScanType.SHIPMENT_VAN_INBOUND &&
            listStayOver.firstOrNull { it.shipmentId == shipmentId } != null
        ) {
            showError(
                ScanStatus.DUPLICATE, getString(R.string.duplicate_shipment)
            )
            return
        }

        // An observer is added for each call, tied to the view lifecycle, so it is removed when
        // the view is destroyed.
        mViewModel.scan(shipmentId.toString()).observe(viewLifecycleOwner) {
            // processSuccessScan records the shipment for Success, StayOver, WrongOD,
            // AtTransitHub, DestinationReached, NoPath, NoSLA, WrongTrip and NotListed, even where
            // the user sees an error. InvalidShipmentId, Duplicate, Completed and Error only show
            // a message.
            when (it) {
                is ShipmentScanResult.Loading -> {
                    // The button is re-enabled only by resumeScanning, which runs after
                    // showSuccess or showError.
                    binding.btnScan.isEnabled = false
                    isScanning = true
                }
                is ShipmentScanResult.Success -> {
                    showSuccess(it)
                    sharedViewModel.processSuccessScan(ShipmentScan(shipmentId, it))
                    isScanning = false
                }
                is ShipmentScanResult.StayOver -> {
                    showError(
                        ScanStatus.ERROR,
                        getString(R.string.shipment_x_is_expected_to_stay_in_vehicle, it.scanValue)
                    )
                    sharedViewModel.processSuccessScan(ShipmentScan(shipmentId, it))
                    isScanning = false
                }
                is ShipmentScanResult.WrongOD -> {
                    showError(
                        ScanStatus.ERROR,
                        getString(R.string.wrong_od_pair)
                    )
                    sharedViewModel.processSuccessScan(ShipmentScan(shipmentId, it))
                    isScanning = false
                }
                is ShipmentScanResult.InvalidShipmentId -> {
                    showError(
                        ScanStatus.ERROR,
                        getString(R.string.shipment_x_cannot_be_found, it.scanValue)
                    )
                    isScanning = false
                }
                is ShipmentScanResult.Duplicate -> {
                    showError(
                        ScanStatus.DUPLICATE, getString(R.string.duplicate_shipment)
                    )
                    isScanning = false
                }
                is ShipmentScanResult.AtTransitHub -> {
                    showSuccess(it)
                    sharedViewModel.processSuccessScan(ShipmentScan(shipmentId, it))
                    isScanning = false
                }
                is ShipmentScanResult.Completed -> {
                    showError(
                        ScanStatus.COMPLETED,
                        getString(R.string.shipment_x_is_completed, it.scanValue)
                    )
                    isScanning = false
                }
                is ShipmentScanResult.DestinationReached -> {
                    showSuccess(it)
                    sharedViewModel.processSuccessScan(ShipmentScan(shipmentId, it))
                    isScanning = false
                }
                is ShipmentScanResult.NoPath -> {
                    // Only inbound van scans get a message that names the shipment.
                    val message = if (shipmentScanType == ShipmentScanType.SHIPMENT_VAN_INBOUND) {
                        getString(R.string.shipment_x_no_path_found, it.scanValue)
                    } else {
                        getString(R.string.no_path_found)
                    }
                    showError(ScanStatus.ERROR, message)
                    sharedViewModel.processSuccessScan(ShipmentScan(shipmentId, it))
                    isScanning = false
                }
                is ShipmentScanResult.NoSLA -> {
                    showError(
                        ScanStatus.ERROR,
                        getString(R.string.shipment_doesnt_have_sla)
                    )
                    sharedViewModel.processSuccessScan(ShipmentScan(shipmentId, it))
                    isScanning = false
                }
                is ShipmentScanResult.WrongTrip -> {
                    showError(
                        ScanStatus.ERROR,
                        getString(R.string.shipment_x_incorrect_trip, it.expectedTrip)
                    )
                    sharedViewModel.processSuccessScan(ShipmentScan(shipmentId, it))
                    isScanning = false
                }
                is ShipmentScanResult.NotListed -> {
                    showError(
                        ScanStatus.ERROR,
                        getString(R.string.shipment_x_is_not_listed, it.scanValue)
                    )
                    sharedViewModel.processSuccessScan(ShipmentScan(shipmentId, it))
                    isScanning = false
                }
                is ShipmentScanResult.Error -> {
                    showError(ScanStatus.ERROR, it.errorMessage)
                    isScanning = false
                }
                else -> {
                    isScanning = false
                }
            }
        }
    }

    /**
     * Runs after 1000 ms on a Handler bound to the calling thread's looper. It uses _binding?.
     * because the view may be destroyed within that second. Clearing the text field means a typed
     * id is removed after every shown result, and the camera preview is resumed only when the
     * camera view is in use.
     */
    private fun resumeScanning() {
        Handler().postDelayed({
            isScanning = false
            _binding?.btnScan?.isEnabled = true
            _binding?.editTextShipmentId?.setText(null)
            if (!isScanner()) {
                _binding?.scannerView?.resumeCameraPreview(this@ScannerFragment)
            }
        }, 1000)
    }

    /**
     * Only Success, DestinationReached and AtTransitHub build a toast, and AtTransitHub uses the
     * TRANSIT status. For any other result no toast is shown, but the success beep and
     * resumeScanning still run.
     */
    private fun showSuccess(shipmentScanResult: ShipmentScanResult) {
        shipmentScanResultToast?.cancel()
        shipmentScanResultToast = when (shipmentScanResult) {
            is ShipmentScanResult.Success -> {
                ShipmentScanResultToast.makeText(
                    requireContext(), ScanStatus.SUCCESS,
                    getString(R.string.shipment_x_added_to_trip, shipmentScanResult.scanValue)
                )
            }
            is ShipmentScanResult.DestinationReached -> {
                ShipmentScanResultToast.makeText(
                    requireContext(), ScanStatus.SUCCESS,
                    getString(
                        R.string.shipment_x_is_destination_reached,
                        shipmentScanResult.scanValue
                    )
                )
            }
            is ShipmentScanResult.AtTransitHub -> {
                ShipmentScanResultToast.makeText(
                    requireContext(), ScanStatus.TRANSIT,
                    getString(R.string.shipment_x_is_at_transit_hub, shipmentScanResult.scanValue)
                )
            }
            else -> null
        }
        shipmentScanResultToast?.show()

        beepManager.playBeepSound(SoundType.SUCCESS)

        resumeScanning()
    }

    /**
     * Replaces any current toast with the given status and message, plays the error beep and
     * re-arms input through resumeScanning.
     */
    private fun showError(scanStatus: ScanStatus, message: String) {
        shipmentScanResultToast?.cancel()
        shipmentScanResultToast =
            ShipmentScanResultToast.makeText(requireContext(), scanStatus, message)
        shipmentScanResultToast?.show()

        beepManager.playBeepSound(SoundType.ERROR)

        resumeScanning()
    }

    /**
     * Checks permission when no dialog has been built yet or the built one is not showing. While
     * the dialog is visible, the check is skipped so a second dialog is not opened on top of it.
     */
    override fun onResume() {
        super.onResume()
        if (!isScanner()) {
            if (permissionNotGrantedDialog == null) {
                checkRuntimePermission()
            }
            if (permissionNotGrantedDialog?.isShowing == false) {
                checkRuntimePermission()
            }
        }
    }

    /**
     * When permission is granted, the fragment registers as the result handler and starts the
     * camera. When it is not granted and the rationale check is true, the permission is requested
     * with code 11. Otherwise the settings dialog is shown.
     */
    private fun checkRuntimePermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            with(binding.scannerView) {
                setResultHandler(this@ScannerFragment)
                startCamera()
            }
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.CAMERA
                )
            ) {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    11
                )
            } else {
                showPermissionNotGrantedDialog()
            }
        }
    }

    /**
     * Skips the dialog when the activity is finishing. The dialog cannot be cancelled, so its only
     * way out is the button that opens this app's details screen in system settings, again with
     * code 11.
     */
    private fun showPermissionNotGrantedDialog() {
        if (requireActivity().isFinishing) return

        permissionNotGrantedDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_permission_not_granted)
            .setMessage(getString(R.string.message_camera_permission_not_granted))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                    data = Uri.fromParts("package", requireActivity().packageName, null)
                }
                startActivityForResult(intent, 11)
            }
            .create()

        permissionNotGrantedDialog?.show()
    }

    /**
     * Only a cancelled result with code 11 triggers a new permission check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11
            && resultCode == Activity.RESULT_CANCELED
        ) {
            checkRuntimePermission()
        }
    }

    /**
     * Permission granted starts the camera through checkRuntimePermission. A denial or an empty
     * grantResults array shows the settings dialog.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 11) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkRuntimePermission()
            } else {
                showPermissionNotGrantedDialog()
            }
        }
    }

    /**
     * The casts require the arguments to hold both ARG_KEY_TRIP and ARG_KEY_SCAN_TYPE; mTrip!!
     * throws if there are no arguments at all.
     */
    private fun setupView() {
        arguments?.apply {
            mTrip = getSerializable(ARG_KEY_TRIP) as Trip
            shipmentScanType = getSerializable(ARG_KEY_SCAN_TYPE) as ShipmentScanType
        }
        // The scan calls go to this trip, at the hub its status scans at.
        mViewModel.setTripAndInitScanParam(mTrip!!)

        // Each emission updates the counter text and replaces the list read later by scan and
        // openScannedShipmentList.
        if (shipmentScanType == ShipmentScanType.SHIPMENT_VAN_INBOUND) {
            sharedViewModel.outboundedShipments.observe(viewLifecycleOwner) {
                binding.textViewScanned.text = getString(R.string.x_scanned, it.size)
                listInTrip = it
            }
            sharedViewModel.toBeOutboundedShipmentScans.observe(viewLifecycleOwner) {
                binding.textViewToScan.text = getString(R.string.x_to_scan, it.size)
                listToAdd = it
            }
            sharedViewModel.stayOverShipments.observe(viewLifecycleOwner) {
                listStayOver = it
            }
        } else {
            sharedViewModel.inboundedShipments.observe(viewLifecycleOwner) {
                binding.textViewScanned.text = getString(R.string.x_scanned, it.size)
                listOutTrip = it
            }
            sharedViewModel.toBeInboundedShipmentScans.observe(viewLifecycleOwner) {
                binding.textViewToScan.text = getString(R.string.x_to_scan, it.size)
                listToUnload = it
            }
        }

        // Logs the analytics event and then scans the field text as it is; unlike the editor
        // action, the text is not trimmed here.
        binding.btnScan.setSafeOnClickListener {
            // Send button interactions to firebase
            firebaseAnalytics.logEvent(
                "button_selected",
                ParametersBuilder().apply {
                    param("button_name", "scan")
                    param("timestamp", System.currentTimeMillis())
                    param("datetime", Instant.now().toString())
                    param("username", appConfig.username.toString())
                }.bundle
            )

            val value = binding.editTextShipmentId.text
            if (value.toString().isNotEmpty()) {
                scan(value.toString())
            }
        }
        binding.textViewScanned.setOnClickListener {
            // Send button interactions to firebase
            firebaseAnalytics.logEvent(
                "button_selected",
                ParametersBuilder().apply {
                    param("button_name", "scanned")
                    param("timestamp", System.currentTimeMillis())
                    param("datetime", Instant.now().toString())
                    param("username", appConfig.username.toString())
                }.bundle
            )

            openScannedShipmentList(0)
        }
        binding.textViewToScan.setOnClickListener {
            // Send button interactions to firebase
            firebaseAnalytics.logEvent(
                "button_selected",
                ParametersBuilder().apply {
                    param("button_name", "to_scan")
                    param("timestamp", System.currentTimeMillis())
                    param("datetime", Instant.now().toString())
                    param("username", appConfig.username.toString())
                }.bundle
            )

            openScannedShipmentList(1)
        }

        binding.editTextShipmentId.addTextChangedListener(textWatcher)
        // Fires on the search action, on a null key event, or on the Enter or Tab key. The text is
        // trimmed and written back to the field before scanning. Returning false lets the default
        // editor handling run as well.
        binding.editTextShipmentId.setOnEditorActionListener { tv, actionId, event ->
            val text = scanText ?: return@setOnEditorActionListener false
            if (!isScanning &&
                text.isNotEmpty()
            ) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event == null || event.keyCode == KeyEvent.KEYCODE_ENTER || event.keyCode == KeyEvent.KEYCODE_TAB)
                ) {
                    val value = text.trim()
                    tv.text = value
                    scan(value)
                }
            }
            false
        }

        // When the camera is used, appConfig.focusMode sets the aspect tolerance and decoding is
        // limited to three formats. Otherwise the camera view is hidden and focus moves to the
        // text field for manual or external input.
        if (!isScanner()) {
            val scanTolerance = appConfig.focusMode
            with(binding.scannerView) {
                setAspectTolerance(scanTolerance)
                setFormats(
                    listOf(
                        BarcodeFormat.PDF_417,
                        BarcodeFormat.QR_CODE,
                        BarcodeFormat.CODE_39,
                    )
                )
            }

            // Shown until appConfig records that the dialog was triggered, which
            // showFocusModeDialog does as soon as the dialog opens.
            if (!appConfig.isFocusModeTriggered) {
                showFocusModeDialog()
            }
        } else {
            binding.scannerView.visibility = View.GONE
            binding.noScannerView.visibility = View.VISIBLE
            binding.editTextShipmentId.requestFocus()
        }
    }

    /**
     * Tab 0 opens the scanned list and tab 1 the to-scan list. The lists are copied into
     * ArrayLists for the bundle. This fragment is replaced in fragmentContainer and the change is
     * added to the back stack, so back returns here.
     */
    private fun openScannedShipmentList(selectedTab: Int) {
        val bundle = bundleOf(
            "TAB" to selectedTab,
            "IN_TRIP" to ArrayList(
                if (shipmentScanType == ShipmentScanType.SHIPMENT_VAN_INBOUND) {
                    listInTrip
                } else {
                    listOutTrip
                }
            ),
            "TO_ADD" to ArrayList(
                if (shipmentScanType == ShipmentScanType.SHIPMENT_VAN_INBOUND) {
                    listToAdd
                } else {
                    listToUnload
                }
            ),
            "ShipmentScanType" to shipmentScanType
        )

        parentFragmentManager.beginTransaction().apply {
            replace(
                R.id.fragmentContainer,
                ScannedShipmentListFragment::class.java,
                bundle,
                "ShipmentScanFragment"
            )
            addToBackStack("ShipmentScanFragment")
            commit()
        }
    }

    /**
     * The switch stores 0.5f when checked and 0.1f when unchecked, saves it and applies it to the
     * live scanner view at once. setFocusModeTriggered runs right after show, so the dialog
     * appears only once however it is closed.
     */
    private fun showFocusModeDialog() {
        val focusModeDialogBinding = FocusModeDialogBinding.inflate(layoutInflater)
        val focusModeDialog = MaterialAlertDialogBuilder(requireContext())
            .setView(focusModeDialogBinding.root)
            .setCancelable(true)
            .create()
        focusModeDialogBinding.ivLeave2.setOnClickListener {
            focusModeDialog.dismiss()
        }
        focusModeDialogBinding.switch1.setOnCheckedChangeListener { _, isChecked ->
            val focusVer = if (isChecked) 0.5f else 0.1f

            appConfig.focusMode = focusVer
            appConfig.commitChanges()

            binding.scannerView.setAspectTolerance(focusVer)
        }
        focusModeDialog.show()

        appConfig.setFocusModeTriggered()
    }

    /**
     * When this returns true, the fragment uses text input only and never starts, stops or resumes
     * the camera.
     */
    private fun isScanner(): Boolean {
        return DeviceUtil.isWhitelisted()
    }

    companion object {
        const val TAG = "ScannerFragment"

        /**
         * Argument keys read by setupView for the Trip and the ShipmentScanType.
         */
        const val ARG_KEY_TRIP = "Trip"
        const val ARG_KEY_SCAN_TYPE = "ScanType"
    }
}
