package adapters

import androidx.recyclerview.widget.RecyclerView
import co.weldadex.mmdriver.databinding.ReviewErrorShipmentsApproveButtonItemBinding

/**
 * Holds the approve row of the review list; its root is the item view.
 */
class ConstraintViewHolder(val binding: ReviewErrorShipmentsApproveButtonItemBinding) : RecyclerView.ViewHolder(
    binding.root,
)
