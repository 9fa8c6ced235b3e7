/*
 * Shows scanned parcel values in a RecyclerView, each row with a delete icon. submitList keeps
 * only the scanValue of each DgParcelScan and redraws the whole list. Each view holder remembers
 * the value it last bound, so a tap on its delete icon passes that value to the adapter's onClick
 * callback.
 */
package co.weldadex.mmdriver.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.base.ext.setSafeOnClickListener
import co.weldadex.mmdriver.commons.entity.DgParcelScan
import co.weldadex.mmdriver.databinding.DgParcelListItemBinding

class DgParcelsScannedListAdapter(
    private val context: Context,
    private val onClick: (id: String) -> Unit
) : RecyclerView.Adapter<DgParcelsScannedListAdapter.DgParcelsViewHolder>() {
    /**
     * Holds only the scan strings, not the DgParcelScan objects, so the callback receives a scan
     * value rather than an entity.
     */
    private var scanValues = listOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DgParcelsViewHolder(
            DgParcelListItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            ).root,
            onClick,
            context
        )

    override fun getItemCount(): Int = scanValues.size

    override fun onBindViewHolder(
        holder: DgParcelsViewHolder,
        position: Int
    ) =
        holder.bind(scanValues[position])

    fun submitList(dgParcels: List<DgParcelScan>) {
        this.scanValues = dgParcels.map { it.scanValue }
        // The whole list is refreshed with no diffing, so every visible row is rebound and no
        // per-item animations run.
        notifyDataSetChanged()
    }

    class DgParcelsViewHolder(
        view: View,
        val onClick: (id: String) -> Unit,
        val context: Context
    ) : RecyclerView.ViewHolder(view) {
        private val tvParcelId: TextView = view.findViewById(R.id.tvParcelId)!!
        private val ivDeleteScan: ImageView = view.findViewById(R.id.ivDeleteScan)!!
        /**
         * Null until the first bind, and a delete tap is ignored while it is null.
         */
        private var currentParcel: String? = null

        init {
            // The listener is attached once per holder, not on each bind. It reads currentParcel
            // at click time, so a recycled holder reports the value it shows now.
            ivDeleteScan.setSafeOnClickListener {
                currentParcel?.let {
                    onClick(it)
                }
            }
        }

        fun bind(parcel: String) {
            currentParcel = parcel
            // The scan value fills the placeholder of parcel_id_x.
            tvParcelId.text = context.getString(R.string.parcel_id_x, parcel)
        }
    }
}
