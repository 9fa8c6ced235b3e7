/*
 * Lists scanned parcel strings, one row each, in the parcel list item layout. Each row's delete
 * icon reports the string it shows through onClick. The scan type given at construction is copied
 * into every holder and chooses the row text. PARCEL rows get the parcel id label; SHIPMENT rows
 * get the shipment label and a hidden delete icon.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.weldadex.mmdriver.R
import app.ui.setOnClickSafe
import co.weldadex.mmdriver.commons.enums.DgScanType
import co.weldadex.mmdriver.databinding.DgParcelListItemBinding

class ScannedParcelAdapter(
    private val scanType: DgScanType,
    private val context: Context,
    private val onClick: (String) -> Unit
) : RecyclerView.Adapter<ScannedParcelAdapter.ScannedParcelViewHolder>() {
    /**
     * Replacing this list does not notify the RecyclerView by itself; the caller must call a
     * notify method.
     */
    var parcels: List<String> = emptyList()

    override fun getItemCount(): Int {
        return parcels.size
    }

    override fun onBindViewHolder(holder: ScannedParcelViewHolder, position: Int) {
        val parcel = parcels[position]
        holder.parcel = parcel
        // For a scan type that is neither PARCEL nor SHIPMENT, this method sets no text, and only
        // the parcel used for clicks is updated.
        if (holder.scanType == DgScanType.PARCEL) {
            holder.parcelIdView.text = holder.context.getString(R.string.parcel_id_x, parcel)
        } else if (holder.scanType == DgScanType.SHIPMENT) {
            // All holders of one adapter share its scan type, so every SHIPMENT row hides the
            // icon. INVISIBLE keeps the icon's space in the row.
            holder.deleteButton.visibility = View.INVISIBLE;
            holder.parcelIdView.text = holder.context.getString(R.string.sid_and_parcel_count, parcel, 2)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScannedParcelViewHolder {
        val binding = DgParcelListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ScannedParcelViewHolder(binding.root, onClick, context, scanType)
    }


    class ScannedParcelViewHolder(view: LinearLayout, private val onClick: (String) -> Unit, val context: Context, val scanType: DgScanType) : RecyclerView.ViewHolder(view) {
        /**
         * The !! turns a missing view into a NullPointerException when the holder is created, not
         * later during binding.
         */
        val parcelIdView: TextView = view.findViewById(R.id.tvParcelId)!!
        val deleteButton: ImageView = view.findViewById(R.id.ivDeleteScan)!!
        var parcel: String? = null

        init {
            deleteButton.setOnClickSafe {
                // parcel is set on each bind, so a click reports the row currently shown, and
                // nothing before the first bind.
                parcel?.let(onClick)
            }
        }
    }
}
