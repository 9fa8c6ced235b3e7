package adapters

import androidx.appcompat.widget.w_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Uses b as the item root when a is 2, otherwise c. Either one must be a ConstraintLayout, or the
 * cast throws.
 */
class ConstraintViewHolder(val binding: w_2) : RecyclerView.ViewHolder(
    when (binding.a) {
        2 -> binding.b as ConstraintLayout
        else -> binding.c as ConstraintLayout
    },
)
