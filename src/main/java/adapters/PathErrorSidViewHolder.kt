/*
 * Sets up a header row for path-error SIDs once, when the holder is created: it shows only the
 * title and the sort view and hides the message and column headers.
 */
package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.weldadex.mmdriver.databinding.ReviewErrorShipmentsErrorTitleHeaderItemBinding
import co.weldadex.mmdriver.R

class PathErrorSidViewHolder(binding: ReviewErrorShipmentsErrorTitleHeaderItemBinding) : RecyclerView.ViewHolder(binding.root) {

  init {
    val context = binding.root.context
    binding.titleTxt.text = context.getString(R.string.path_error_sid_title)
    binding.messageTxt.visibility = View.GONE
    binding.column1TitleTxt.visibility = View.GONE
    binding.column2TitleTxt.visibility = View.GONE
    binding.sortTxt.visibility = View.VISIBLE
  }
}
