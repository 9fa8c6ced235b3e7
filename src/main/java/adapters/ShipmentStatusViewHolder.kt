package adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ParcelListBinding

/**
 * Holds a ParcelListBinding whose root view is the item view.
 */
class ShipmentStatusViewHolder(val binding: ParcelListBinding) : RecyclerView.ViewHolder(binding.root)
