/*
 * Shows plain strings in sid item rows, with an optional delete button and adjustable spacing
 * around the text. showDelete and the two padding values are copied into each holder when it is
 * created. Binding then reads them from the holder, not from the adapter.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.setMarginsDp
import co.weldadex.mmdriver.databinding.SidItemBinding

class TextItemAdapter() : RecyclerView.Adapter<TextItemAdapter.TextItemViewHolder>() {
    var values: List<String> = emptyList()
    var showDelete: Boolean = true
    var paddingHorizontal = 16
    var paddingVertical = 16

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TextItemViewHolder {
        val binding = SidItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        // Changing showDelete or the paddings after holders exist affects only holders created
        // later. Recycled holders keep the values they were built with.
        return TextItemViewHolder(binding, showDelete, paddingHorizontal, paddingVertical)
    }

    override fun getItemCount(): Int = values.size

    override fun onBindViewHolder(
        holder: TextItemViewHolder,
        position: Int
    ) {
        val value = values[position]
        holder.binding.textView.text = value
        // The horizontal value is passed as the first and third arguments, and the vertical value
        // as the second and fourth.
        holder.binding.textView.setMarginsDp(
            holder.paddingHorizontal,
            holder.paddingVertical,
            holder.paddingHorizontal,
            holder.paddingVertical,
        )
        holder.binding.deleteButton.isVisible = holder.showDelete
    }

    class TextItemViewHolder(
        val binding: SidItemBinding,
        val showDelete: Boolean,
        val paddingHorizontal: Int,
        val paddingVertical: Int,
    ) : RecyclerView.ViewHolder(binding.root)
}
