/*
 * Gets a vehicle value either from a camera scan or from typed entry, chosen by
 * DeviceUtil.isWhitelisted(). In scanner mode a ZXing view reads PDF417, QR and Code 39 codes.
 * Camera permission is requested when needed, and a non-empty scan is set as the navigation result
 * before popping back. In entry mode the scanner is hidden, a ScanVehicleTextWatcher watches the
 * text field and the keyboard opens after a short delay. onResume starts the camera through
 * startScanner and onPause stops it, both only in scanner mode. The permission callback and the
 * denial dialog decide whether a resume starts it again.
 */
package co.weldadex.mmdriver.features.safetycheck

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.main.MainActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import co.weldadex.mmdriver.databinding.FocusModeDialogBinding
import co.weldadex.mmdriver.databinding.ScanVehicleFragmentBinding
import co.weldadex.mmdriver.databinding.StandardAppBarBinding
import app.di.AppComponent
import extensions.setNavigationResult
import me.dm7.barcodescanner.zxing.ZXingScannerView
import prefs.AppPreferences
import safetycheck.ScanVehicleTextWatcher
import co.weldadex.mmdriver.commons.utils.DeviceUtil

/**
 * Gets a vehicle value either from a camera scan or from typed entry, depending on
 * DeviceUtil.isWhitelisted(). A scanned value is handed back through the navigation result.
 */
class ScanVehicleFragment : BaseFragment(), ZXingScannerView.ResultHandler {

  companion object {
    const val DEFAULT_VALUE = 0
  }

