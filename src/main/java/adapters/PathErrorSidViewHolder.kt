package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ErrorDialogBinding
import co.weldadex.mmdriver.R

/**
 * Header for the path error SID list that shows only the title and close button. It is set up once
 * at creation because it binds no data.
 */
class PathErrorSidViewHolder(binding: ErrorDialogBinding) : RecyclerView.ViewHolder(binding.root) {

  init {
    val context = binding.root.context
    binding.toolbar.text = context.getString(R.string.path_error_sid_title)
    binding.frame.visibility = View.GONE
    binding.footer.visibility = View.GONE
    binding.title.visibility = View.GONE
    binding.closeButton.visibility = View.VISIBLE
  }
}
