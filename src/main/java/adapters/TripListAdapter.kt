/*
 * Renders trips in a RecyclerView through ListAdapter, with TripDiffCallback deciding which rows
 * changed. loadState sets the row type for every position at once: loading, error, placeholder and
 * no-trip states each give a matching layout. Only in the loaded state does each trip's own
 * viewType, or 1 by default, apply. onBindViewHolder fills only type 1 rows with trip data; the
 * other holders show their layout as inflated. Departure and arrival dates and times are formatted
 * in the time zone passed to the constructor.
 */
package adapters

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.LOLLIPOP
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.commons.model.response.Trip
import java.text.SimpleDateFormat
import java.util.TimeZone

internal class TripListAdapter(
    private val timeZone: TimeZone,
    private val onClick: (Trip) -> Unit,
) : ListAdapter<Trip?, RecyclerView.ViewHolder>(TripDiffCallback) {
    /**
     * Setting this does not notify by itself, so a caller must refresh the list for rows to be
     * recreated with the new types. The row count still comes from the submitted list.
     */
    var loadState: LoadStatus = LoadStatus.LOADED
    override fun getItemViewType(position: Int) = when (loadState) {
        LoadStatus.LOADING -> 0
        LoadStatus.ERROR -> 99
        // A null entry, like those submitted by showPlaceholders, or a trip with no viewType
        // becomes 1. A trip whose viewType is 4 gets the separator row.
        LoadStatus.LOADED -> getItem(position)?.viewType ?: 1
        LoadStatus.PLACEHOLDER -> 2
        LoadStatus.NO_TRIP -> 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0, which the LOADING state returns, and any type not listed below, get the loading
        // layout.
        return when (viewType) {
            // Type 2, from the PLACEHOLDER state, reuses the trip layout, but binding fills only
            // type 1, so placeholder rows show that layout unfilled.
            1, 2 -> TripViewHolder(
                itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.trip_list_item, parent, false),
                onClick = onClick,
                timeZone = timeZone,
            )

            99 -> {
                ErrorViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.error_trip_layout, parent, false)
                )
            }

            4 -> {
                SeparatorViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.separator_trip_item, parent, false)
                )
            }

            3 -> {
                NoTripViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.no_trip_assigned_layout, parent, false)
                )
            }

            else -> LoadingViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.loading_trip_list_item, parent, false)
            )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The type is recomputed from loadState, so the cast below runs only in the loaded state,
        // on a holder created for type 1.
        val viewType = getItemViewType(position)
        if (viewType == 1) {
            // Null entries have type 1 in the loaded state but are skipped here.
            getItem(position)?.let { trip ->
                (holder as TripViewHolder).apply {
                    this.trip = trip
                    originHubView.text = trip.originHubName
                    destinationHubView.text = trip.destinationHubName
                    // Both formatters use the constructor's zone. The same instant can show 23:30
                    // in one zone and 00:30 on the next day in a zone one hour ahead.
                    val date = dateFormat.format(trip.expectedDepartureTime)
                    departureDateView.text = date
                    val time = timeFormat.format(trip.expectedDepartureTime)
                    departureTimeView.text = time
                    val arrivalDate = dateFormat.format(trip.expectedArrivalTime)
                    arrivalDateView.text = arrivalDate
                    val arrivalTime = timeFormat.format(trip.expectedArrivalTime)
                    arrivalTimeView.text = arrivalTime
                    // TRANSIT shows the in-progress accent and hides the incomplete text. ARRIVED
                    // shows the arrived accent with the text visible. Any other status clears the
                    // accent. Every branch sets both views because holders are recycled.
                    if (trip.status == TripStatus.TRANSIT) {
                        if (SDK_INT < LOLLIPOP) {
                            this.cardView.setPreventCornerOverlap(false)
                        }
                        this.cardAccent.setImageResource(R.drawable.trip_bg_in_progress)
                        this.incompleteText.isVisible = false
                    } else if (
                        trip.status == TripStatus.ARRIVED) {
                        this.cardAccent.setImageResource(R.drawable.trip_bg_arrived)
                        this.incompleteText.isVisible = true
                    } else {
                        this.cardAccent.setImageDrawable(null)
                        this.incompleteText.isVisible = false
                    }
                }
            }
        }
    }

    // Fills the list with empty items so that placeholder rows are shown
    fun showPlaceholders(count: Int) {
        // Submits count null entries, so count 3 gives three rows. In the loaded state these get
        // type 1 and are left unbound; in the PLACEHOLDER state they get type 2.
        this.submitList(arrayOfNulls<Trip>(count).toList())
        notifyDataSetChanged()
    }
    /**
     * trip is set on bind and read on click, so a click before any bind does nothing.
     */
    class TripViewHolder(
        itemView: View,
        private val onClick: (Trip) -> Unit,
        timeZone: TimeZone,
    ) : RecyclerView.ViewHolder(itemView) {
        var trip: Trip? = null
        val originHubView: TextView = itemView.findViewById(R.id.txtOriginHub)!!
        val destinationHubView: TextView = itemView.findViewById(R.id.txtDestinationHub)!!
        val departureTimeView: TextView = itemView.findViewById(R.id.txtDepartureTime)!!
        val departureDateView: TextView = itemView.findViewById(R.id.txtDepartureDate)!!
        val arrivalTimeView: TextView = itemView.findViewById(R.id.txtArrivalTime)!!
        val arrivalDateView: TextView = itemView.findViewById(R.id.txtArrivalDate)!!
        val incompleteText: TextView = itemView.findViewById(R.id.incomplete_trip_txt)!!
        val cardAccent: ImageView = itemView.findViewById(R.id.card_accent)!!
        val cardView: CardView = itemView.findViewById(R.id.card_view)!!
        /**
         * Each holder owns its own formatters. dateFormat gives a two-digit day, a short month
         * name and a four-digit year. timeFormat gives the hour in 24-hour form and minutes.
         */
        val dateFormat = SimpleDateFormat("dd MMM yyyy")
        val timeFormat = SimpleDateFormat("HH:mm").apply {
            this.timeZone = timeZone
        }

        init {
            itemView.setOnClickListener {
                trip?.let(onClick)
            }
            // This gives dateFormat the same zone that timeFormat received in its apply block.
            dateFormat.timeZone = timeZone
        }

        companion object {
            /**
             * Its value 0 is the type getItemViewType returns in the LOADING state, which creates
             * a LoadingViewHolder.
             */
            const val DEFAULT_VIEW_TYPE = 0
        }
    }

    /**
     * The loading, error, no-trip and separator holders carry no state and are never bound, since
     * binding only acts on type 1.
     */
    class LoadingViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView)

    class ErrorViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView)

    class NoTripViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView)

    class SeparatorViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView)
}
