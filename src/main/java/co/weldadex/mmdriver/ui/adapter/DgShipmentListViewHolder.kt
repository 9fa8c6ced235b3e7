/*
 * Binds one ShipmentDetail to a row that shows its id and order count. Taps on the row's action
 * button go to the callback with that shipment.
 */
package co.weldadex.mmdriver.ui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.base.ext.setSafeOnClickListener
import co.weldadex.mmdriver.commons.model.shared.ShipmentDetail

class DgShipmentListViewHolder(
    view: View,
    val onClick: (shipment: ShipmentDetail) -> Unit,
    val context: Context
) : RecyclerView.ViewHolder(view) {
    /**
     * Set on each bind and read at click time, so a recycled holder reports the shipment it shows
     * now. A tap before the first bind does nothing.
     */
    private var selectedDgShipment: ShipmentDetail? = null
    private val tvDgShipment: TextView = view.findViewById(R.id.tvDgShipment)!!
    private val btnAction: TextView = view.findViewById(R.id.btnAction)!!

    init {
        btnAction.setSafeOnClickListener {
            selectedDgShipment?.let {
                onClick(it)
            }
        }
    }

    fun bind(dgShipment: ShipmentDetail) {
        // The id is turned into text and ordersCount is passed as it is; they fill the two
        // placeholders of sid_and_parcel_count in that order.
        tvDgShipment.text = context.getString(
            R.string.sid_and_parcel_count,
            dgShipment.id.toString(),
            dgShipment.ordersCount
        )
        selectedDgShipment = dgShipment
    }
}
