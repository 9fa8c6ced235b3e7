package adapters

import androidx.recyclerview.widget.RecyclerView
import co.weldadex.mmdriver.databinding.ReviewErrorShipmentsStatusListItemBinding

/**
 * Holds a status error row binding whose root view is the item view.
 */
class ShipmentStatusViewHolder(val binding: ReviewErrorShipmentsStatusListItemBinding) : RecyclerView.ViewHolder(binding.root)
