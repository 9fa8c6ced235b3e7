/*
 * Lists trips and, in other states, fills the list with placeholder rows for loading, error, empty
 * or no-trip-assigned screens. The show methods set tripAdapterState, and all except showItems
 * also submit a matching list. getItemViewType returns the same view type for every position based
 * on that state, and onCreateViewHolder inflates the matching layout. Only the trip view type is
 * bound to data, through TripViewHolder. That holder formats departure and arrival in the
 * adapter's time zone and reports clicks through onClick.
 */
package co.weldadex.mmdriver.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.commons.model.response.Trip
import java.text.SimpleDateFormat
import java.util.TimeZone

class TripAdapter(
    private val timeZone: TimeZone,
    private val onClick: (Trip) -> Unit
) : ListAdapter<Trip, RecyclerView.ViewHolder>(TripDiffCallback) {

    /**
     * Shared by every row: the view type comes from this field, not from the item, so changing it
     * affects all rows on the next bind or redraw.
     */
    var tripAdapterState = TripAdapterState.VIEW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TRIP_VIEW -> {
                val tripView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.trip_list_item, parent, false)
                TripViewHolder(tripView, onClick, timeZone)
            }
            // The empty state also inflates the trip layout, but showEmpty submits an empty list,
            // so this state produces no rows.
            EMPTY_VIEW -> {
                val tripView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.trip_list_item, parent, false)
                TripViewHolder(tripView, onClick, timeZone)
            }
            NO_TRIP_ASSIGNED_VIEW -> {
                val noTripView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.no_trip_assigned_layout, parent, false)
                NoTripViewHolder(noTripView)
            }
            ERROR_VIEW -> {
                val errorTripView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.error_trip_layout, parent, false)
                ErrorViewHolder(errorTripView)
            }
            else -> {
                val singleLoadingView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.loading_trip_list_item, parent, false)
                LoadingTripViewHolder(singleLoadingView)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (tripAdapterState) {
            TripAdapterState.VIEW -> TRIP_VIEW
            TripAdapterState.EMPTY -> EMPTY_VIEW
            TripAdapterState.ERROR -> ERROR_VIEW
            TripAdapterState.LOADING -> LOADING_VIEW
            TripAdapterState.NO_TRIP_ASSIGNED -> NO_TRIP_ASSIGNED_VIEW
        }
    }

    fun showLoading() {
        tripAdapterState = TripAdapterState.LOADING
        putNullList()
    }

    /**
     * For example, count 3 submits three null items, giving three loading rows.
     */
    fun showLoading(count: Int) {
        tripAdapterState = TripAdapterState.LOADING
        putNullList(count)
    }

    /**
     * Only changes the state; the rows change when a trip list is next passed to submitList.
     */
    fun showItems() {
        tripAdapterState = TripAdapterState.VIEW
    }

    fun showNoTripAssigned() {
        tripAdapterState = TripAdapterState.NO_TRIP_ASSIGNED
        putNullList()
    }

    fun showError() {
        tripAdapterState = TripAdapterState.ERROR
        putNullList()
    }

    fun showEmpty() {
        tripAdapterState = TripAdapterState.EMPTY
        // An empty list gives zero rows, so the empty state itself draws nothing inside the list.
        submitList(listOf())
    }

    // Submits null placeholders so the current state's view is shown count times
    private fun putNullList(count: Int = 1) {
        val nullArray = arrayOfNulls<Trip>(count)
        submitList(nullArray.toList())
        // The differ treats two null items as the same. Going from one placeholder state to
        // another, such as loading to error with one row each, therefore shows no change, so
        // notifyDataSetChanged forces the rows to be rebuilt with the new view type.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TRIP_VIEW) {
            // Placeholder items are null, so this check skips them even while the state is VIEW.
            getItem(position)?.also { trip ->
                (holder as TripViewHolder).bind(trip)
            }
        }
    }

    class TripViewHolder(
        itemView: View,
        val onClick: (Trip) -> Unit,
        private val timeZone: TimeZone
    ) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Holds the last bound trip, so the click listener set once in init reports the trip this
         * reused holder shows now; before the first bind, clicks do nothing.
         */
        private var currentTrip: Trip? = null

        private val textViewOriginHub: TextView = itemView.findViewById(R.id.txtOriginHub)!!
        private val textViewDestinationHub: TextView = itemView.findViewById(R.id.txtDestinationHub)!!
        private val textViewDepartureTime: TextView = itemView.findViewById(R.id.txtDepartureTime)!!
        private val textViewDepartureDate: TextView = itemView.findViewById(R.id.txtDepartureDate)!!
        private val textViewArrivalTime: TextView = itemView.findViewById(R.id.txtArrivalTime)!!
        private val textViewArrivalDate: TextView = itemView.findViewById(R.id.txtArrivalDate)!!
        private val cardAccent: ImageView = itemView.findViewById(R.id.card_accent)!!

        /**
         * The patterns give day, short month name and four-digit year, and 24-hour hours and
         * minutes. Month names follow the device's default locale because no Locale is passed.
         */
        private val dateFormat = SimpleDateFormat("dd MMM yyyy")
        private val timeFormat = SimpleDateFormat("HH:mm")

        init {
            itemView.setOnClickListener {
                currentTrip?.let {
                    onClick(it)
                }
            }

            // Both formats show departure and arrival in the adapter's time zone instead of the
            // device's.
            dateFormat.timeZone = timeZone
            timeFormat.timeZone = timeZone
        }

        fun bind(trip: Trip) {
            currentTrip = trip

            with(trip) {
                textViewOriginHub.text = originHubName
                textViewDestinationHub.text = destinationHubName
                textViewDepartureDate.text = dateFormat.format(expectedDepartureTime)
                textViewDepartureTime.text = timeFormat.format(expectedDepartureTime)
                textViewArrivalDate.text = dateFormat.format(expectedArrivalTime)
                textViewArrivalTime.text = timeFormat.format(expectedArrivalTime)

                when (trip.status) {
                    TripStatus.TRANSIT -> {
                        cardAccent.setImageResource(R.drawable.trip_bg_in_progress)
                    }
                    TripStatus.ARRIVED -> {
                        cardAccent.setImageResource(R.drawable.trip_bg_arrived)
                    }
                    else -> {
                        // Other statuses clear the accent, so a reused card does not keep the
                        // image of a trip bound earlier.
                        cardAccent.setImageDrawable(null)
                    }
                }
            }
        }
    }

    class LoadingTripViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class ErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class NoTripViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        const val LOADING_VIEW = 0
        const val TRIP_VIEW = 1
        const val EMPTY_VIEW = 2
        const val NO_TRIP_ASSIGNED_VIEW = 3
        const val ERROR_VIEW = 99
    }
}
