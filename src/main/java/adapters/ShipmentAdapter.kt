/*
 * Shows ShipmentDetail rows in the parcel list item layout, each formatted with its id and orders
 * count. A row's delete icon hands the bound shipment to onClick. The shipments list is replaced
 * directly and does not notify by itself.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.weldadex.mmdriver.R
import app.ui.setOnClickSafe
import co.weldadex.mmdriver.commons.model.shared.ShipmentDetail
import co.weldadex.mmdriver.databinding.DgParcelListItemBinding

class ShipmentAdapter(private val onClick: (ShipmentDetail) -> Unit) : RecyclerView.Adapter<ShipmentAdapter.ShipmentViewHolder>() {
    var shipments: List<ShipmentDetail> = emptyList()

    override fun getItemCount(): Int {
        return shipments.size
    }

    override fun onBindViewHolder(holder: ShipmentViewHolder, position: Int) {
        val shipment = shipments[position]
        holder.binding.tvParcelId.text = holder.binding.root.context.getString(R.string.sid_and_parcel_count, shipment.id.toString(), shipment.ordersCount)
        // A new listener is set on every bind and replaces the one from the holder's previous row,
        // so a recycled holder reports only its current shipment.
        holder.binding.ivDeleteScan.setOnClickSafe {
            holder.onClick(shipment)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShipmentViewHolder {
        val binding = DgParcelListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShipmentViewHolder(binding, onClick)
    }

    class ShipmentViewHolder(val binding: DgParcelListItemBinding, val onClick: (ShipmentDetail) -> Unit) :
        RecyclerView.ViewHolder(binding.root)
}
