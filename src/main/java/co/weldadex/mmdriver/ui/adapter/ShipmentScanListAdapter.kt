/*
 * Shows a list of ShipmentScan rows in a RecyclerView and picks each row's result label and
 * description from the scanResult subtype, the scan type and the isToScanTab flag. submitList
 * stores the new list along with those two flags and redraws every row through
 * notifyDataSetChanged, with no diffing. All rows share the flags, so a single call sets the
 * wording for the whole list. Each row holds its three TextViews, which are found once when the
 * row view is created.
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
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult.Missing
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult.NoSLA
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult.StayOver
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult.Success
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult.WrongOD
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import kotlin.properties.Delegates

class ShipmentScanListAdapter(private val context: Context) :
    RecyclerView.Adapter<ShipmentScanListAdapter.ShipmentListViewHolder>() {

    private var shipments = emptyList<ShipmentScan>()
    /**
     * Read only in onBindViewHolder. This flag and shipmentScanType are first set by submitList,
     * and until that call getItemCount is 0, so no row is bound while they are unset.
     */
    private var isToScanTab: Boolean by Delegates.notNull()
    private lateinit var shipmentScanType: ShipmentScanType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShipmentListViewHolder {
        val listItem = LayoutInflater.from(parent.context).inflate(
            R.layout.shipment_list_item,
            parent,
            false
        )
        return ShipmentListViewHolder(listItem)
    }

    override fun getItemCount(): Int = shipments.size

    override fun onBindViewHolder(holder: ShipmentListViewHolder, position: Int) {
        // position always lies in 0 until shipments.size, because getItemCount reports that size.
        val scan = shipments[position]
        // The description may have been hidden for a previously bound item
        holder.textViewDescription.visibility = View.VISIBLE
        when (scan.scanResult) {
            is Missing -> {
                // Every scan type other than SHIPMENT_VAN_INBOUND takes the else branch. Example:
                // SHIPMENT_HUB_INBOUND with a Missing result shows the to-unload label and the
                // dropOffTripId; when shipmentDetail or shipmentTrip is null, the trip ID shown is
                // 0.
                if (shipmentScanType == ShipmentScanType.SHIPMENT_VAN_INBOUND) {
                    holder.textViewResult.text = context.getString(R.string.to_add_to_trip)
                    holder.textViewDescription.text = context.getString(
                        R.string.expected_trip_id,
                        scan.scanResult.shipmentDetail?.shipmentTrip?.nextTripId ?: 0L
                    )
                } else {
                    holder.textViewResult.text = context.getString(R.string.to_unload)
                    holder.textViewDescription.text = context.getString(
                        R.string.expected_trip_id,
                        scan.scanResult.shipmentDetail?.shipmentTrip?.dropOffTripId ?: 0L
                    )
                }
            }

            is Success -> {
                holder.textViewResult.text = context.getString(R.string.added_to_trip)
                // The label set above is overwritten only for SHIPMENT_HUB_INBOUND when
                // isToScanTab is true; when isToScanTab is false or the scan is a van inbound, the
                // row keeps the added-to-trip label.
                if (isToScanTab && shipmentScanType == ShipmentScanType.SHIPMENT_HUB_INBOUND) {
                    holder.textViewResult.text = context.getString(R.string.to_unload)
                }
                holder.textViewDescription.text = context.getString(
                    R.string.drop_off_hub_name,
                    scan.scanResult.dropOffHubName ?: "-"
                )
            }

            is StayOver -> {
                holder.textViewResult.text =
                    context.getString(R.string.expected_to_stay_in_vehicle)
                holder.textViewDescription.text = context.getString(
                    R.string.drop_off_hub_name,
                    scan.scanResult.expectedDropOffHub
                )
            }

            is NoSLA -> {
                holder.textViewResult.text =
                    context.getString(R.string.shipment_doesnt_have_sla)
                // NoSLA and WrongOD have no description, so the line is hidden; the next bind
                // makes it visible again.
                holder.textViewDescription.visibility = View.GONE
            }

            is WrongOD -> {
                holder.textViewResult.text =
                    context.getString(R.string.wrong_od_pair)
                holder.textViewDescription.visibility = View.GONE
            }

            else -> {
                // Any other result subtype is shown like a Success with no drop-off hub name, so
                // the row still gets both a label and a description.
                holder.textViewResult.text = context.getString(R.string.added_to_trip)
                holder.textViewDescription.text =
                    context.getString(R.string.drop_off_hub_name, "-")
            }
        }
        holder.textViewShipmentId.text = context.getString(
            R.string.sid_shipment_id,
            scan.shipmentId
        )
    }

    class ShipmentListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * findViewById returns null when the layout lacks the ID, and the !! turns that into an
         * exception when the row is created.
         */
        val textViewShipmentId: TextView = view.findViewById(R.id.textViewShipmentId)!!
        val textViewResult: TextView = view.findViewById(R.id.textViewResult)!!
        val textViewDescription: TextView = view.findViewById(R.id.textViewDescription)!!
    }

    /**
     * Because of the defaults, a call that passes only a list treats it as SHIPMENT_VAN_INBOUND
     * outside the to-scan tab.
     */
    fun submitList(
        shipmentScans: List<ShipmentScan>,
        shipmentScanType: ShipmentScanType = ShipmentScanType.SHIPMENT_VAN_INBOUND,
        isToScanTab: Boolean = false
    ) {
        shipments = shipmentScans
        this.shipmentScanType = shipmentScanType
        this.isToScanTab = isToScanTab
        // Every row is redrawn, because the flags can change the text of every row and not only of
        // the items that changed.
        notifyDataSetChanged()
    }
}
