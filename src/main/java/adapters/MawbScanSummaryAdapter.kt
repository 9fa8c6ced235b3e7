/*
 * Lists MAWB scan summaries as rows showing the airport pair, the MAWB reference and a piece
 * count. onCreateViewHolder builds a HeaderBinding from three required text views and throws if
 * any of them is absent. onBindViewHolder passes each summary to the holder's setup, which fills
 * the row and sets its click callback.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.HeaderBinding
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.MawbScanSummary

class MawbScanSummaryAdapter(private val onClick: (MawbScanSummary) -> Unit) :
    RecyclerView.Adapter<MawbScanSummaryAdapter.MawbViewHolder>() {

  /**
   * Replaced by assignment; the adapter does not notify itself.
   */
  var summaries: List<MawbScanSummary> = listOf()

  override fun getItemCount(): Int = summaries.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MawbViewHolder {
    val view =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.mawb_scan_summary_item, parent, false)
    // Id reported when a required child view is missing
    var missingId = R.id.airport_code_txt
    // missingId moves ahead before each nested lookup, so an absent mawb_txt, for example, is
    // reported by that view's resource name.
    val airportCodeTxt = ViewBindings.findChildViewById<TextView>(view, R.id.airport_code_txt)
    if (airportCodeTxt != null) {
      missingId = R.id.mawb_txt
      val mawbTxt = ViewBindings.findChildViewById<TextView>(view, R.id.mawb_txt)
      if (mawbTxt != null) {
        missingId = R.id.scan_total_txt
        val scanTotalTxt = ViewBindings.findChildViewById<TextView>(view, R.id.scan_total_txt)
        if (scanTotalTxt != null) {
          val binding =
              HeaderBinding(view as ConstraintLayout, airportCodeTxt, mawbTxt, scanTotalTxt)
          return MawbViewHolder(binding, onClick)
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onBindViewHolder(holder: MawbViewHolder, position: Int) {
    holder.setup(summaries[position])
  }

  class MawbViewHolder(val binding: HeaderBinding, val onClick: (MawbScanSummary) -> Unit) :
      RecyclerView.ViewHolder(binding.root) {

    /**
     * Called on every bind, so every field and the click listener are overwritten for recycled
     * rows.
     */
    fun setup(scanSummary: MawbScanSummary) {
      with(binding) {
        root.context.apply {
          // Origin "SIN" and destination "HKG" give "SIN - HKG".
          val airports = "${scanSummary.originAirportCode} - ${scanSummary.destinationAirportCode}"
          titleText.text = airports
          subtitleText.text = scanSummary.mawbRef
          // The piece count is the number of shipment IDs, formatted through the number_pcs
          // string.
          countText.text = getString(R.string.number_pcs, scanSummary.shipmentIds.size)

          // Replacing the listener on each bind makes a tap report the summary currently shown,
          // not one from an earlier bind.
          root.setOnClickListener { onClick(scanSummary) }
        }
      }
    }
  }
}
