/*
 * Fills an error header row once, when the holder is created, and the type argument selects the
 * content. VIEW_TYPE_ERROR_TITLE gives the full status-error title with a message and two column
 * headers. Any other value gives the SID title with those three views hidden.
 */
package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.weldadex.mmdriver.databinding.ReviewErrorShipmentsErrorTitleHeaderItemBinding
import co.weldadex.mmdriver.R

class ErrorTitleViewHolder(binding: ReviewErrorShipmentsErrorTitleHeaderItemBinding, type: Int) :
    RecyclerView.ViewHolder(binding.root) {

  /**
   * Nothing depends on the bound item, so the text is set here and not on bind.
   */
  init {
    val context = binding.root.context

    if (type == VIEW_TYPE_ERROR_TITLE) {
      binding.titleTxt.text = context.getString(R.string.status_error_title)
      binding.messageTxt.text = context.getString(R.string.status_error_message)
      binding.column1TitleTxt.text = context.getString(R.string.common_sid)
      binding.column2TitleTxt.text = context.getString(R.string.common_status)
      binding.sortTxt.visibility = View.VISIBLE
    } else {
      binding.titleTxt.text = context.getString(R.string.status_error_sid_title)
      binding.messageTxt.visibility = View.GONE
      binding.column1TitleTxt.visibility = View.GONE
      binding.column2TitleTxt.visibility = View.GONE
      binding.sortTxt.visibility = View.VISIBLE
    }
  }
}
