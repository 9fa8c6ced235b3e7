/*
 * Shows a review list of error shipments in one RecyclerView, mixing a trip header, title headers,
 * shipment status rows, destination-hub path rows and an approve button, with the row kind taken
 * from each item's viewType. onCreateViewHolder inflates one layout per kind, and for hand-built
 * bindings it looks up each required child view, throwing if one is absent. onBindViewHolder fills
 * a row only when both the holder class and the item class match. Path rows and the approve row
 * share the same selectedPaths list: each path row gets a PathCheckListener holding that list, and
 * the approve button passes that same list instance to onApproveClick.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.setOnClickSafe
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.databinding.PathListItemBinding
import co.weldadex.mmdriver.databinding.ReviewErrorShipmentsApproveButtonItemBinding
import co.weldadex.mmdriver.databinding.ReviewErrorShipmentsErrorTitleHeaderItemBinding
import co.weldadex.mmdriver.databinding.ReviewErrorShipmentsHeaderItemBinding
import co.weldadex.mmdriver.databinding.ReviewErrorShipmentsStatusListItemBinding
import co.weldadex.mmdriver.commons.enums.ShipmentStatus
import co.weldadex.mmdriver.commons.model.ErrorShipmentDto
import co.weldadex.mmdriver.commons.model.ErrorShipmentPathDto
import co.weldadex.mmdriver.commons.model.ErrorShipmentStatusDto
import co.weldadex.mmdriver.commons.model.ErrorShipmentTripDto
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * View type codes stored in each item's viewType and also used by ErrorStatusAdapter and
 * ErrorTitleViewHolder; any value not listed here falls into the approve-button branch of
 * onCreateViewHolder.
 */
const val VIEW_TYPE_FROM = 0
const val VIEW_TYPE_ERROR_TITLE = 1
const val VIEW_TYPE_SHIPMENT_STATUS = 2
const val VIEW_TYPE_ERROR_MANAGED_HUBS = 3
const val VIEW_TYPE_DEST_HUB = 4

