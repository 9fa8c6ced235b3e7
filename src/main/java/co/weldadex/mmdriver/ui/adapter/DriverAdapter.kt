/*
 * Shows a plain list of driver name strings, one TextView row per name, inflated from
 * driver_name_lsit_item.
 */
package co.weldadex.mmdriver.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.weldadex.mmdriver.R

class DriverAdapter : RecyclerView.Adapter<DriverAdapter.DriverViewHolder>() {

    private var drivers: List<String> = emptyList()

    class DriverViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Because of the !!, a layout without textViewDriverName fails when the holder is created
        // rather than when a row is bound.
        val textViewDriverName: TextView = view.findViewById(R.id.textViewDriverName)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DriverViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.driver_name_lsit_item, parent, false)
        return DriverViewHolder(view)
    }

    override fun getItemCount(): Int = drivers.size

    override fun onBindViewHolder(holder: DriverViewHolder, position: Int) {
        holder.textViewDriverName.text = drivers[position]
    }

    fun submitList(_drivers:  List<String>){
        // The given list is kept by reference, not copied, and then every row is redrawn.
        this.drivers = _drivers
        notifyDataSetChanged()
    }
}
