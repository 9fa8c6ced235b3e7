/*
 * Shows each string in names as one inflated text row of a RecyclerView, bound by position.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.weldadex.mmdriver.R

class DriverNameAdapter : RecyclerView.Adapter<DriverNameAdapter.ViewHolder>() {

    /**
     * Reassigning this list does not notify the adapter, so callers must trigger a refresh
     * themselves after setting it.
     */
    var names: List<String> = emptyList()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.textViewDriverName)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.driver_name_lsit_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position comes from the RecyclerView and stays below getItemCount, the size of names.
        val name = names[position]
        holder.nameText.text = name
    }

    override fun getItemCount(): Int {
        return names.size
    }
}
