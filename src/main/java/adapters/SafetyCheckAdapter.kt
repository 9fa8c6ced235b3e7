/*
 * Shows safety-check items as checkboxes, with critical items in red and labels localized from
 * checklistName. Each bind restores the checked state and attaches a new SafetyCheckListener built
 * from the item and the holder. The holder keeps the adapter's three-argument callback, which the
 * listener can reach through that holder.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ChecklistItemBinding
import app.util.LocalizationUtils
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.SafetyCheckItem

class SafetyCheckAdapter(private val onCheckedChangeCallback: (String, Boolean, Boolean) -> Unit) :
    RecyclerView.Adapter<SafetyCheckAdapter.SafetyCheckViewHolder>() {

  /**
   * Replaced by assignment; the adapter does not notify itself.
   */
  var items: List<SafetyCheckItem> = listOf()

  override fun getItemCount(): Int = items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafetyCheckViewHolder {
    val view =
        LayoutInflater.from(parent.context).inflate(R.layout.checklist_item, parent, false)
    val checkbox = ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.checkbox)
    // Only one child view is required; if it is absent, the error names it by resource name.
    if (checkbox == null) {
      val resourceName = view.resources.getResourceName(R.id.checkbox)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
    val binding = ChecklistItemBinding(view as ConstraintLayout, checkbox)
    return SafetyCheckViewHolder(binding, onCheckedChangeCallback)
  }

  override fun onBindViewHolder(holder: SafetyCheckViewHolder, position: Int) {
    val item = items[position]
    holder.binding.apply {
      root.context.apply {
        checkbox.text = LocalizationUtils.getLocalizedText(this, item.checklistName)
        // Critical items use text_red and all other items use text_black, set on every bind so
        // recycled rows do not keep the other colour.
        val textColour = if (item.isCritical) R.color.text_red else R.color.text_black
        checkbox.setTextColor(ContextCompat.getColor(this, textColour))

        checkbox.isChecked = item.isChecked

        // A new listener is made on every bind, tied to this position's item and holder.
        checkbox.setOnCheckedChangeListener(SafetyCheckListener(item, holder))
      }
    }
  }

  /**
   * Carries the callback next to the binding, so code given only the holder can invoke it.
   */
  class SafetyCheckViewHolder(
      val binding: ChecklistItemBinding,
      val onCheckedChangeCallback: (String, Boolean, Boolean) -> Unit
  ) : RecyclerView.ViewHolder(binding.root)
}
