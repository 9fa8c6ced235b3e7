/*
 * Builds a long toast with a custom layout for the outcome of a shipment scan. The status picks
 * either a check icon on the success frame or an error icon on the fail frame, and the message
 * fills the text view. The toast is placed with gravity 55 and a vertical offset equal to the
 * theme's action bar height.
 */
package co.weldadex.mmdriver.ui.custom

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.Toast

import androidx.core.content.ContextCompat

import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.enums.ScanStatus
import co.weldadex.mmdriver.databinding.ShipmentScanResultToastBinding

class ShipmentScanResultToast(context: Context) : Toast(context) {
    companion object {
        fun makeText(context: Context, scanStatus: ScanStatus, message: String): ShipmentScanResultToast {
            return ShipmentScanResultToast(context).also { toast ->
                val binding = ShipmentScanResultToastBinding.inflate(LayoutInflater.from(context))
                // SUCCESS and TRANSIT count as success, and every other listed status gets the
                // error style.
                when(scanStatus) {
                    ScanStatus.SUCCESS, ScanStatus.TRANSIT -> {
                        binding.ivShipmentResultToast.setImageResource(R.drawable.ic_check_circle)
                        binding.root.background = ContextCompat.getDrawable(context, R.drawable.success_frame)
                    }
                    ScanStatus.DUPLICATE, ScanStatus.ERROR, ScanStatus.CANCELLED, ScanStatus.COMPLETED, ScanStatus.AT_TRANSIT_HUB -> {
                        binding.ivShipmentResultToast.setImageResource(R.drawable.ic_error_circle)
                        binding.root.background = ContextCompat.getDrawable(context, R.drawable.fail_frame)
                    }
                }

                binding.tvShipmentResultToast.text = message
                toast.view = binding.root
                toast.duration = Toast.LENGTH_LONG

                val tv = TypedValue()
                var actionBarHeight: Int? = null
                // When resolveRefs is true, references are followed, so tv.data holds a complex
                // dimension that is then converted to pixels for this display.
                if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                    actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,context.resources.displayMetrics)
                }
                // If the theme has no actionBarSize, the offset falls back to 132 pixels.
                toast.setGravity(55, 0, actionBarHeight ?: 132)
            }
        }
    }
}
