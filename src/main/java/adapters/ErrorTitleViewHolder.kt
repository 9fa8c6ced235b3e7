package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ErrorDialogBinding
import co.weldadex.mmdriver.R

/**
 * Status error header. With VIEW_TYPE_ERROR_TITLE it shows the message and the SID and status
 * labels. Any other type shows only the SID title and the close button.
 */
class ErrorTitleViewHolder(binding: ErrorDialogBinding, type: Int) :
    RecyclerView.ViewHolder(binding.root) {

  init {
    val context = binding.root.context

    if (type == VIEW_TYPE_ERROR_TITLE) {
      binding.toolbar.text = context.getString(R.string.status_error_title)
      binding.frame.text = context.getString(R.string.status_error_message)
      binding.footer.text = context.getString(R.string.common_sid)
      binding.title.text = context.getString(R.string.common_status)
      binding.closeButton.visibility = View.VISIBLE
    } else {
      binding.toolbar.text = context.getString(R.string.status_error_sid_title)
      binding.frame.visibility = View.GONE
      binding.footer.visibility = View.GONE
      binding.title.visibility = View.GONE
      binding.closeButton.visibility = View.VISIBLE
    }
  }
}
