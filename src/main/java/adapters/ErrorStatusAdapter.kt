/*
 * Shows a read-only list of error headers and shipment IDs, choosing each row kind from the item's
 * viewType. Header holders configure themselves when created, so onBindViewHolder fills only the
 * SID rows, taking their text from ErrorShipmentStatusDto items.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.setMarginsDp
import co.weldadex.mmdriver.databinding.ReviewErrorShipmentsErrorTitleHeaderItemBinding
import co.weldadex.mmdriver.databinding.SidItemBinding
import co.weldadex.mmdriver.commons.model.ErrorShipmentDto
import co.weldadex.mmdriver.commons.model.ErrorShipmentStatusDto

class ErrorStatusAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  var items: List<ErrorShipmentDto> = listOf()

  override fun getItemCount(): Int = items.size

  override fun getItemViewType(position: Int): Int = items[position].viewType ?: 0

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      VIEW_TYPE_ERROR_TITLE -> {
        val binding = ReviewErrorShipmentsErrorTitleHeaderItemBinding.inflate(LayoutInflater.from(context), parent, false)
        // Passing VIEW_TYPE_FROM sends ErrorTitleViewHolder down its other branch, giving the
        // SID-only title with the message and column headers hidden.
        ErrorTitleViewHolder(binding, VIEW_TYPE_FROM)
      }
      VIEW_TYPE_ERROR_MANAGED_HUBS -> {
        val binding = ReviewErrorShipmentsErrorTitleHeaderItemBinding.inflate(LayoutInflater.from(context), parent, false)
        PathErrorSidViewHolder(binding)
      }
      else -> {
        val binding = SidItemBinding.inflate(LayoutInflater.from(context), parent, false)
        SidStatusViewHolder(binding)
      }
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = items[position]
    // Only SID rows need binding; rows whose item is not ErrorShipmentStatusDto are left as they
    // are.
    if (holder is SidStatusViewHolder) {
      if (item is ErrorShipmentStatusDto) {
        with(holder.binding) {
          // Margins and arrow visibility are set on every bind, so each SID row gets the same
          // spacing and no arrow.
          textView.setMarginsDp(0, 8, 0, 8)
          arrow.visibility = View.GONE

          val shipment = item.shipment
          holder.binding.textView.text = shipment.shipmentId.toString()
        }
      }
    }
  }
}
