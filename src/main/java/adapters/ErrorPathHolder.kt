package adapters

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.w_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ErrorDialogBinding
import co.weldadex.mmdriver.R

/**
 * Either shows a path error message built from the binding, or uses a ready-made layout.
 */
class ErrorPathHolder : RecyclerView.ViewHolder {
    constructor(binding: ErrorDialogBinding) : super(binding.root) {
        // The title is cleared and the close button hidden, so this view cannot be dismissed from
        // itself.
        val context = binding.root.context
        (binding.toolbar as TextView).text = context.getString(R.string.path_error_title)
        (binding.frame as TextView).text = context.getString(R.string.path_error_message)
        binding.footer.text = context.getString(R.string.shipment_destination)
        (binding.title as TextView).text = ""
        (binding.closeButton as TextView).visibility = View.GONE
    }

    /**
     * When a is 2 the root is b, otherwise c. Either one must be a ConstraintLayout or the cast
     * throws.
     */
    constructor(layouts: w_2) : super(
            when(layouts.a) {
                2 -> layouts.b as ConstraintLayout
                else -> layouts.c as ConstraintLayout
            }
        )
}
