/*
 * Renders shipment scan results as cards whose text and row visibility depend on both the scan
 * result type and the shipment status, and reports taps on the notes view through onClick. Items
 * arrive through ListAdapter, which diffs old and new lists with DiffCallback. onBindViewHolder
 * first decides the status label and whether the History and owner rows show, then fills rows per
 * result type, delegating to bindDropOffHub or bindHubs. Each holder keeps the scan it last bound
 * so its single click listener sends the current item.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ScanResultBinding
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.enums.ShipmentStatus

class ScanResultAdapter(
    val context: Context,
    val onClick: (ShipmentScan) -> Unit
) : ListAdapter<ShipmentScan, ScanResultAdapter.ViewHolder>(
    DiffCallback
) {

    class ViewHolder(
        view: CardView,
        val onClick: (ShipmentScan) -> Unit,
        val context: Context
    ) : RecyclerView.ViewHolder(view) {

        companion object {
            const val DEFAULT_VALUE: Int = 0
        }

        /**
         * Null until the first bind; the notes listener reads it at click time.
         */
        var scan: ShipmentScan? = null
        /**
         * Bound again from the header card that onCreateViewHolder extracted from its own binding
         * of the inflated row.
         */
        val binding = ScanResultBinding.bind(view)

        init {
            // Registered once per holder; a tap before any bind does nothing because scan is still
            // null.
            binding.notes.setOnClickListener {
                scan?.let { scan ->
                    onClick(scan)
                }
            }
        }

        /**
         * Fills the History and owner rows with a fixed label and the drop-off hub name, and hides
         * the two hub rows that bindHubs shows.
         */
        fun bindDropOffHub(binding: ScanResultBinding, dropOffHub: String) {
            with(binding) {
                History.text = context.getString(R.string.added_to_trip)
                owner.text = context.getString(R.string.drop_off_hub_name, dropOffHub)
                details.visibility = View.GONE
                tracker.visibility = View.GONE
            }
        }

        /**
         * Shows origin and destination hub names, falling back to a '-' character when the
         * shipment detail or the name is null.
         */
        fun bindHubs(scan: ShipmentScan) {
            with(binding) {
                tracker.visibility = View.VISIBLE
                tracker.text =
                    context.getString(
                        R.string.origin_hub_x, scan.scanResult.shipmentDetail?.originHubName
                            ?: '-'
                    )
                details.visibility = View.VISIBLE
                details.text =
                    context.getString(
                        R.string.destination_hub_x,
                        scan.scanResult.shipmentDetail?.destinationHubName ?: '-'
                    )
            }
        }
    }

    /**
     * Rows are matched by shipmentId and redrawn only when the old and new scans are not equal, so
     * a new result for the same shipment updates its card in place.
     */
    object DiffCallback : DiffUtil.ItemCallback<ShipmentScan>() {
        override fun areItemsTheSame(oldItem: ShipmentScan, newItem: ShipmentScan) =
            oldItem.shipmentId == newItem.shipmentId

        override fun areContentsTheSame(oldItem: ShipmentScan, newItem: ShipmentScan) =
            oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the adapter's context and keeps only the header card from the inflated
        // row.
        val view = LayoutInflater.from(context).inflate(R.layout.in_review_shipment_scan_list_item,
             parent, false)
            .run { ScanResultBinding.bind(this).header }
        return ViewHolder(view, onClick, context)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val scan = getItem(position)
        holder.run {
            // Stored so the click listener set in the holder's init sends this scan.
            this.scan = scan
            with(binding) {
                Signature.text = context.getString(
                    R.string.sid_shipment_id, scan.shipmentId
                )
                // A cancelled or completed shipment shows a status label; the History and owner
                // rows are then hidden for Success, AtTransitHub and DestinationReached results
                // and shown otherwise. For example, a cancelled shipment with a WrongTrip result
                // shows the cancelled label and both rows.
                when {
                    scan.scanResult.shipmentDetail?.shipmentStatus == ShipmentStatus.CANCELLED ||
                            scan.scanResult.shipmentDetail?.shipmentStatus ==
                            ShipmentStatus.COMPLETED -> {
                        status.text = if (scan.scanResult
                                .shipmentDetail?.shipmentStatus == ShipmentStatus.CANCELLED
                        ) {
                            context.getString(R.string.cancelled_shipment)
                        } else {
                            context.getString(R.string.completed_shipment)
                        }
                        status.visibility = View.VISIBLE
                        if (scan.scanResult is ShipmentScanResult.Success
                            || scan.scanResult is ShipmentScanResult.AtTransitHub
                            || scan.scanResult is ShipmentScanResult.DestinationReached
                        ) {
                            History.visibility = View.GONE
                            owner.visibility = View.GONE
                        } else {
                            History.visibility = View.VISIBLE
                            owner.visibility = View.VISIBLE
                        }
                    }
                    else -> {
                        // Visibility is set in every branch because holders are reused; showing
                        // owner here and in the branch above undoes the GONE that NoPath, NoSLA
                        // and WrongOD set on an earlier bind.
                        status.visibility = View.GONE
                        History.visibility = View.VISIBLE
                        owner.visibility = View.VISIBLE
                    }
                }
                // Texts are written after the visibility step above, so Success-type results still
                // get their labels even when those rows are hidden.
                when (scan.scanResult) {
                    is ShipmentScanResult.Success -> {
                        // A null drop-off hub name shows as "-".
                        bindDropOffHub(
                            binding, (scan.scanResult as ShipmentScanResult.Success).dropOffHubName
                                ?: "-"
                        )
                    }
                    is ShipmentScanResult.AtTransitHub -> {
                        bindDropOffHub(
                            binding,
                            (scan.scanResult as ShipmentScanResult.AtTransitHub).dropOffHubName
                                ?: "-"
                        )
                    }
                    is ShipmentScanResult.DestinationReached -> {
                        bindDropOffHub(
                            binding,
                            (scan.scanResult as ShipmentScanResult.DestinationReached).dropOffHubName
                                ?: "-"
                        )
                    }
                    is ShipmentScanResult.WrongTrip -> {
                        // WrongTrip and NotListed both put the expected trip id in the owner row.
                        History.text = context.getString(R.string.incorrect_trip)
                        owner.text = context.getString(
                            R.string.expected_trip_id,
                            (scan.scanResult as ShipmentScanResult.WrongTrip).expectedTrip
                        )
                        bindHubs(scan)
                    }
                    is ShipmentScanResult.NoPath -> {
                        History.text = context.getString(R.string.no_path_found)
                        // NoPath hides owner but still shows both hub rows.
                        owner.visibility = View.GONE
                        bindHubs(scan)
                    }
                    is ShipmentScanResult.NotListed -> {
                        History.text = context.getString(R.string.not_listed)
                        owner.text = context.getString(
                            R.string.expected_trip_id,
                            (scan.scanResult as ShipmentScanResult.NotListed).expectedTrip
                        )
                        bindHubs(scan)
                    }
                    is ShipmentScanResult.StayOver -> {
                        History.text = context.getString(R.string.expected_to_stay_in_vehicle)
                        owner.text = context.getString(
                            R.string.drop_off_hub_name,
                            (scan.scanResult as ShipmentScanResult.StayOver).expectedDropOffHub
                        )
                        bindHubs(scan)
                    }
                    is ShipmentScanResult.NoSLA -> {
                        // NoSLA and WrongOD show only the History label and hide owner and both
                        // hub rows.
                        History.text = context.getString(R.string.shipment_doesnt_have_sla)
                        owner.visibility = View.GONE
                        details.visibility = View.GONE
                        tracker.visibility = View.GONE
                    }
                    is ShipmentScanResult.WrongOD -> {
                        History.text = context.getString(R.string.wrong_od_pair)
                        owner.visibility = View.GONE
                        details.visibility = View.GONE
                        tracker.visibility = View.GONE
                    }
                    else -> {
                        // TODO(new shipment scan result occurs)
                    }
                }
            }
        }
    }
}
