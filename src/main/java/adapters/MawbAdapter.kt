/*
 * Shows Mawb records as clickable cards with scanned versus total shipment counts, the reference
 * and the last scan time, handing a tapped record to the onClick callback given to the adapter.
 * onCreateViewHolder builds each card's binding by hand and throws if a child view is missing, and
 * onBindViewHolder passes the record at that position to the holder's bind.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import co.weldadex.mmdriver.databinding.MawbListItemBinding
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.Mawb
import java.text.SimpleDateFormat
import java.util.Locale

class MawbAdapter(val onClick: (Mawb) -> Unit) :
    RecyclerView.Adapter<MawbAdapter.ViewHolder>() {

    /**
     * Reassigning this list does not notify the adapter.
     */
    var mawbs = listOf<Mawb>()

    class ViewHolder(
        val binding: MawbListItemBinding,
        val onClick: (Mawb) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val DEFAULT_VALUE: Int = 0
        }

        // One formatter per holder, giving hour and minute, abbreviated month and day in the
        // device locale.
        val dateFormat = SimpleDateFormat("HH:mm MMM dd", Locale.getDefault())

        fun bind(mawb: Mawb) {
            with(binding) {
                with(root.context) {
                    manifestedTxt.text = getString(R.string.number_manifested,
                        mawb.totalScannedShipments, mawb.totalShipments)
                    // The count takes the success color only when every shipment is scanned, so 5
                    // of 5 is success and 3 of 5 is red.
                    manifestedTxt.setTextColor(ContextCompat.getColor(this, if (mawb.totalScannedShipments ==
                        mawb.totalShipments) { R.color.success_color } else { R.color.text_red }))
                    mawbTxt.text = mawb.mawbRef
                    // Cleared first because holders are reused; without it a record with no
                    // lastScannedAt would keep the previous record's time.
                    lastUpdatedTxt.text = ""
                    mawb.lastScannedAt?.let { lastScanned ->
                        lastUpdatedTxt.text = getString(R.string.last_updated,
                            dateFormat.format(lastScanned))
                    }
                }
                // Set on every bind so a click reports the record currently in this holder, not
                // the one it held before recycling.
                root.setOnClickListener {
                    onClick(mawb)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.mawb_list_item, parent, false)
        val cardView = view as CardView
        // Id reported when a required child view is missing
        var missingId = R.id.last_updated_txt
        // Each child lookup updates missingId before it runs, so the exception below names the
        // first view that is absent.
        val lastUpdatedTxt = ViewBindings.findChildViewById<TextView>(view, R.id.last_updated_txt)
        if (lastUpdatedTxt != null) {
            missingId = R.id.manifested_txt
            val manifestedTxt = ViewBindings.findChildViewById<TextView>(view, R.id.manifested_txt)
            if (manifestedTxt != null) {
                missingId = R.id.mawb_title_txt
                val mawbTitleTxt = ViewBindings.findChildViewById<TextView>(view, R.id.mawb_title_txt)
                if (mawbTitleTxt != null) {
                    missingId = R.id.mawb_txt
                    val mawbTxt = ViewBindings.findChildViewById<TextView>(view, R.id.mawb_txt)
                    if (mawbTxt != null) {
                        // The card view fills both of the first two arguments.
                        val binding = MawbListItemBinding(cardView, cardView, lastUpdatedTxt,
                            manifestedTxt, mawbTitleTxt, mawbTxt)
                        return ViewHolder(binding, onClick)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mawbs[position])
    }

    override fun getItemCount(): Int = mawbs.size
}
