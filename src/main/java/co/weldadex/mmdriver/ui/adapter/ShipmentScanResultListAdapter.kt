/*
 * Shows the outcome of each shipment scan as a card in a RecyclerView list. submitList replaces
 * the whole list together with two display flags and redraws every row. onBindViewHolder then
 * takes a card color, a result label and a description for each row from the subtype of the scan's
 * result, and adds the shipment ID line. The flags change only the label of successful scans, so
 * they must be passed with the list they belong to. Each row's views are looked up once in
 * ShipmentListViewHolder and reused when the holder is recycled.
 */
package co.weldadex.mmdriver.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.databinding.ShipmentListItemBinding

class ShipmentScanResultListAdapter(
    private val context: Context
) : RecyclerView.Adapter<ShipmentScanResultListAdapter.ShipmentListViewHolder>() {

    /**
     * Current rows; only submitList assigns them, so getItemCount and onBindViewHolder always read
     * the same list.
     */
    private var shipments: List<ShipmentScan> = listOf()
    private var isToScanTab: Boolean = false
    /**
     * Used with isToScanTab to decide whether a Success row reads as to unload. The default
     * matches submitList's default, so an adapter that has never been given a list behaves as if
     * submitList had been called with its defaults.
     */
    private var shipmentScanType: ShipmentScanType = ShipmentScanType.SHIPMENT_VAN_INBOUND

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShipmentListViewHolder {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because RecyclerView adds the item view itself; passing the parent
        // still lets the layout's size attributes resolve against it.
        val binding = ShipmentListItemBinding.inflate(inflater, parent, false)
        return ShipmentListViewHolder(binding.root)
    }

    override fun getItemCount(): Int {
        return shipments.count()
    }

    override fun onBindViewHolder(holder: ShipmentListViewHolder, position: Int) {
        // position must be below shipments.count(), which getItemCount reports to RecyclerView.
        val shipment = shipments[position]
        // Recycled holders may have had the description hidden by a previous item
        holder.textViewDescription.visibility = View.VISIBLE
        // Success, AtTransitHub and DestinationReached use the success color, the error results
        // use the error color, and Missing uses white. Each listed result sets both the color and
        // the result label, so a reused card shows nothing from its previous row.
        when (shipment.scanResult) {
            is ShipmentScanResult.Success -> {
                holder.layout.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.success_scan
                    )
                )
                holder.textViewResult.text = context.getString(R.string.added_to_trip)
                // The override runs after the default label is set. For example, a Success row
                // submitted with isToScanTab true and SHIPMENT_HUB_INBOUND shows to_unload, while
                // the same row under SHIPMENT_VAN_INBOUND shows added_to_trip.
                if (isToScanTab && shipmentScanType == ShipmentScanType.SHIPMENT_HUB_INBOUND) {
                    holder.textViewResult.text = context.getString(R.string.to_unload)
                }
                // A null drop-off hub name is shown as a dash inside the formatted string, so the
                // placeholder is never left empty.
                holder.textViewDescription.text = context.getString(
                    R.string.drop_off_hub_name,
                    shipment.scanResult.dropOffHubName ?: "-"
                )
            }
            is ShipmentScanResult.AtTransitHub -> {
                holder.layout.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.success_scan
                    )
                )
                holder.textViewResult.text = context.getString(R.string.at_transit_hub)
                holder.textViewDescription.text = context.getString(
                    R.string.drop_off_hub_name,
                    shipment.scanResult.dropOffHubName ?: "-"
                )
            }
            is ShipmentScanResult.DestinationReached -> {
                holder.layout.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.success_scan
                    )
                )
                holder.textViewResult.text = context.getString(R.string.destination_reached)
                holder.textViewDescription.text = context.getString(
                    R.string.drop_off_hub_name,
                    shipment.scanResult.dropOffHubName
                        ?: "-"
                )
            }
            is ShipmentScanResult.StayOver -> {
                holder.layout.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.error_scan
                    )
                )
                holder.textViewResult.text =
                    context.getString(R.string.expected_to_stay_in_vehicle)
                // StayOver fills the hub line from expectedDropOffHub rather than dropOffHubName,
                // with the same dash fallback.
                holder.textViewDescription.text = context.getString(
                    R.string.drop_off_hub_name,
                    shipment.scanResult.expectedDropOffHub ?: "-"
                )
            }
            is ShipmentScanResult.WrongTrip -> {
                holder.layout.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.error_scan
                    )
                )
                holder.textViewResult.text = context.getString(R.string.incorrect_trip)
                // WrongTrip and NotListed put expectedTrip into the expected trip line with no
                // fallback value.
                holder.textViewDescription.text = context.getString(
                    R.string.expected_trip_id,
                    shipment.scanResult.expectedTrip
                )
            }
            is ShipmentScanResult.NoPath -> {
                holder.layout.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.error_scan
                    )
                )
                holder.textViewResult.text = context.getString(R.string.no_path_found)
                // These results have no detail line, so the description is hidden; the reset at
                // the top of this method shows it again when the holder is reused for another
                // result.
                holder.textViewDescription.visibility = View.GONE
            }
            is ShipmentScanResult.NotListed -> {
                holder.layout.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.error_scan
                    )
                )
                holder.textViewResult.text = context.getString(R.string.not_listed)
                holder.textViewDescription.text = context.getString(
                    R.string.expected_trip_id,
                    shipment.scanResult.expectedTrip
                )
            }
            is ShipmentScanResult.NoSLA -> {
                holder.layout.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.error_scan
                    )
                )
                holder.textViewResult.text = context.getString(R.string.shipment_doesnt_have_sla)
                holder.textViewDescription.visibility = View.GONE
            }
            is ShipmentScanResult.WrongOD -> {
                holder.layout.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.error_scan
                    )
                )
                holder.textViewResult.text = context.getString(R.string.wrong_od_pair)
                holder.textViewDescription.visibility = View.GONE
            }
            is ShipmentScanResult.Missing -> {
                holder.layout.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                holder.textViewResult.text = context.getString(R.string.to_add_to_trip)
                // If the shipment detail or its trip is null, the chain falls back to 0L, so the
                // row reads as expected trip 0 instead of failing.
                holder.textViewDescription.text = context.getString(
                    R.string.expected_trip_id,
                    shipment.scanResult.shipmentDetail?.shipmentTrip?.nextTripId ?: 0L
                )
            }
            else -> {}
        }
        // Set outside the when, so every row shows its shipment ID whatever its result.
        holder.textViewShipmentId.text = context.getString(
            R.string.sid_shipment_id,
            shipment.shipmentId,
        )
    }

    /**
     * Replaces the rows and both flags in one call. notifyDataSetChanged redraws every visible row
     * without diffing, which is needed because a change of flags alone alters the labels of rows
     * whose data is unchanged.
     */
    fun submitList(
        shipmentScans: List<ShipmentScan>,
        isToScanTab: Boolean = false,
        shipmentScanType: ShipmentScanType = ShipmentScanType.SHIPMENT_VAN_INBOUND
    ) {
        shipments = shipmentScans
        this.isToScanTab = isToScanTab
        this.shipmentScanType = shipmentScanType
        notifyDataSetChanged()
    }

    class ShipmentListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast and the non-null assertions below throw when the holder is created if the item
         * layout's root is not a CardView or if any of the three IDs is missing.
         */
        val layout = view as CardView
        val textViewShipmentId: TextView = view.findViewById(R.id.textViewShipmentId)!!
        val textViewResult: TextView = view.findViewById(R.id.textViewResult)!!
        val textViewDescription: TextView = view.findViewById(R.id.textViewDescription)!!
    }
}
