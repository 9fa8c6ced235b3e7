/*
 * Keeps a path list item's binding on its holder, so bind code reaches the row's views through it.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import co.weldadex.mmdriver.databinding.PathListItemBinding

class ViewBindingHolder(val binding: PathListItemBinding) : RecyclerView.ViewHolder(binding.root)
