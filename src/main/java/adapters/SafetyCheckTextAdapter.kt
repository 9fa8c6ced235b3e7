/*
 * Shows safety-check items as read-only text, with labels localized from checklistName and
 * critical items in red. Each row needs one text view, and its absence throws when the row is
 * created. It has no callbacks or selection state.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.TextviewItemBinding
import app.util.LocalizationUtils
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.SafetyCheckItem

class SafetyCheckTextAdapter :
    RecyclerView.Adapter<SafetyCheckTextAdapter.SafetyCheckTextViewHolder>() {

  var items: List<SafetyCheckItem> = listOf()

  override fun getItemCount(): Int = items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafetyCheckTextViewHolder {
    val view =
        LayoutInflater.from(parent.context).inflate(R.layout.textview_item, parent, false)
    // If the textview child is absent, the error names it by resource name.
    val textView = ViewBindings.findChildViewById<TextView>(view, R.id.textview)
    if (textView == null) {
      val resourceName = view.resources.getResourceName(R.id.textview)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
    // The layout root must be a ConstraintLayout, or this cast throws.
    val binding = TextviewItemBinding(view as ConstraintLayout, textView)
    return SafetyCheckTextViewHolder(binding)
  }

  override fun onBindViewHolder(holder: SafetyCheckTextViewHolder, position: Int) {
    val item = items[position]
    holder.binding.apply {
      root.context.apply {
        textView.text = LocalizationUtils.getLocalizedText(this, item.checklistName)
        // Set on every bind, so a recycled row never keeps the colour of the item it showed
        // before.
        val textColour = if (item.isCritical) R.color.text_red else R.color.text_black
        textView.setTextColor(ContextCompat.getColor(this, textColour))
      }
    }
  }

  class SafetyCheckTextViewHolder(val binding: TextviewItemBinding) :
      RecyclerView.ViewHolder(binding.root)
}
