/*
 * Creates long toasts pinned to the top of the screen from a freshly inflated layout. showStatus
 * picks a success or failure icon and frame from the scan status. showInfo uses a tinted info icon
 * on a white background. Both set the message and hand the binding to build, which attaches the
 * view, sets LENGTH_LONG and places the toast below the action bar. Neither factory method calls
 * show, so callers must show the returned toast themselves.
 */
package toast

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.enums.ScanStatus
import co.weldadex.mmdriver.databinding.PlainToastBinding

class StatusToast(context: Context) : Toast(context) {
    object Factory {
        fun showStatus(context: Context, scanStatus: ScanStatus, message: String): StatusToast {
            val binding = PlainToastBinding.inflate(LayoutInflater.from(context))
            when (scanStatus) {
                // COMPLETED and SUCCESS share the success look; every status except these and
                // TRANSIT gets the failure look.
                ScanStatus.COMPLETED,
                ScanStatus.SUCCESS -> {
                    binding.ivToastIcon.setImageResource(R.drawable.ic_check_circle)
                    binding.root.background = ContextCompat.getDrawable(context, R.drawable.success_frame)
                }
                // Transit keeps the layout's own icon and frame
                ScanStatus.TRANSIT -> {}
                else -> {
                    binding.ivToastIcon.setImageResource(R.drawable.ic_error_circle)
                    binding.root.background = ContextCompat.getDrawable(context, R.drawable.fail_frame)
                }
            }
            binding.tvToastMessage.text = message

            return build(context, binding)
        }

        fun showInfo(context: Context, message: String): StatusToast {
            val binding = PlainToastBinding.inflate(LayoutInflater.from(context))
            binding.ivToastIcon.apply {
                // The untinted icon is set first. A tinted copy replaces it only when
                // AppCompatResources returns a drawable.
                setImageResource(R.drawable.info_icon)
                AppCompatResources.getDrawable(context, R.drawable.info_icon)?.let {
                    // The drawable is wrapped before setTint so DrawableCompat can tint it.
                    val drawable = DrawableCompat.wrap(it)
                    DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.summary_blue))
                    setImageDrawable(drawable)
                }
            }

            binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.white_toast))
            binding.tvToastMessage.text = message

            return build(context, binding)
        }

        private fun build(context: Context, binding: PlainToastBinding): StatusToast {
            val toast = StatusToast(context)
            toast.view = binding.root
            toast.duration = Toast.LENGTH_LONG

            val tv = TypedValue()
            var actionBarHeight: Int? = null
            // resolveAttribute returns false when the theme has no actionBarSize, which leaves the
            // height null.
            if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.resources.displayMetrics)
            }

            // The y offset is the action bar height in pixels; for example, 56dp at density 3
            // gives 168. When the height is unresolved, the offset is a fixed 132 pixels.
            toast.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, actionBarHeight ?: 132)
            return toast
        }
    }
}
