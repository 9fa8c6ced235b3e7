package base

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.security.RootDetector
import co.weldadex.mmdriver.MmDriverApp
import com.google.zxing.Result
import me.dm7.barcodescanner.zxing.ZXingScannerView
import prefs.AppPreferences

/**
 * A screen that reads shipment ids with the camera, or on the known hand-held scanners (which have
 * no camera preview) from a typed field. The camera runs while the screen is resumed and the
 * CAMERA permission is granted; each code read goes to [onBarcodeScanned].
 */
abstract class BaseFragment : app.base.BaseFragment(), ZXingScannerView.ResultHandler {

    private var cameraPermissionAsked = false

    abstract fun getScannerView(): ZXingScannerView

    /** Makes the screen ready for the next scan. */
    abstract fun resumeScanning()

    abstract fun onBarcodeScanned(text: String)

    /** The stored scanner settings: focus mode (the aspect tolerance) and the one-time flags. */
    fun getScannerSettings(): AppPreferences =
        (requireActivity().application as MmDriverApp).appComponent.appConfigProvider()

    override fun handleResult(rawResult: Result?) {
        val text = rawResult?.text
        if (text.isNullOrEmpty()) {
            resumeScanning()
        } else {
            onBarcodeScanned(text)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!RootDetector.isKnownDeviceModel()) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
                startCamera()
            } else if (!cameraPermissionAsked) {
                // Asked once; the screen resumes after the answer and starts the camera if it was
                // granted. Typed ids still work without it.
                cameraPermissionAsked = true
                requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (!RootDetector.isKnownDeviceModel()) {
            getScannerView().stopCamera()
        }
    }

    private fun startCamera() {
        getScannerView().setResultHandler(this)
        getScannerView().startCamera()
    }

    companion object {
        const val CAMERA_REQUEST = 11
    }
}
