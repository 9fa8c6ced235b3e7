/*
 * Shows a dialog with a QR code of a shipment ID and a caption with that ID and its parcel count.
 * Callers build it through newInstance, which packs both values into the arguments Bundle.
 * onViewCreated then unpacks them into fields. setupView encodes the ID with ZXing into a bit
 * matrix, paints it pixel by pixel into a bitmap, and sets the image and the formatted caption.
 * Encoding failures are only logged.
 */
package co.weldadex.mmdriver.features.dgdashboard

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.databinding.ShipmentQrCodeDialogFragmentBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import android.graphics.Bitmap
import android.graphics.Color
import kotlin.properties.Delegates

class ShipmentQRCodeDialogFragment : DialogFragment() {
    companion object {
        const val SHIPMENT_ID = "SHIPMENT_ID"
        const val PARCEL_COUNT = "PARCEL_COUNT"
        const val TAG = "SHIPMENT_QR_CODE_DIALOG"

        @JvmStatic
        fun newInstance(shipmentId: String, parcelCount: Int) =
            ShipmentQRCodeDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(SHIPMENT_ID, shipmentId)
                    putInt(PARCEL_COUNT, parcelCount)
                }
            }
    }

    lateinit var shipmentId: String
    /**
     * Delegates.notNull throws if this is read before onViewCreated assigns it.
     */
    private var parcelsCount by Delegates.notNull<Int>()
    lateinit var binding: ShipmentQrCodeDialogFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShipmentQrCodeDialogFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // The dialog must come from newInstance; a missing SHIPMENT_ID makes this throw.
            shipmentId = it.getString(SHIPMENT_ID)!!
            parcelsCount = it.getInt(PARCEL_COUNT)
        }
        setupView()
    }

    private fun setupView() {
        val writer = QRCodeWriter()
        try {
            // The size is taken from the returned matrix rather than assumed to be 512.
            val bitmapMatrix = writer.encode(shipmentId, BarcodeFormat.QR_CODE, 512, 512)

            val width = bitmapMatrix.width
            val height = bitmapMatrix.height
            // RGB_565 has no alpha channel, which is enough for pure black and white pixels.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            (0 until width).map { x ->
                (0 until height).map { y ->
                    bitmap.setPixel(x, y, if (bitmapMatrix[x, y]) Color.BLACK else Color.WHITE)
                }
            }

            binding.ivShipmentQRCode.setImageBitmap(bitmap)
            binding.tvShipmentAndParcels.text = requireContext().getString(
                R.string.sid_and_parcel_count,
                shipmentId,
                parcelsCount
            )
        } catch (e: WriterException) {
            // On failure the image and caption are left unset.
            Log.e("ShipmentQRCodeDialog", e.localizedMessage!!)
        }

    }
}
