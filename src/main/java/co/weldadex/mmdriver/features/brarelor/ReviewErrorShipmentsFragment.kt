/*
 * Builds the error-review screen for a trip from three inputs: the trip, the status-error scans
 * and the path-error scans, all read from an activity-scoped view model. Each observer stores its
 * value and calls refreshErrorLists, which waits until all three have arrived, then rebuilds a
 * flat row list for ErrorShipmentAdapter. Dependencies must be taken from the app component in
 * onAttach before the view-model delegates are first read. When both error lists are empty it
 * navigates to trip detail; otherwise it tracks one page view per created view, and path rows lead
 * to a per-hub shipment list.
 */
package co.weldadex.mmdriver.features.brarelor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.ErrorShipmentAdapter
import app.base.BaseFragment
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.model.ErrorShipmentDto
import co.weldadex.mmdriver.commons.model.ErrorShipmentPathDto
import co.weldadex.mmdriver.commons.model.ErrorShipmentStatusDto
import co.weldadex.mmdriver.commons.model.ErrorShipmentTripDto
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.model.shared.Shipment
import co.weldadex.mmdriver.databinding.ReviewErrorShipmentsBinding
import co.weldadex.mmdriver.databinding.StandardAppBarBinding
import co.weldadex.mmdriver.features.main.MainActivity
import com.google.android.material.button.MaterialButton
import androidx.viewbinding.ViewBindings
import app.ui.setOnClickSafe
import app.brarelor.navigation.ActionReviewErrorShipmentFragmentToPathErrorShipmentListFragment
import app.brarelor.navigation.ActionReviewErrorShipmentFragmentToTripDetailFragment
import app.brarelor.navigation.ApproveShipmentsCallback
import app.brarelor.navigation.ReviewErrorNavigateClick
import app.brarelor.navigation.ReviewErrorShipmentsViewModel
import app.security.TripTracker
import app.tripdetail.ShipmentScanViewModel

class ReviewErrorShipmentsFragment : BaseFragment(), ErrorShipmentAdapter.PathListener {

    /**
     * Assigned in onAttach; both view-model delegates read it lazily, so touching them before
     * attach throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    lateinit var tracker: TripTracker

    lateinit var binding: ReviewErrorShipmentsBinding
    lateinit var adapter: ErrorShipmentAdapter
    private val tag: String = "ReviewErrorShipmentsFragment"
    lateinit var trip: Trip
    /**
     * Filled only by the LiveData observers; refreshErrorLists checks isInitialized before reading
     * these and trip.
     */
    lateinit var statusErrors: List<ShipmentScan>
    lateinit var pathErrors: List<ShipmentScan>
    var isInjected: Boolean = false
    /**
     * Set back to true in onViewCreated, so a recreated view tracks its page view again.
     */
    private var needsTrackingUpdate: Boolean = true
    /**
     * Holds the group count from the last refresh and feeds trackPageViewReviewError.
     */
    private var destinationHubCount: Int = ErrorCounter.INITIAL_COUNT

