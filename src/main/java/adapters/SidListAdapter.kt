/*
 * Shows a list of shipment IDs as single text rows prefixed with "SID", refreshed only when the
 * caller notifies after replacing sids.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.weldadex.mmdriver.databinding.SidItemBinding

class SidListAdapter : RecyclerView.Adapter<SidListAdapter.SidViewHolder>() {

  var sids: List<Long> = listOf()

  override fun getItemCount(): Int = sids.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SidViewHolder {
    val binding = SidItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return SidViewHolder(binding)
  }

  override fun onBindViewHolder(holder: SidViewHolder, position: Int) {
    val sid = sids[position]
    // An ID of 12345 shows as "SID 12345".
    holder.binding.textView.text = "SID $sid"
  }

  class SidViewHolder(val binding: SidItemBinding) : RecyclerView.ViewHolder(binding.root)
}
