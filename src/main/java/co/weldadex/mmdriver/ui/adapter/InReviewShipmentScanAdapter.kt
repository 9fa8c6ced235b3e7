/*
 * Shows review results in a RecyclerView list, one row per ShipmentScan, and reports taps on a
 * row's delete icon through the onClick callback. The adapter is a ListAdapter, so lists passed to
 * its inherited submitList are compared through ShipmentScanDiffCallback before rows are rebound.
 * Each row holder picks a result label, an optional description and whether to show the origin and
 * destination hubs from the subtype of scan.scanResult. Rows are recycled, so each named branch of
 * onBind sets the visibility it needs rather than relying on whatever the previous item left
 * behind.
 */
package co.weldadex.mmdriver.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult.NoPath
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult.NoSLA
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult.NotListed
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult.StayOver
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult.Success
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult.WrongOD
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult.WrongTrip
import co.weldadex.mmdriver.databinding.InReviewShipmentScanListItemBinding

class InReviewShipmentScanAdapter(
    private val context: Context,
    private val onClick: (ShipmentScan) -> Unit
) :
    ListAdapter<ShipmentScan, InReviewShipmentScanAdapter.ShipmentListViewHolder>(
        ShipmentScanDiffCallback
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShipmentListViewHolder {
        // Inflated with the adapter's context rather than parent.context; the holder binds to
        // binding.root itself, so only the root view is passed on.
        val binding =
            InReviewShipmentScanListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ShipmentListViewHolder(binding.root, onClick, context)
    }

    override fun onBindViewHolder(holder: ShipmentListViewHolder, position: Int) {
        // getItem reads from the list most recently committed after diffing.
        val item = getItem(position)
        holder.onBind(item)
    }


    /**
     * One holder per visible row, reused across items as the list scrolls.
     */
    class ShipmentListViewHolder(
        view: View,
        private val onClick: (ShipmentScan) -> Unit,
        val context: Context
    ) : RecyclerView.ViewHolder(view) {
        val binding = InReviewShipmentScanListItemBinding.bind(view)
        /**
         * Replaced on every onBind, so the delete listener that is attached once in init reports
         * the scan this recycled row currently shows; it stays null until the first bind, and a
         * tap before then does nothing.
         */
        private var currentScan: ShipmentScan? = null

        init {
            binding.ivDeleteScan.setOnClickListener {
                currentScan?.let(onClick)
            }
        }

        /**
         * Shared by the branches that show hubs, and it must make both hub views visible again
         * after a Success, NoSLA or WrongOD row hid them; a missing shipmentDetail or hub name
         * shows '-'.
         */
        private fun setOriginAndDestination(scan: ShipmentScan) {
            binding.textViewOriginHubX.setVisibility(View.VISIBLE)
            binding.textViewOriginHubX.text = context.getString(
                R.string.origin_hub_x,
                scan.scanResult.shipmentDetail?.originHubName ?: '-'
            )
            binding.textViewDestinationHubX.setVisibility(View.VISIBLE)
            binding.textViewDestinationHubX.text = context.getString(
                R.string.destination_hub_x,
                scan.scanResult.shipmentDetail?.destinationHubName ?: '-'
            )
        }

        fun onBind(scan: ShipmentScan) {
            currentScan = scan
            // The description may have been hidden for a previously bound item
            binding.textViewDescription.visibility = View.VISIBLE
            // Example: a WrongTrip result shows the incorrect-trip label, the expected trip ID as
            // its description and both hub names, while NoSLA shows only the label and the
            // shipment ID.
            when (scan.scanResult) {
                is WrongTrip -> {
                    binding.textViewResult.text = context.getString(R.string.incorrect_trip)
                    binding.textViewDescription.text = context.getString(
                        R.string.expected_trip_id,
                        scan.scanResult.expectedTrip
                    )
                    setOriginAndDestination(scan)
                }

                is NoPath -> {
                    binding.textViewResult.text = context.getString(R.string.no_path_found)
                    // NoPath has no description to show, so the line is hidden, but both hubs are
                    // still shown.
                    binding.textViewDescription.visibility = View.GONE
                    setOriginAndDestination(scan)
                }

                is Success -> {
                    binding.textViewResult.text = context.getString(R.string.added_to_trip)
                    binding.textViewDescription.text = context.getString(
                        R.string.drop_off_hub_name,
                        scan.scanResult.dropOffHubName ?: "-"
                    )
                    // Success names the drop-off hub in the description instead, so both hub lines
                    // are hidden.
                    binding.textViewDestinationHubX.setVisibility(View.GONE)
                    binding.textViewOriginHubX.setVisibility(View.GONE)
                }

                is NotListed -> {
                    binding.textViewResult.text = context.getString(R.string.not_listed)
                    binding.textViewDescription.text = context.getString(
                        R.string.expected_trip_id,
                        scan.scanResult.expectedTrip
                    )
                    setOriginAndDestination(scan)
                }

                is StayOver -> {
                    binding.textViewResult.text =
                        context.getString(R.string.expected_to_stay_in_vehicle)
                    binding.textViewDescription.text = context.getString(
                        R.string.drop_off_hub_name,
                        scan.scanResult.expectedDropOffHub
                    )
                    setOriginAndDestination(scan)
                }

                is NoSLA -> {
                    binding.textViewResult.text =
                        context.getString(R.string.shipment_doesnt_have_sla)
                    binding.textViewDescription.visibility = View.GONE
                    binding.textViewDestinationHubX.setVisibility(View.GONE)
                    binding.textViewOriginHubX.setVisibility(View.GONE)
                }

                is WrongOD -> {
                    binding.textViewResult.text = context.getString(R.string.wrong_od_pair)
                    binding.textViewDescription.visibility = View.GONE
                    binding.textViewDestinationHubX.setVisibility(View.GONE)
                    binding.textViewOriginHubX.setVisibility(View.GONE)
                }

                else -> {
                    // no-op
                }
            }
            // Set after the when, so the shipment ID is filled in for every result type, including
            // the fallback branch.
            binding.textViewShipmentId.text =
                context.getString(R.string.sid_shipment_id, scan.shipmentId)
        }
    }

    /**
     * Used by ListAdapter to decide which rows to insert, remove, move or rebind when a new list
     * is submitted.
     */
    object ShipmentScanDiffCallback : DiffUtil.ItemCallback<ShipmentScan>() {
        override fun areItemsTheSame(oldItem: ShipmentScan, newItem: ShipmentScan): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: ShipmentScan, newItem: ShipmentScan): Boolean =
            oldItem.shipmentId == newItem.shipmentId
    }
}
