/*
 * Shows each scanned shipment as a card whose background color signals the outcome, with an id
 * line, an optional status label, a result line and a description line. onBindViewHolder starts
 * from the success color with both lines visible. The shipment's current status may then add a
 * label and switch to the error color, and the result kind sets the text and usually the color
 * again. The color is applied to the card only after every branch has run, so the last assignment
 * wins. Unlike ShipmentScanAdapter, toScanTab and scanType have defaults, so binding needs no
 * setup beyond scans.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FocusModeBinding
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.commons.enums.ShipmentStatus
import co.weldadex.mmdriver.commons.enums.TripShipmentScanStatus

class ShipmentScanResultAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Changes only the Success text, and only together with a SHIPMENT_HUB_INBOUND scanType.
     */
    var toScanTab = false
    /**
     * Read directly by getItemCount and onBindViewHolder; assigning a new list does not notify the
     * RecyclerView.
     */
    var scans: List<ShipmentScan> = emptyList()
    var scanType = ShipmentScanType.SHIPMENT_VAN_INBOUND

    override fun getItemCount(): Int = scans.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val scanViewHolder = holder as ScanResultViewHolder
        val shipmentScan = scans[position]
        // Success, AtTransitHub and DestinationReached never reassign this, so those cards keep
        // the success color unless the status block below changes it.
        var color = ContextCompat.getColor(context, R.color.success_scan)

        // These success-like results are the ones whose two lines are hidden under a status label.
        val isSuccess = shipmentScan.scanResult is ShipmentScanResult.Success ||
            shipmentScan.scanResult is ShipmentScanResult.AtTransitHub ||
            shipmentScan.scanResult is ShipmentScanResult.DestinationReached
        // Both lines are reset to visible on each bind because later branches hide them on
        // recycled holders.
        scanViewHolder.resultText.visibility = View.VISIBLE
        scanViewHolder.descriptionText.visibility = View.VISIBLE
        // Shipments that are already cancelled, completed or pending get a status label and the error color
        if (shipmentScan.scanResult.shipmentDetail?.shipmentStatus == ShipmentStatus.CANCELLED || shipmentScan.scanResult.shipmentDetail?.shipmentStatus == ShipmentStatus.COMPLETED || shipmentScan.scanResult.shipmentDetail?.shipmentStatus == ShipmentStatus.PENDING) run {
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
            // For example, a StayOver scan of a CANCELLED shipment shows the label and keeps both
            // lines, while a Success scan shows only the label.
            if (isSuccess || shipmentScan.scanResult is ShipmentScanResult.PendingShipment || shipmentScan.scanResult is ShipmentScanResult.StatusError) {
                scanViewHolder.resultText.visibility = View.GONE
                scanViewHolder.descriptionText.visibility = View.GONE
            }
            // Any status label switches the card to the error color, though a result branch below
            // can still replace it, e.g. Missing sets white.
            color = ContextCompat.getColor(context, R.color.error_scan)
        } else {
            scanViewHolder.cancelledText.visibility = View.GONE
        }
        // The chain has no final else, so for a result matched by no branch, such as
        // PendingShipment, this bind leaves the result and description text unchanged.
        if (shipmentScan.scanResult is ShipmentScanResult.Success) {
            scanViewHolder.resultText.text = context.getString(R.string.added_to_trip)
            if (toScanTab && scanType == ShipmentScanType.SHIPMENT_HUB_INBOUND) {
                scanViewHolder.resultText.text = context.getString(R.string.to_unload)
            }
            scanViewHolder.descriptionText.text = context.getString(R.string.drop_off_hub_name, shipmentScan.scanResult.dropOffHubName ?: "-")
        } else if (shipmentScan.scanResult is ShipmentScanResult.AtTransitHub) {
            scanViewHolder.resultText.text = context.getString(R.string.at_transit_hub)
            scanViewHolder.descriptionText.text = context.getString(R.string.drop_off_hub_name, shipmentScan.scanResult.dropOffHubName ?: "-")
        } else if (shipmentScan.scanResult is ShipmentScanResult.DestinationReached) {
            scanViewHolder.resultText.text = context.getString(R.string.destination_reached)
            scanViewHolder.descriptionText.text = context.getString(R.string.drop_off_hub_name, shipmentScan.scanResult.dropOffHubName ?: "-")
        } else if (shipmentScan.scanResult is ShipmentScanResult.StayOver) {
            color = ContextCompat.getColor(context, R.color.error_scan)
            scanViewHolder.resultText.text = context.getString(R.string.expected_to_stay_in_vehicle)
            scanViewHolder.descriptionText.text = context.getString(
                R.string.drop_off_hub_name,
                shipmentScan.scanResult.expectedDropOffHub ?: "-",
            )
        } else if (shipmentScan.scanResult is ShipmentScanResult.WrongTrip) {
            color = ContextCompat.getColor(context, R.color.error_scan)
            scanViewHolder.resultText.text = context.getString(R.string.incorrect_trip)
            // Both WrongTrip and NotListed show the trip id the shipment was expected on.
            scanViewHolder.descriptionText.text = context.getString(R.string.expected_trip_id, shipmentScan.scanResult.expectedTrip)
        } else if (shipmentScan.scanResult is ShipmentScanResult.NoPath) {
            color = ContextCompat.getColor(context, R.color.error_scan)
            scanViewHolder.resultText.text = context.getString(R.string.no_path_found)
            scanViewHolder.descriptionText.visibility = View.GONE
        } else if (shipmentScan.scanResult is ShipmentScanResult.NotListed) {
            color = ContextCompat.getColor(context, R.color.error_scan)
            scanViewHolder.resultText.text = context.getString(R.string.not_listed)
            scanViewHolder.descriptionText.text = context.getString(
                R.string.expected_trip_id,
                shipmentScan.scanResult.expectedTrip,
            )
        } else if (shipmentScan.scanResult is ShipmentScanResult.NoSLA) {
            color = ContextCompat.getColor(context, R.color.error_scan)
            scanViewHolder.resultText.text = context.getString(R.string.shipment_doesnt_have_sla)
            scanViewHolder.descriptionText.visibility = View.GONE
        } else if (shipmentScan.scanResult is ShipmentScanResult.WrongOD) {
            color = ContextCompat.getColor(context, R.color.error_scan)
            scanViewHolder.resultText.text = context.getString(R.string.wrong_od_pair)
            scanViewHolder.descriptionText.visibility = View.GONE
        } else if (shipmentScan.scanResult is ShipmentScanResult.Missing) {
            // A Missing card is white even when the status block chose the error color, because
            // this assignment runs after it.
            color = ContextCompat.getColor(context, R.color.white)
            scanViewHolder.resultText.text = context.getString(R.string.to_add_to_trip)
            scanViewHolder.descriptionText.text = context.getString(R.string.shipment_destination) + ": " + (shipmentScan.scanResult.shipmentDetail?.destinationHubName ?: "-")
        } else if (shipmentScan.scanResult is ShipmentScanResult.PathError) {
            color = ContextCompat.getColor(context, R.color.error_scan)
            val errorMessage = context.getString(
                R.string.scan_path_error_message, shipmentScan.scanResult.shipmentDetail?.destinationHubName, shipmentScan.scanResult.shipmentDetail?.shipmentId,
            )
            // Only the first two lines of the message are shown
            val splitText = errorMessage.split("\n")
            scanViewHolder.resultText.text = splitText[0] + "\n" + splitText[1]
            scanViewHolder.descriptionText.visibility = View.GONE
        } else if (shipmentScan.scanResult is ShipmentScanResult.StatusError) {
            // As in ShipmentScanAdapter, the trip scan status drives the label and overwrites any
            // label from the status block. The label is empty when that status is null or any
            // other value, and the card uses the error color.
            color = ContextCompat.getColor(context, R.color.error_scan)
            scanViewHolder.descriptionText.visibility = View.GONE
            scanViewHolder.resultText.visibility = View.GONE
            scanViewHolder.cancelledText.visibility = View.VISIBLE
            scanViewHolder.cancelledText.text = when (shipmentScan.scanResult.tripShipmentScan?.scanStatus) {
                TripShipmentScanStatus.STATUS_PENDING -> context.getString(R.string.pending_shipment)
                TripShipmentScanStatus.STATUS_COMPLETED -> context.getString(R.string.completed_shipment)
                TripShipmentScanStatus.STATUS_CANCELLED -> context.getString(R.string.cancelled_shipment)
                else -> ""
            }
        }
        // No branch touches the id line, so writing it after the branches gives the same result as
        // writing it before.
        scanViewHolder.shipmentIdText.text =
            context.getString(R.string.sid_shipment_id, shipmentScan.shipmentId)
        // Applied once, after every branch, so the final value of color decides the card
        // background.
        scanViewHolder.cardView.setCardBackgroundColor(color)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // RecyclerView passes itself as the parent, so the cast holds. FocusModeBinding supplies
        // the row view and its text views.
        val binding = FocusModeBinding.inflateShipmentListItem(inflater, parent as RecyclerView)

        return ScanResultViewHolder(binding)
    }

    class ScanResultViewHolder(binding: FocusModeBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The cast requires the row layout's root to be a CardView; that is what lets each bind
         * set a per-row background color.
         */
        val cardView = binding.root as CardView

        val cancelledText = binding.textViewCancelled
        val resultText = binding.textViewResult
        val descriptionText = binding.textViewDescription
        val shipmentIdText = binding.textViewShipmentId
    }
}
