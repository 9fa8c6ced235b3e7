package adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonBarBinding

/**
 * Both branches return buttonBar, so the item view is buttonBar for every variant.
 */
class GenericViewHolder(val binding: ButtonBarBinding) : RecyclerView.ViewHolder(binding.run {
    return@run when (binding.variant) {
        1 -> binding.buttonBar
        else -> binding.buttonBar
    }
})
