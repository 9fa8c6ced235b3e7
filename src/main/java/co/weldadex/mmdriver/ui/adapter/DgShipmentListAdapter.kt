/*
 * Lists ShipmentDetail rows taken from a ListResponse of DgShipmentResponse, and
 * DgShipmentListViewHolder builds each row. submitList replaces the rows with each response item's
 * shipment, and clearAll empties them. Both redraw the whole list.
 */
package co.weldadex.mmdriver.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.weldadex.mmdriver.commons.model.response.DgShipmentResponse
import co.weldadex.mmdriver.commons.model.response.ListResponse
import co.weldadex.mmdriver.commons.model.shared.ShipmentDetail
import co.weldadex.mmdriver.databinding.DgShipmentListItemBinding

class DgShipmentListAdapter(
    private val context: Context,
    private val onClick: (shipment: ShipmentDetail) -> Unit
) : RecyclerView.Adapter<DgShipmentListViewHolder>() {
    /**
     * Starts empty, so no rows show until submitList is called.
     */
    private var dgShipments = listOf<ShipmentDetail>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DgShipmentListViewHolder(
            DgShipmentListItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            ).root,
            onClick,
            context
        )

    override fun getItemCount(): Int = dgShipments.size

    override fun onBindViewHolder(
        holder: DgShipmentListViewHolder,
        position: Int
    ) = holder.bind(dgShipments[position])

    fun submitList(dgShipmentResponse: ListResponse<DgShipmentResponse>) {
        // The order of the response data is kept. An empty data list leaves the adapter in the
        // same state as clearAll.
        dgShipments = dgShipmentResponse.data.map { it.shipment }
        notifyDataSetChanged()
    }

    fun clearAll() {
        // Needed because the backing list is replaced rather than changed in place; the notify
        // call then removes every row.
        dgShipments = emptyList()
        notifyDataSetChanged()
    }
}
