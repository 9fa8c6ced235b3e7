/*
 * Shows DgShipmentDto rows in a RecyclerView, with an optional loading row at the end. setItems
 * copies the result, appends a DgShipmentDto whose viewType is 1 when asked, and refreshes the
 * whole list. getItemViewType treats a null viewType as 0: type 0 items get the shipment layout,
 * and any other value gets the plain text layout. Only shipment holders are bound. The selectable
 * flag fixed at construction decides, for every row, whether the action button or the delivered
 * date is shown.
 */
package adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.shared.DgShipmentDto
import co.weldadex.mmdriver.databinding.DgShipmentListItemBinding
import java.text.SimpleDateFormat

/**
 * selectable is passed to each shipment holder as its deleteEnabled, and onClick is called from
 * that holder's action button with the row's item.
 */
class DgShipmentAdapter(
    private val context: Context,
    private val selectable: Boolean,
    private val onClick: (DgShipmentDto) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced through setItems, which always notifies, or directly by a caller that then
     * notifies.
     */
    var items: List<DgShipmentDto> = emptyList()
    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // A null viewType means an ordinary shipment row (0). Any other value, such as the 1 added
        // by setItems, gets the text row layout.
        return items[position].viewType ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The text rows made for non-zero types are not bound, so the loading row keeps the text
        // its layout was inflated with.
        if (holder is DgShipmentViewHolder) {
            val dgShipment = items[position]
            holder.binding.tvDgShipment.text = holder.binding.root.context.getString(R.string.sid_and_parcel_count, dgShipment.id.toString(), dgShipment.ordersCount)
            // The holder keeps the item so its button click reports the row that is currently
            // bound, not one from before recycling.
            holder.dgShipment = dgShipment
            // deleteEnabled equals the adapter's selectable flag, so every shipment row takes the
            // same branch.
            if (holder.deleteEnabled) {
                holder.binding.btnAction.isVisible = true
                holder.binding.date.isVisible = false
            } else {
                holder.binding.btnAction.isVisible = false
                // Visibility is set in both branches because holders are recycled and would
                // otherwise keep the previous row's date.
                if (dgShipment.deliveredDate != null) {
                    holder.binding.date.isVisible = true
                    holder.binding.date.text = holder.binding.root.context.getString(R.string.delivered) + ' ' +
                            try {
                                // A SimpleDateFormat built from only a pattern uses the device's
                                // default locale and time zone. This pattern gives a two-digit
                                // day, a two-digit month and a four-digit year, joined by hyphens.
                                SimpleDateFormat("dd-MM-yyyy").format(dgShipment.deliveredDate!!.time)
                            } catch (e: Exception) {
                                // If formatting throws, the error is logged and an empty string is
                                // appended, so the row shows just the delivered label and a space.
                                Log.e("DateUtils", "Failed to process date", e)
                                ""
                            }
                } else {
                    holder.binding.date.isVisible = false
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            0 ->  {
                val view: View = LayoutInflater.from(context).inflate(R.layout.dg_shipment_list_item, parent, false)
                // Id of the first required child view that could not be found
                var missingId = R.id.btnAction
                // The views are looked up in order: btnAction, date, tvDgShipment. missingId is
                // advanced just before each next lookup, so it names the first view the layout
                // lacks.
                val btnAction = ViewBindings.findChildViewById<TextView>(view, R.id.btnAction)
                if (btnAction != null) {
                    missingId = R.id.date
                    val date = ViewBindings.findChildViewById<TextView>(view, R.id.date)
                    if (date != null) {
                        missingId = R.id.tvDgShipment
                        val tvDgShipment = ViewBindings.findChildViewById<TextView>(view, R.id.tvDgShipment)
                        if (tvDgShipment != null) {
                            return DgShipmentViewHolder(
                                DgShipmentListItemBinding.bind(view),
                                selectable,
                                onClick,
                            )
                        }
                    }
                }
                // This is reached only when one of the three lookups returned null. The message
                // carries that view's resource name.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                val textItem: View = LayoutInflater.from(context).inflate(R.layout.text_item, parent, false)
                // This lookup makes creation fail early if the text layout has no textView child.
                val tvItem: TextView = ViewBindings.findChildViewById<TextView>(textItem, R.id.textView)
                    ?: throw NullPointerException("Missing required view with ID: " + textItem.resources.getResourceName(R.id.textView))
                // The cast requires the root of text_item to be a ConstraintLayout; any other root
                // throws ClassCastException here.
                object : RecyclerView.ViewHolder(textItem as ConstraintLayout) {}
            }
        }
    }

    /**
     * Example: three results with addLoading true give four items, and the fourth, with viewType
     * 1, becomes the unbound text row.
     */
    fun setItems(result: List<DgShipmentDto>,  addLoading: Boolean) {
        val list = result.toMutableList()
        if (addLoading) {
            list.add(DgShipmentDto(viewType = 1))
        }
        items = list
        // The whole list is redrawn because items is replaced outright, with no per-item change
        // information.
        notifyDataSetChanged()
    }
}
