/*
 * Shows a dialog with a QR code for a shipment id and a line of text with that id and its parcel
 * count, both read from the fragment arguments. onCreateView checks the two views and builds the
 * binding. onViewCreated reads the arguments, encodes the id into a bit matrix, paints it into a
 * bitmap and fills the text.
 */
package app.dgui

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.set
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.ui.binding.SidItemBinding
import co.weldadex.mmdriver.R
import com.google.zxing.WriterException
import delegates.MeasurementDelegate
import encoder.QrCodeEncoder

class ShipmentQrDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView from the two views checked there.
     */
    private lateinit var binding: SidItemBinding
    /**
     * Set from the SHIPMENT_ID argument in onViewCreated; read before any other use.
     */
    private lateinit var shipmentId: String
    /**
     * Reads and writes go through MeasurementDelegate; set from the PARCEL_COUNT argument.
     */
    private var parcelsCount: Int by MeasurementDelegate()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.shipment_qr_code_dialog_fragment, container, false)
        // id tracks the current lookup, so the exception below names whichever view is missing.
        var id = R.id.ivShipmentQRCode
        val ivShipmentQRCode = ViewBindings.findChildViewById<ImageView>(view, id)
        if (ivShipmentQRCode != null) {
            id = R.id.tvShipmentAndParcels
            val tvShipmentAndParcels = ViewBindings.findChildViewById<TextView>(view, id)
            if (tvShipmentAndParcels != null) {
                binding = SidItemBinding(view as ConstraintLayout, ivShipmentQRCode, tvShipmentAndParcels, 2)
                return binding.root
            }
        }
        // A required child view is missing from the inflated layout
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // SHIPMENT_ID must be present: the !! throws otherwise. With null arguments shipmentId
            // stays unset, so reading it below throws. A missing PARCEL_COUNT reads as 0, the
            // Bundle default.
            shipmentId = it.getString(SHIPMENT_ID)!!
            parcelsCount = it.getInt(PARCEL_COUNT)
        }
        try {
            val bitMatrix = QrCodeEncoder.encode(shipmentId)
            val width = bitMatrix.width
            val height = bitMatrix.height
            // One bitmap pixel per matrix cell; with only black and white needed, RGB_565 holds
            // them without an alpha channel.
            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    // Set cells are painted black and clear cells white.
                    bmp[x, y] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
                }
            }
            binding.qrImage.setImageBitmap(bmp)
            binding.countText.text =
                requireContext().getString(R.string.sid_and_parcel_count, shipmentId, parcelsCount)
        } catch (e: WriterException) {
            // On WriterException the image and count text are left unset and only a log entry is
            // written.
            Log.e("ShipmentQRCodeDialog", e.localizedMessage!!)
        }
    }
    companion object {
        const val SHIPMENT_ID = "SHIPMENT_ID"
        const val PARCEL_COUNT = "PARCEL_COUNT"
    }
}
