package adapters

import androidx.recyclerview.widget.RecyclerView
import co.weldadex.mmdriver.databinding.ReviewErrorShipmentsHeaderItemBinding

/**
 * Holds the trip row of the review list; its root is the item view.
 */
class GenericViewHolder(val binding: ReviewErrorShipmentsHeaderItemBinding) : RecyclerView.ViewHolder(binding.root)