  lateinit var binding: ScanVehicleFragmentBinding
  /**
   * Set in onAttach. It holds the scanner's aspect tolerance (focusMode) and the shared
   * preferences for the one-time dialog flag.
   */
  lateinit var appConfig: AppPreferences
  /**
   * Null until the denial dialog is first built. onResume reads it so the scanner is not restarted
   * while that dialog is showing.
   */
  var permissionDialog: AlertDialog? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    appConfig =
      ((requireActivity().application as MmDriverApp).appComponent as AppComponent.AppComponentImpl)
        .appConfigProvider.get()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.scan_vehicle_fragment, container, false)

    // Id of the view being looked up, reported if it is missing
    var missingId = R.id.info_text
    // Each lookup first sets missingId to the view about to be found, so the exception below names
    // the first view that is absent.
    val infoText = ViewBindings.findChildViewById<TextView>(view, R.id.info_text)
    if (infoText != null) {
      missingId = R.id.no_scanner_view
      val noScannerView = ViewBindings.findChildViewById<View>(view, R.id.no_scanner_view)
      if (noScannerView != null) {
        missingId = R.id.scanner_view
        val scannerView = ViewBindings.findChildViewById<ZXingScannerView>(view, R.id.scanner_view)
        if (scannerView != null) {
          missingId = R.id.toolbar
          val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
          if (toolbarView != null) {
            val toolbarHolder = StandardAppBarBinding.bind(toolbarView)
            missingId = R.id.vehicle_number_et
            val vehicleNumberEt = ViewBindings.findChildViewById<EditText>(view, R.id.vehicle_number_et)
            if (vehicleNumberEt != null) {
              binding = ScanVehicleFragmentBinding(
                view as ConstraintLayout, infoText, noScannerView, scannerView, toolbarHolder,
                vehicleNumberEt
              )
              return binding.root
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onPause() {
    super.onPause()
    // The camera is only started in scanner mode, so it is only stopped there too.
    if (!DeviceUtil.isWhitelisted()) {
      binding.scannerView.stopCamera()
    }
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    // Camera permission request
    if (requestCode == 11) {
      // An empty grantResults, as when the request is interrupted, counts as a denial and shows
      // the denial dialog.
      if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        startScanner()
      } else {
        showPermissionDeniedDialog()
      }
    }
  }

  override fun onResume() {
    super.onResume()
    if (!DeviceUtil.isWhitelisted()) {
      // With no denial dialog ever built, the scanner starts at once. Once a dialog exists, the
      // scanner starts only while that dialog is hidden.
      if (permissionDialog == null) {
        startScanner()
      }
      permissionDialog?.let {
        if (!it.isShowing) { startScanner() }
      }
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    setNavigationResult(null)

    val navController = findNavController()
    val appBarConfig = (activity as MainActivity).appBarConfiguration

    view.findViewById<Toolbar>(
      R.id.dashboard_toolbar
    )!!.apply {
      setupWithNavController(navController, appBarConfig)
      // Replaces the navigation icon with a close icon.
      setNavigationIcon(R.drawable.ic_close)
    }

    if (!DeviceUtil.isWhitelisted()) {
      binding.scannerView.visibility = View.VISIBLE
      binding.infoText.visibility = View.GONE
      binding.vehicleNumberEt.visibility = View.GONE

      // The saved focusMode value is used as the scanner's aspect tolerance, so a setting chosen
      // earlier in the dialog applies on later visits.
      val default = appConfig.focusMode
      binding.scannerView.setAspectTolerance(default)

      val formats = arrayOf(BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39)

      binding.scannerView.setFormats(formats.asList())

      // The focus mode dialog is shown only once, tracked in shared preferences
      if (!appConfig.sharedPref.getBoolean("FOCUS_MODE_TRIGGERED", false)) {
        val dialogView = FocusModeDialogBinding.inflate(layoutInflater)

        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setView(dialogView.root) // Set the new layout as the dialog's content view
        builder.setCancelable(true)

        val alertDialog = builder.create()

        dialogView.ivLeave2.setOnClickListener {
          alertDialog.dismiss()
        }

        // Switch on gives a tolerance of 0.5 and off gives 0.1. The value is saved and applied to
        // the running scanner straight away.
        dialogView.switch1.setOnCheckedChangeListener { _, isChecked ->
          val focusMode = if (isChecked) 0.5f else 0.1f
          appConfig.focusMode = focusMode
          appConfig.commitPrefs()
          binding.scannerView.setAspectTolerance(focusMode)
        }

        // Display the dialog
        alertDialog.show()

        // Set the flag to ensure this dialog is not shown again on screen flow re-entry
        appConfig.sharedPref.editor?.putBoolean("FOCUS_MODE_TRIGGERED", true)?.commit()
      }
    } else {
      binding.scannerView.visibility = View.GONE
      binding.infoText.visibility = View.VISIBLE
      binding.vehicleNumberEt.visibility = View.VISIBLE

      binding.vehicleNumberEt.addTextChangedListener(
        ScanVehicleTextWatcher(this)
      )

      // Runs 300 ms later, and does nothing if the fragment is no longer attached at that point.
      Handler(Looper.getMainLooper()).postDelayed(
        {
          if (!isAdded) return@postDelayed
          // Open keyboard
          val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
          // Focus is requested first because the soft input is shown for the focused field.
          binding.vehicleNumberEt.requestFocus()
          imm.showSoftInput(binding.vehicleNumberEt, InputMethodManager.SHOW_IMPLICIT)
        },
        300L
      )
    }
  }

  override fun handleResult(rawResult: Result?) {
    // With a null result this logs the text "null".
    Log.v("SCAN handleResult", rawResult?.barcodeFormat.toString())

    if (binding.root == null) { return }
    // A null result or null text becomes an empty string and is ignored.
    val valueScan: String = rawResult?.text ?: ""

    if (valueScan.isEmpty()) { return }

    // The scanned value is handed to the previous destination, and then this screen is left.
    setNavigationResult(valueScan) // Set navigation arguments.
    findNavController().popBackStack() // then navigate back
  }

  /**
   * With camera permission, scanning starts at once. Without it, the system request is made unless
   * the rationale flag is true, as after an earlier denial; then the denial dialog is shown instead.
   */
  fun startScanner() {
    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
      PackageManager.PERMISSION_GRANTED
    ) {
      // The result handler is set before startCamera so decoded codes reach handleResult.
      binding.scannerView.apply {
        setResultHandler(
          this@ScanVehicleFragment
        )
        startCamera()
      } // Start camera if already got permission
    } else {
      if (!ActivityCompat.shouldShowRequestPermissionRationale(
          requireActivity(),
          Manifest.permission.CAMERA
        )
      ) {
        // The result comes back in onRequestPermissionsResult with request code 11.
        requestPermissions(
          arrayOf(Manifest.permission.CAMERA),
          11
        )
      } else {
        showPermissionDeniedDialog()
      }
    }
  }

  fun showPermissionDeniedDialog() {
    // No dialog is built while the activity is finishing.
    if (requireActivity().isFinishing) { return }

    permissionDialog = AlertDialog.Builder(
      requireContext()
    ).apply {
      setMessage(getString(R.string.message_camera_permission_not_granted))
      // It cannot be dismissed by touch or back, so OK is the only way out, and it leaves this
      // screen.
      setCancelable(false)

      setPositiveButton(
        getString(R.string.ok)
      ) { _, _ -> findNavController().popBackStack() }
    }.create()

    // The dialog is kept in permissionDialog so onResume can check isShowing.
    permissionDialog?.show()
  }
}
