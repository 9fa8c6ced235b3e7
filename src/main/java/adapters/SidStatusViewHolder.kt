/*
 * Holds the SID row binding used by ErrorStatusAdapter.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import co.weldadex.mmdriver.databinding.SidItemBinding

class SidStatusViewHolder(val binding: SidItemBinding) : RecyclerView.ViewHolder(binding.root)