    /**
     * Scoped to the activity, so the same instance and its LiveData are shared across fragments of
     * that activity.
     */
    val errorViewModel: ShipmentScanViewModel by activityViewModels { mViewModelFactory }
    /**
     * Scoped to this fragment alone, since ownerProducer returns this.
     */
    val scanViewModel: ReviewErrorShipmentsViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { mViewModelFactory }
    )
 
    private object ErrorCounter {
        const val INITIAL_COUNT = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = (requireActivity().application as MmDriverApp).appComponent
        mViewModelFactory = component.multibindingMap.get()
        tracker = component.trackerProvider.get()
        isInjected = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager adds the returned root itself.
        val view = inflater.inflate(R.layout.review_error_shipments_fragment, container, false)
        // Binds the layout's views, failing on the first one that is missing
        var missingId = R.id.button_divider
        if (ViewBindings.findChildViewById<View>(view, R.id.button_divider) != null) {
            missingId = R.id.loading_group
            val loadingGroup = ViewBindings.findChildViewById<View>(view, R.id.loading_group) as Group?
            if (loadingGroup != null) {
                missingId = R.id.loading_overlay
                if (ViewBindings.findChildViewById<View>(view, R.id.loading_overlay) != null) {
                    missingId = R.id.progress_bar
                    if ((ViewBindings.findChildViewById<View>(view, R.id.progress_bar) as ProgressBar?) != null) {
                        missingId = R.id.remove_btn
                        val removeBtn = ViewBindings.findChildViewById<View>(view, R.id.remove_btn) as MaterialButton?
                        if (removeBtn != null) {
                            missingId = R.id.rv
                            val rv = ViewBindings.findChildViewById<View>(view, R.id.rv) as RecyclerView?
                            if (rv != null) {
                                missingId = R.id.toolbar
                                val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                                if (toolbar != null) {
                                    val toolbarBinding = StandardAppBarBinding.bind(toolbar)
                                    // The layout root must be a ConstraintLayout, or this cast
                                    // throws ClassCastException.
                                    val root = view as ConstraintLayout
                                    binding = ReviewErrorShipmentsBinding(root, loadingGroup, removeBtn, rv, toolbarBinding)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the last ID set before a lookup failed, so the message names the first
        // absent view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        needsTrackingUpdate = true

        // The fragment serves as the row listener, so the path clicks and checks below come back
        // here.
        adapter = ErrorShipmentAdapter(
            requireContext(),
            this,
            ApproveShipmentsCallback(this)
        )
        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.adapter = adapter

        binding.removeBtn.setIconResource(R.drawable.ic_barcode)
        binding.removeBtn.setOnClickSafe(ReviewErrorNavigateClick(this))

        // The three observers may fire in any order; the list is rebuilt only after each has
        // delivered at least once.
        errorViewModel.tripLiveData.observe(viewLifecycleOwner) {
            trip = it
            refreshErrorLists()
        }

        errorViewModel.arrivedScanCountLive.observe(viewLifecycleOwner) {
            statusErrors = it
            refreshErrorLists()
        }

        errorViewModel.pendingScanCountLive.observe(viewLifecycleOwner) {
            pathErrors = it
            refreshErrorLists()
        }
        val navController = findNavController()
        val activity = this.activity as MainActivity
        val appBarConfiguration = activity.appBarConfiguration
        // The !! throws NullPointerException if the layout has no dashboard_toolbar.
        view.findViewById<Toolbar>(R.id.dashboard_toolbar)!!.setupWithNavController(navController, appBarConfiguration)
    }

    override fun onPathClicked(errorShipmentDto: ErrorShipmentPathDto) {
        tracker.trackCheckPathErrorSid(
            errorShipmentDto.shipmentList.size,
            errorShipmentDto.destinationHubName,
            trip
        )
        // Passes the hub name and ID so the next screen can show that hub's path-error shipments.
        navigate(ActionReviewErrorShipmentFragmentToPathErrorShipmentListFragment(errorShipmentDto.destinationHubName, errorShipmentDto.destinationHubId))
    }

    override fun onPathChecked(isChecked: Boolean, dto: ErrorShipmentPathDto) {
        // Redraws the row at the adapter's selectedPosition so its checked state is shown again.
        adapter.notifyItemChanged(adapter.selectedPosition)
        if (isChecked) {
            tracker.trackSelectPathErrorDestination(
                dto.destinationHubName,
                dto.destinationHubId,
                trip
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun refreshErrorLists() {
        // The lateinit fields would throw if read before their first emission, so nothing runs
        // until all three are set.
        if (::trip.isInitialized && ::pathErrors.isInitialized && ::statusErrors.isInitialized) {
            // The trip row always comes first, even when both error lists are empty.
            val list = arrayListOf<ErrorShipmentDto>().apply { add(ErrorShipmentTripDto(trip)) }
            if (statusErrors.isNotEmpty()) {
                list.add(ErrorShipmentDto(1))
                // Scans whose shipmentDetail is null give no status row.
                statusErrors.map { it.scanResult.shipmentDetail }
                    .filterNotNull()
                    .forEach { list.add(ErrorShipmentStatusDto(it)) }
            }
            if (pathErrors.isNotEmpty()) {
                list.add(ErrorShipmentDto(3))
                // Sorting by hub name, then ID, before groupBy fixes the group order, because
                // groupBy keeps first-seen order. For example, shipments (B,2), (A,1), (B,2) give
                // group 1 with one shipment, then group 2 with two, so there are two path rows.
                val shipmentsByHub = pathErrors.map { it.scanResult.shipmentDetail }
                    .sortedWith(compareBy<Shipment?>({ it?.destinationHubName }, { it?.destinationHubId }))
                    .groupBy { it?.destinationHubId }
                shipmentsByHub.forEach {
                    // Null details sort first and group under a null key, which is skipped here
                    // and gets no row.
                    if (it.key != null && it.value.isNotEmpty() && it.value.firstOrNull() != null) {
                        list.add(
                            ErrorShipmentPathDto(
                                destinationHubId = it.key!!,
                                destinationHubName = it.value.firstOrNull()!!.destinationHubName,
                                shipmentList = it.value as List<Shipment>
                            )
                        )
                    }
                }

                // This counts every group, including a null-key one that produced no row.
                destinationHubCount = shipmentsByHub.size
                list.add(ErrorShipmentDto(5))
            } else {
                destinationHubCount = ErrorCounter.INITIAL_COUNT
            }
            adapter.items = list
            // The whole list is replaced, so every row is redrawn.
            adapter.notifyDataSetChanged()

            // Reads the trip's current value directly; if it is null, neither the navigation nor
            // the tracking below runs.
            errorViewModel.tripLiveData.value?.let { remoteTrip ->
                if (pathErrors.isEmpty() && statusErrors.isEmpty()) {
                    // With no errors left, it goes to trip detail with a trip copy that has the
                    // three shipment-scan fields cleared.
                    navigate(
                        ActionReviewErrorShipmentFragmentToTripDetailFragment(
                            remoteTrip.copy(tripShipmentScans = null, missingTripShipments = null, stayOverTripShipments = null)
                        )
                    )
                    // Returning here skips page-view tracking for a screen that is being left.
                    return
                }
                // The flag makes later refreshes of the same view skip tracking after the first
                // one.
                if (needsTrackingUpdate) {
                    tracker.trackPageViewReviewError(
                        destinationHubCount,
                        statusErrors.count(),
                        remoteTrip
                    )
                    needsTrackingUpdate = false
                }
            }
        }
    }

    override fun getScreenName(): String = tag
}
