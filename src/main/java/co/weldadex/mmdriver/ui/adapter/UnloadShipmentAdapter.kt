/*
 * Shows the scanned shipments of an unload as bordered rows, each with the shipment id, a result
 * line and an optional description, all chosen by the subtype of the scan result. submitList swaps
 * in the whole backing list and redraws, and onBindViewHolder reads that list by position. Each
 * bind first resets the result and description views, because holders are recycled and each branch
 * sets only the fields it needs.
 */
package co.weldadex.mmdriver.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult

class UnloadShipmentAdapter(private val context: Context) :
    RecyclerView.Adapter<UnloadShipmentAdapter.UnloadShipmentViewHolder>() {

    /**
     * The list behind getItemCount and onBindViewHolder; it starts empty, so no rows show until
     * submitList is called.
     */
    private var shipments: List<ShipmentScan> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnloadShipmentAdapter.UnloadShipmentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.shipment_list_item_with_border, parent, false)
        return UnloadShipmentViewHolder(view)
    }

    override fun getItemCount() = shipments.count()

    /**
     * Each branch of the when reads the fields of its own ShipmentScanResult subtype, such as
     * expectedTrip or expectedDropOffHub.
     */
    override fun onBindViewHolder(holder: UnloadShipmentAdapter.UnloadShipmentViewHolder, position: Int) {
        val shipment = shipments[position]
        // Recycled holders may have the description hidden by a previous DestinationReached binding
        holder.textViewDescription.visibility = View.VISIBLE
        // These are cleared so that a result matched only by the empty else branch shows blank
        // text, not the text of an earlier row.
        holder.textViewResult.text = ""
        holder.textViewDescription.text = ""
        when(shipment.scanResult) {
            is ShipmentScanResult.AtTransitHub -> {
                holder.textViewResult.setText(context.getString(R.string.at_transit_hub))
                // A null shipment detail or a null hub name both show as "-".
                holder.textViewDescription.setText(context.getString(R.string.destination_hub_name, shipment.scanResult.shipmentDetail?.destinationHubName ?: "-"))
            }
            is ShipmentScanResult.DestinationReached -> {
                holder.textViewResult.setText(context.getString(R.string.destination_reached))
                // The row that next reuses this holder makes the description visible again at the
                // top of its bind.
                holder.textViewDescription.visibility = View.GONE
            }
            is ShipmentScanResult.StayOver -> {
                holder.textViewResult.setText(context.getString(R.string.expected_to_stay_in_vehicle))
                holder.textViewDescription.setText(
                    context.getString(R.string.drop_off_hub_name, shipment.scanResult.expectedDropOffHub ?: "-")
                )
            }
            is ShipmentScanResult.WrongTrip -> {
                holder.textViewResult.setText(context.getString(R.string.incorrect_trip))
                holder.textViewDescription.setText(context.getString(R.string.expected_trip_id, shipment.scanResult.expectedTrip))
            }
            is ShipmentScanResult.NoPath -> {
                holder.textViewResult.setText(context.getString(R.string.no_path_found))
                holder.textViewDescription.visibility = View.GONE
            }
            is ShipmentScanResult.NotListed -> {
                holder.textViewResult.setText(context.getString(R.string.not_listed))
                holder.textViewDescription.setText(context.getString(R.string.expected_trip_id, shipment.scanResult.expectedTrip))
            }
            else -> {}
        }
        holder.textViewShipmentId.setText(context.getString(R.string.sid_shipment_id, shipment.shipmentId))
    }

    /**
     * No diff is computed: the new list replaces the old one, and notifyDataSetChanged treats
     * every row as changed.
     */
    fun submitList(shipmentScans: List<ShipmentScan>) {
        this.shipments = shipmentScans
        notifyDataSetChanged()
    }

    /**
     * The findViewById results are asserted non-null, so a layout without these ids throws when
     * the holder is created.
     */
    class UnloadShipmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textViewShipmentId: TextView = view.findViewById(R.id.textViewShipmentId)!!
        val textViewResult: TextView = view.findViewById(R.id.textViewResult)!!
        val textViewDescription: TextView = view.findViewById(R.id.textViewDescription)!!
    }
}
