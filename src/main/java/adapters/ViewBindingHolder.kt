package adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NetworkErrorDialogBinding

/**
 * Holds the binding so its views can be reached from the holder.
 */
class ViewBindingHolder(val binding: NetworkErrorDialogBinding) : RecyclerView.ViewHolder(binding.root)
