/*
 * Shows each scanned shipment as a row with its id, an optional status label, a result line and a
 * description line. onBindViewHolder first uses the shipment's current status to set the label and
 * which lines are visible. It then picks the result and description text from the kind of scan
 * result, and some kinds hide lines again. Rows are recycled, so every bind sets the visibility of
 * all three status, result and description views before the result branches run. The text also
 * depends on shipmentScanType and, for successful scans, on isToScanTab, which the owner assigns.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.commons.enums.ShipmentStatus
import co.weldadex.mmdriver.commons.enums.TripShipmentScanStatus
import co.weldadex.mmdriver.databinding.ShipmentListItemBinding
import kotlin.properties.Delegates

/**
 * Binds each ShipmentScan into a shipment_list_item row. Set isToScanTab and shipmentScanType before
 * the first bind, because reading either one unset throws.
 */
class ShipmentScanAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val toScanTabDelegate = Delegates.notNull<Boolean>()
    var isToScanTab by toScanTabDelegate

    lateinit var shipmentScanType: ShipmentScanType
    /**
     * Read directly by getItemCount and onBindViewHolder; assigning a new list does not notify the
     * RecyclerView by itself.
     */
    var scans: List<ShipmentScan> = emptyList()

    override fun getItemCount(): Int = scans.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ScanViewHolder and the
        // adapter has a single view type.
        val scanViewHolder = holder as ScanViewHolder
        val shipmentScan = scans[position]

        // The id line is written on every bind, whatever the result kind.
        scanViewHolder.shipmentIdText.text = context.getString(R.string.sid_shipment_id, shipmentScan.shipmentId)
        // Shipments that are already cancelled, completed or pending get a status label
        if (shipmentScan.scanResult.shipmentDetail?.shipmentStatus == ShipmentStatus.CANCELLED || shipmentScan.scanResult.shipmentDetail?.shipmentStatus == ShipmentStatus.COMPLETED || shipmentScan.scanResult.shipmentDetail?.shipmentStatus == ShipmentStatus.PENDING) run {
            // The when repeats the status test so the label matches it; PENDING is the only status
            // left for the else branch.
            val text =
                when {
                    shipmentScan.scanResult.shipmentDetail?.shipmentStatus == ShipmentStatus.CANCELLED -> {
                        context.getString(R.string.cancelled_shipment)
                    }
                    shipmentScan.scanResult.shipmentDetail?.shipmentStatus == ShipmentStatus.COMPLETED -> {
                        context.getString(R.string.completed_shipment)
                    }
                    else -> {
                        context.getString(R.string.pending_shipment)
                    }
                }
            scanViewHolder.cancelledText.text = text
            scanViewHolder.cancelledText.visibility = View.VISIBLE
            // For a Success or PendingShipment result the label alone is shown, while other
            // results keep both lines, e.g. a Missing scan of a COMPLETED shipment shows the
            // completed label plus the to-add or to-unload text.
            if (shipmentScan.scanResult is ShipmentScanResult.Success || shipmentScan.scanResult is ShipmentScanResult.PendingShipment) {
                scanViewHolder.resultText.visibility = View.GONE
                scanViewHolder.descriptionText.visibility = View.GONE
            } else {
                scanViewHolder.resultText.visibility = View.VISIBLE
                scanViewHolder.descriptionText.visibility = View.VISIBLE
            }
        } else {
            // All three views are reset here because a recycled holder may still carry the label
            // and hidden lines of an earlier row.
            scanViewHolder.cancelledText.visibility = View.GONE
            scanViewHolder.resultText.visibility = View.VISIBLE
            scanViewHolder.descriptionText.visibility = View.VISIBLE
        }
        if (shipmentScan.scanResult is ShipmentScanResult.Missing) {
            // Reading shipmentScanType here throws if it was never assigned. Van inbound scans
            // point to the destination hub, shown as - when unknown. Every other scan type shows
            // the drop-off trip id the shipment was expected on, or 0 when no trip is known.
            if (shipmentScanType == ShipmentScanType.SHIPMENT_VAN_INBOUND) {
                scanViewHolder.resultText.text = context.getString(R.string.to_add_to_trip)
                scanViewHolder.descriptionText.text = context.getString(R.string.shipment_destination) + ": " + (shipmentScan.scanResult.shipmentDetail?.destinationHubName ?: "-")
            } else {
                scanViewHolder.resultText.text = context.getString(R.string.to_unload)
                scanViewHolder.descriptionText.text = context.getString(
                    R.string.expected_trip_id,
                    shipmentScan.scanResult.shipmentDetail?.shipmentTrip?.dropOffTripId ?: 0L,
                )
            }
        } else if (shipmentScan.scanResult is ShipmentScanResult.Success) {
            scanViewHolder.resultText.text = context.getString(R.string.added_to_trip)
            // On the to-scan tab of a hub inbound scan, a matched shipment still has to be
            // unloaded, so the added text is replaced. isToScanTab is evaluated first, so every
            // Success row needs it set.
            if (isToScanTab && shipmentScanType == ShipmentScanType.SHIPMENT_HUB_INBOUND) {
                scanViewHolder.resultText.text = context.getString(R.string.to_unload)
            }
            scanViewHolder.descriptionText.text = context.getString(R.string.drop_off_hub_name, shipmentScan.scanResult.dropOffHubName ?: "-")
        } else if (shipmentScan.scanResult is ShipmentScanResult.StayOver) {
            // The expected drop-off hub is passed to the format string as is, with no fallback for
            // a missing name.
            scanViewHolder.resultText.text = context.getString(R.string.expected_to_stay_in_vehicle)
            scanViewHolder.descriptionText.text = context.getString(
                R.string.drop_off_hub_name,
                shipmentScan.scanResult.expectedDropOffHub,
            )
        } else if (shipmentScan.scanResult is ShipmentScanResult.NoSLA) {
            scanViewHolder.resultText.text = context.getString(R.string.shipment_doesnt_have_sla)
            // Results with no extra detail hide only the description; the result line keeps the
            // visibility chosen by the status block above.
            scanViewHolder.descriptionText.visibility = View.GONE
        } else if (shipmentScan.scanResult is ShipmentScanResult.NoPath) {
            scanViewHolder.resultText.text = context.getString(R.string.no_path_found)
            scanViewHolder.descriptionText.visibility = View.GONE
        } else if (shipmentScan.scanResult is ShipmentScanResult.WrongOD) {
            scanViewHolder.resultText.text = context.getString(R.string.wrong_od_pair)
            scanViewHolder.descriptionText.visibility = View.GONE
        } else if (shipmentScan.scanResult is ShipmentScanResult.Cancelled) {
            scanViewHolder.resultText.text = context.getString(R.string.cancelled_shipment)
            scanViewHolder.descriptionText.visibility = View.GONE
        } else if (shipmentScan.scanResult is ShipmentScanResult.Completed) {
            scanViewHolder.resultText.text = context.getString(R.string.completed_shipment)
            scanViewHolder.descriptionText.visibility = View.GONE
        } else if (shipmentScan.scanResult is ShipmentScanResult.PathError) {
            val errorMessage = context.getString(
                R.string.scan_path_error_message, shipmentScan.scanResult.shipmentDetail?.destinationHubName, shipmentScan.scanResult.shipmentDetail?.shipmentId,
            )
            // Only the first two lines of the message are shown
            val splitText = errorMessage.split("\n")
            scanViewHolder.resultText.text = splitText[0] + "\n" + splitText[1]
            scanViewHolder.descriptionText.visibility = View.GONE
        } else if (shipmentScan.scanResult is ShipmentScanResult.StatusError) {
            // The status label replaces both lines and overwrites any label set above. Its text
            // comes from the trip scan status, not the shipment status, and is empty when that
            // status is null or any other value.
            scanViewHolder.descriptionText.visibility = View.GONE
            scanViewHolder.resultText.visibility = View.GONE
            scanViewHolder.cancelledText.visibility = View.VISIBLE
            scanViewHolder.cancelledText.text = when (shipmentScan.scanResult.tripShipmentScan?.scanStatus) {
                TripShipmentScanStatus.STATUS_PENDING -> context.getString(R.string.pending_shipment)
                TripShipmentScanStatus.STATUS_COMPLETED -> context.getString(R.string.completed_shipment)
                TripShipmentScanStatus.STATUS_CANCELLED -> context.getString(R.string.cancelled_shipment)
                else -> ""
            }
        } else {
            // Any result kind not matched above, such as PendingShipment, is shown as added to the
            // trip with - as the drop-off hub name.
            scanViewHolder.resultText.text = context.getString(R.string.added_to_trip)
            scanViewHolder.descriptionText.text = context.getString(R.string.drop_off_hub_name, "-")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // attachToParent is false because the RecyclerView attaches the row itself.
        val binding = ShipmentListItemBinding.inflate(inflater, parent, false)

        return ScanViewHolder(binding)
    }

    /**
     * Keeps references to the four text views so each bind does not look them up again.
     */
    class ScanViewHolder(binding: ShipmentListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val shipmentIdText = binding.textViewShipmentId
        val cancelledText = binding.textViewCancelled
        val resultText = binding.textViewResult
        val descriptionText = binding.textViewDescription
    }
}
