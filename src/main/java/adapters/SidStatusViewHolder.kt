package adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SidItemBinding

/**
 * Holds one SID row. ErrorStatusAdapter fills its text and hides its arrow on bind.
 */
class SidStatusViewHolder(val binding: SidItemBinding) : RecyclerView.ViewHolder(binding.root)
