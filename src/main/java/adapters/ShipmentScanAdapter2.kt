/*
 * Lists shipment scans as bordered text rows with a shipment id, a result label, a description and
 * a cancelled-or-completed label. onBindViewHolder works in two passes: the first decides which
 * labels are visible from the shipment status and result type, the second clears and fills the
 * texts by result type. Callers assign scans directly, and nothing here notifies the adapter.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.enums.ShipmentStatus

class ShipmentScanAdapter2(val context: Context) :
    RecyclerView.Adapter<ShipmentScanAdapter2.ViewHolder>() {

    var scans: List<ShipmentScan> = emptyList()

    /**
     * The four text views are looked up once per holder and reused on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val shipmentIdText: TextView = view.findViewById(R.id.textViewShipmentId)
        val resultText: TextView = view.findViewById(R.id.textViewResult)
        val descriptionText: TextView = view.findViewById(R.id.textViewDescription)
        val cancelledText: TextView = view.findViewById(R.id.textViewCancelled)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.shipment_list_item_with_border, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val scan = scans[position]

        when {
            // Example: a completed shipment with an AtTransitHub result shows only the completed
            // label and the id, while the same status with WrongTrip also shows the result and
            // description.
            scan.scanResult.shipmentDetail?.shipmentStatus == ShipmentStatus.CANCELLED ||
                    scan.scanResult.shipmentDetail?.shipmentStatus == ShipmentStatus.COMPLETED -> {
                holder.cancelledText.text = if (scan.scanResult.shipmentDetail?.shipmentStatus == ShipmentStatus.CANCELLED) {
                    context.getString(R.string.cancelled_shipment)
                } else {
                    context.getString(R.string.completed_shipment)
                }
                holder.cancelledText.visibility = View.VISIBLE
                if (scan.scanResult is ShipmentScanResult.Success ||
                    scan.scanResult is ShipmentScanResult.DestinationReached ||
                    scan.scanResult is ShipmentScanResult.AtTransitHub
                ) {
                    holder.resultText.visibility = View.GONE
                    holder.descriptionText.visibility = View.GONE
                } else {
                    holder.resultText.visibility = View.VISIBLE
                    holder.descriptionText.visibility = View.VISIBLE
                }
            }
            else -> {
                // Visibility is reset on every bind because holders are reused; this also restores
                // the description that DestinationReached hides below.
                holder.cancelledText.visibility = View.GONE
                holder.resultText.visibility = View.VISIBLE
                holder.descriptionText.visibility = View.VISIBLE
            }
        }

        // Clearing first means results that set no description, such as NoPath, or no text at all,
        // such as Success, show blanks instead of a recycled row's text.
        holder.resultText.text = ""
        holder.descriptionText.text = ""
        when (scan.scanResult) {

            is ShipmentScanResult.DestinationReached -> {
                holder.resultText.text = context.getString(R.string.destination_reached)
                // Hidden even when the status step above made it visible.
                holder.descriptionText.visibility = View.GONE
            }
            is ShipmentScanResult.AtTransitHub -> {
                holder.resultText.text = context.getString(R.string.at_transit_hub)
                // The hub shown comes from the shipment detail's destinationHubName, with "-" when
                // the detail or name is null.
                holder.descriptionText.text = context.getString(R.string.destination_hub_name, scan.scanResult.shipmentDetail?.destinationHubName
                    ?: "-" )
            }
            is ShipmentScanResult.WrongTrip -> {
                holder.resultText.text = context.getString(R.string.incorrect_trip)
                holder.descriptionText.text = context.getString(R.string.expected_trip_id, (scan.scanResult as ShipmentScanResult.WrongTrip).expectedTrip)
            }
            is ShipmentScanResult.NotListed -> {
                holder.resultText.text = context.getString(R.string.not_listed)
                holder.descriptionText.text = context.getString(R.string.expected_trip_id, (scan.scanResult as ShipmentScanResult.NotListed).expectedTrip)
            }
            is ShipmentScanResult.NoPath -> {
                holder.resultText.text = context.getString(R.string.no_path_found)
            }
            is ShipmentScanResult.StayOver -> {
                holder.resultText.text = context.getString(R.string.expected_to_stay_in_vehicle)
                // A null expectedDropOffHub shows as "-".
                holder.descriptionText.text = context.getString(R.string.drop_off_hub_name, (scan.scanResult as ShipmentScanResult.StayOver).expectedDropOffHub ?: "-")
            }
            else -> {}
        }
        // The id text is set for every result type.
        holder.shipmentIdText.text = context.getString(R.string.sid_shipment_id, scan.shipmentId)
    }

    override fun getItemCount(): Int = scans.size
}
