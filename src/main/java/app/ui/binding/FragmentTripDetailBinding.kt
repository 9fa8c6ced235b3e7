package app.ui.binding

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * The views of trip_detail_fragment that TripDetailFragment keeps, in the order its onCreateView
 * looks them up.
 */
class FragmentTripDetailBinding(
    val root: LinearLayout,
    val actualTextGroup: Group,
    val button: Button,
    val failShipmentTxt: TextView,
    val listViewDriver: RecyclerView,
    val loadingDriverView: ShimmerFrameLayout,
    val safetyCheckCv: CardView,
    val safetyCheckTxt: TextView,
    val shipmentInTripView: LinearLayout,
    val shipmentInTripViewLoading: ShimmerFrameLayout,
    val shipmentToAddView: LinearLayout,
    val shipmentToAddViewLoading: ShimmerFrameLayout,
    val shipmentToUnloadView: LinearLayout,
    val shipmentTv: TextView,
    val swiperefresh: SwipeRefreshLayout,
    val textViewActualArrival: TextView,
    val textViewActualDeparture: TextView,
    val textViewArrivalDate: TextView,
    val textViewArrivalPunctuality: TextView,
    val textViewArrivalTime: TextView,
    val textViewDepartureDate: TextView,
    val textViewDeparturePunctuality: TextView,
    val textViewDepartureTime: TextView,
    val textViewDestinationHub: TextView,
    val textViewDuration: TextView,
    val textViewInTripCounter: TextView,
    val textViewOriginHub: TextView,
    val textViewToAddCounter: TextView,
    val textViewToUnloadCounter: TextView,
    val tripLoadingGroup: Group
)