class ErrorShipmentAdapter(
    private val context: Context,
    private val listener: PathListener,
    private val onApproveClick: (List<ErrorShipmentPathDto>) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Callbacks for destination-hub path rows; the adapter hands this listener to the click handler
   * and to the check listener it attaches in onBindViewHolder.
   */
  interface PathListener {
    fun onPathClicked(brareLor: ErrorShipmentPathDto)

    fun onPathChecked(isChecked: Boolean, brareLor: ErrorShipmentPathDto)
  }

  /**
   * Replaced by assignment; the adapter does not notify itself, so the caller must signal changes
   * after setting it.
   */
  var items: List<ErrorShipmentDto> = listOf()
  /**
   * Overwritten with the approve row's absolute adapter position each time that row binds.
   */
  var selectedPosition = 0
  /**
   * One mutable list shared by every PathCheckListener and by the approve button, so the approve
   * callback receives this instance as it stands when the button is tapped.
   */
  val selectedPaths = mutableListOf<ErrorShipmentPathDto>()
  val selectedErrors = mutableListOf<ErrorShipmentPathDto>()

  /**
   * A null viewType maps to 0, which is VIEW_TYPE_FROM, the trip header row.
   */
  override fun getItemViewType(position: Int) = items[position].viewType ?: 0

  override fun getItemCount() = items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      VIEW_TYPE_FROM -> {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.review_error_shipments_header_item, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.arrow_iv
        // The lookups are nested and missingId moves ahead before each one, so a failure names the
        // first absent view; e.g. if arrow_iv and from_txt exist but to_txt does not, missingId is
        // to_txt when the throw is reached.
        val arrowIv = ViewBindings.findChildViewById<ImageView>(view, R.id.arrow_iv)
        if (arrowIv != null) {
          missingId = R.id.from_txt
          val fromTxt = ViewBindings.findChildViewById<TextView>(view, R.id.from_txt)
          if (fromTxt != null) {
            missingId = R.id.to_txt
            val toTxt = ViewBindings.findChildViewById<TextView>(view, R.id.to_txt)
            if (toTxt != null) {
              missingId = R.id.trip_txt
              val tripTxt = ViewBindings.findChildViewById<TextView>(view, R.id.trip_txt)
              if (tripTxt != null) {
                val binding =
                    ReviewErrorShipmentsHeaderItemBinding(
                        view as ConstraintLayout, arrowIv, fromTxt, toTxt, tripTxt)
                return GenericViewHolder(binding)
              }
            }
          }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
      }
      VIEW_TYPE_ERROR_TITLE -> {
        val binding = ReviewErrorShipmentsErrorTitleHeaderItemBinding.inflate(LayoutInflater.from(context), parent, false)
        // Passing VIEW_TYPE_ERROR_TITLE makes the holder show the status-error title, the message
        // and the SID/status column headers.
        ErrorTitleViewHolder(binding, VIEW_TYPE_ERROR_TITLE)
      }
      VIEW_TYPE_SHIPMENT_STATUS -> {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.review_error_shipments_status_list_item, parent, false)
        var missingId = R.id.sid_txt
        val sidTxt = ViewBindings.findChildViewById<TextView>(view, R.id.sid_txt)
        if (sidTxt != null) {
          missingId = R.id.status_txt
          val statusTxt = ViewBindings.findChildViewById<TextView>(view, R.id.status_txt)
          if (statusTxt != null) {
            val binding = ReviewErrorShipmentsStatusListItemBinding(view as ConstraintLayout, sidTxt, statusTxt)
            return ShipmentStatusViewHolder(binding)
          }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
      }
      VIEW_TYPE_ERROR_MANAGED_HUBS -> {
        val binding = ReviewErrorShipmentsErrorTitleHeaderItemBinding.inflate(LayoutInflater.from(context), parent, false)
        // Reuses the error-title header layout for the managed-hubs header.
        ErrorPathHolder(binding)
      }
      VIEW_TYPE_DEST_HUB -> {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.review_error_shipments_path_list_item, parent, false)
        var missingId = R.id.arrow_iv
        val arrowIv = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.arrow_iv)
        if (arrowIv != null) {
          missingId = R.id.clicker
          val clicker = ViewBindings.findChildViewById<View>(view, R.id.clicker)
          if (clicker != null) {
            missingId = R.id.count_txt
            val countTxt = ViewBindings.findChildViewById<TextView>(view, R.id.count_txt)
            if (countTxt != null) {
              missingId = R.id.path_checkbox
              val pathCheckbox =
                  ViewBindings.findChildViewById<MaterialCheckBox>(view, R.id.path_checkbox)
              if (pathCheckbox != null) {
                val binding =
                    PathListItemBinding(
                        view as ConstraintLayout, arrowIv, clicker, countTxt, pathCheckbox)
                return ViewBindingHolder(binding)
              }
            }
          }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
      }
      else -> {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.review_error_shipments_approve_button_item, parent, false)
        val approveBtn = ViewBindings.findChildViewById<MaterialButton>(view, R.id.approve_btn)
        if (approveBtn == null) {
          val resourceName = view.resources.getResourceName(R.id.approve_btn)
          throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val binding = ReviewErrorShipmentsApproveButtonItemBinding(view as ConstraintLayout, approveBtn)
        ConstraintViewHolder(binding)
      }
    }
  }

  /**
   * Dispatches on the holder class, then checks the item class; if they do not match, nothing is
   * set and a recycled row keeps its earlier contents.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = items[position]
    when (holder) {
      is GenericViewHolder -> {
        if (item is ErrorShipmentTripDto) {
          val trip = item.trip
          holder.binding.apply {
            // A null trip leaves from and to empty, because assigning null text to a TextView
            // clears it.
            tripTxt.text = root.context.getString(R.string.trip_with_id, trip?.id)
            fromTxt.text = trip?.originHubName
            toTxt.text = trip?.destinationHubName
          }
        }
      }
      is ConstraintViewHolder -> {
        selectedPosition = holder.absoluteAdapterPosition
        holder.binding.apply {
          // The button is enabled only when at least one path is selected, and the state is
          // recomputed only when this row is rebound, so the caller must refresh this row after a
          // selection changes.
          approveBtn.isEnabled = !selectedPaths.isNullOrEmpty()
          approveBtn.setOnClickSafe { onApproveClick.invoke(selectedPaths) }
        }
      }
      is ShipmentStatusViewHolder -> {
        if (item is ErrorShipmentStatusDto) {
          holder.binding.apply {
            val context = root.context
            val shipment = item.shipment

            sidTxt.text = "${shipment.shipmentId}"
            statusTxt.text =
                when (shipment.shipmentStatus) {
                  ShipmentStatus.PENDING -> context.getString(R.string.pending)
                  ShipmentStatus.COMPLETED -> context.getString(R.string.completed)
                  ShipmentStatus.CANCELLED -> context.getString(R.string.cancelled)
                  else -> ""
                }
          }
        }
      }
      is ViewBindingHolder -> {
        if (item is ErrorShipmentPathDto) {
          with(holder.binding) {
            // The old listener is detached first, so restoring isChecked for a recycled row cannot
            // fire a listener left over from the previously bound item.
            pathCheckbox.setOnCheckedChangeListener(null)
            pathCheckbox.apply {
              isChecked = item.isChecked
              val shipmentList = item.shipmentList
              // The count is the number of shipments on this path, e.g. three shipments shows "3".
              countTxt.text = "${shipmentList.size}"
              pathCheckbox.text = item.destinationHubName

              clicker.setOnClickSafe(ErrorShipmentClickHandler(listener, item))
              // The new listener is attached only after isChecked is set, so it receives only
              // changes made after binding.
              setOnCheckedChangeListener(PathCheckListener(item, selectedPaths, listener))
            }
          }
        }
      }
    }
  }
}
