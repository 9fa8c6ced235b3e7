/*
 * Shows the driver's tab of DG shipments: a list of the current driver's shipments, a footer with
 * shipment and parcel totals, and buttons to scan a shipment or start sign-off. onAttach takes the
 * view model factory and preferences from the application graph. onCreateView inflates and checks
 * the layout. onViewCreated then wires the buttons, sets up the list and starts the first load.
 * loadShipments asks the activity-scoped view model for shipments filtered by driver name and
 * observes the result, switching the shimmer placeholder, list, empty text and totals by resource
 * status.
 */
package app.dgui

import adapters.DgShipmentAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.ui.setOnClickSafe
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.enums.DgScanType
import co.weldadex.mmdriver.commons.model.request.DgShipmentsRequest
import co.weldadex.mmdriver.commons.model.response.DgShipmentResponse
import co.weldadex.mmdriver.commons.model.shared.DgShipmentDto
import co.weldadex.mmdriver.commons.utils.Status
import co.weldadex.mmdriver.databinding.DgDriverFragmentBinding
import com.facebook.shimmer.ShimmerFrameLayout
import prefs.AppPreferences

class DgDriverFragment : Fragment() {

    /**
     * Set in onCreateView and read from onViewCreated onward, so no view may be touched before
     * onCreateView returns.
     */
    private lateinit var binding: DgDriverFragmentBinding
    /**
     * Created in onViewCreated before the first load, because the load observer writes its items
     * into it.
     */
    private lateinit var adapter: DgShipmentAdapter

    /**
     * Set in onAttach; supplies the driver name that filters every shipment request here.
     */
    lateinit var appConfig: AppPreferences

    /**
     * Public because DgSignOffClick reads it. The factory is read only on first access, after
     * onAttach has taken it from the app graph.
     */
    val viewModel: DgDashboardViewModel by activityViewModels {
        mViewModelFactory
    }

    /**
     * Set in onAttach and read only by the activityViewModels lambda above.
     */
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before these fields or the view model are touched. The cast throws if the
        // application is not MmDriverApp.
        val application = activity?.application as MmDriverApp
        mViewModelFactory = application.appComponent.multibindingMap.get()
        appConfig = application.appComponent.appConfigProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dg_driver_fragment, container, false)
        // id is reassigned before each lookup, so a failed lookup falls through with that view's
        // id still held. For example, if btnSignOff is absent, id is R.id.btnSignOff and the
        // exception below names it.
        var id = R.id.btnScanSid
        val btnScanSid = ViewBindings.findChildViewById<Button>(view, id)
        if (btnScanSid != null) {
            id = R.id.btnSignOff
            val btnSignOff = ViewBindings.findChildViewById<Button>(view, id)
            if (btnSignOff != null) {
                id = R.id.layoutFooter
                val layoutFooter = ViewBindings.findChildViewById<LinearLayout>(view, id)
                if (layoutFooter != null) {
                    id = R.id.layoutFooterInfo
                    val layoutFooterInfo = ViewBindings.findChildViewById<LinearLayout>(view, id)
                    if (layoutFooterInfo != null) {
                        id = R.id.line
                        // The divider is only checked for presence; no reference to it is kept.
                        if (ViewBindings.findChildViewById<View>(view, id) != null) {
                            id = R.id.rvDgShipments
                            val rvDgShipments = ViewBindings.findChildViewById<RecyclerView>(view, id)
                            if (rvDgShipments != null) {
                                id = R.id.shimmerLayout
                                val shimmerLayout = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, id)
                                if (shimmerLayout != null) {
                                    id = R.id.swipeRefresh
                                    val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id)
                                    if (swipeRefresh != null) {
                                        id = R.id.tvEmpty
                                        val tvEmpty = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (tvEmpty != null) {
                                            id = R.id.tvShipmentsAndParcelNumber
                                            val tvShipmentsAndParcelNumber =
                                                ViewBindings.findChildViewById<TextView>(view, id)
                                            if (tvShipmentsAndParcelNumber != null) {
                                                // The cast throws ClassCastException if the layout
                                                // root is not a ConstraintLayout.
                                                val root = view as ConstraintLayout
                                                binding = DgDriverFragmentBinding.bind(root)
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A required child view is missing from the inflated layout
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Opens the parcel scan screen in shipment mode.
        binding.btnScanSid.setOnClickSafe {
            val action = ActionDgDashboardToParcelScan(
                DgScanType.SHIPMENT,
            )
            findNavController().navigate(action)
        }
        // Sign-off goes through DgSignOffClick, which observes the view model's sign-off data and
        // navigates on its result.
        binding.btnSignOff.setOnClickSafe(DgSignOffClick(this))
        binding.rvDgShipments.layoutManager = LinearLayoutManager(context)
        adapter = DgShipmentAdapter(requireContext(),
            false, {})
        binding.rvDgShipments.adapter = adapter
        // The first load passes forceRefresh false; a swipe passes true to fetchDgShipments.
        loadShipments(false)
        binding.swipeRefresh.setOnRefreshListener {
            loadShipments(true)
            // The swipe spinner is cleared as soon as the request is issued, not when data
            // arrives; the shimmer layout shows progress instead.
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun loadShipments(forceRefresh: Boolean) {
        // Unlike the history tab, this request leaves hasBeenReceived unset.
        val request = DgShipmentsRequest(
            transitBy = appConfig.getDriverName()
        )
        viewModel.fetchDgShipments(request, forceRefresh).observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.LOADING -> binding.shimmerLayout.visibility = View.VISIBLE
                Status.SUCCESS -> {
                    binding.shimmerLayout.visibility = View.GONE
                    @Suppress("UNCHECKED_CAST")
                    val shipments = resource.data as? List<DgShipmentResponse> ?: emptyList()
                    // The third DgShipmentDto field is null on this tab; the history tab fills it
                    // with deliveryDate.
                    adapter.setItems(shipments.map { DgShipmentDto(it.shipment.id, it.shipment.ordersCount, null) }, false)
                    binding.tvEmpty.visibility = if (shipments.isEmpty()) View.VISIBLE else View.GONE
                    // Two shipments with ordersCount 3 and 4 give a footer of 2 shipments and 7
                    // parcels.
                    binding.tvShipmentsAndParcelNumber.text = getString(R.string.x_shipments_and_x_parcels,
                        shipments.size, shipments.sumOf { it.shipment.ordersCount })
                }
                // On error only the shimmer is hidden and a long toast shown; the list, empty text
                // and totals keep their earlier values.
                Status.ERROR -> {
                    binding.shimmerLayout.visibility = View.GONE
                    Toast.makeText(context, R.string.failed_to_load_dg_shipments, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

}
