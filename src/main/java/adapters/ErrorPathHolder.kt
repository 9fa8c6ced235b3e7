/*
 * Builds the view holder for the header row of a path-error section. The first constructor fills
 * the title, the message and the first column heading from string resources, blanks the second
 * heading and hides the sort label. The second constructor only wraps the root of any binding it
 * is given.
 */
package adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.weldadex.mmdriver.databinding.ReviewErrorShipmentsErrorTitleHeaderItemBinding
import co.weldadex.mmdriver.R

class ErrorPathHolder : RecyclerView.ViewHolder {
    constructor(binding: ReviewErrorShipmentsErrorTitleHeaderItemBinding) : super(binding.root) {
        val context = binding.root.context
        binding.titleTxt.text = context.getString(R.string.path_error_title)
        binding.messageTxt.text = context.getString(R.string.path_error_message)
        binding.column1TitleTxt.text = context.getString(R.string.shipment_destination)
        binding.column2TitleTxt.text = ""
        // GONE rather than INVISIBLE, so the hidden sort label takes no room in the header row.
        binding.sortTxt.visibility = View.GONE
    }

    /**
     * Uses the binding's root as it is.
     */
    constructor(layouts: ViewBinding) : super(layouts.root)
}
