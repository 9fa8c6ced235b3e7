package adapters

import android.widget.CompoundButton
import co.weldadex.mmdriver.commons.model.SafetyCheckItem

/**
 * Keeps a checklist row's item in step with its check box, then reports the change through the
 * holder's callback.
 */
class SafetyCheckListener(
    private val item: SafetyCheckItem,
    private val holder: SafetyCheckAdapter.SafetyCheckViewHolder
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        item.isChecked = isChecked
        holder.onCheckedChangeCallback(item.checklistName, isChecked, item.isCritical)
    }
}
