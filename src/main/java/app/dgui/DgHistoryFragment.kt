/*
 * Shows the history tab: shipments for the current driver that have been received, each with its
 * delivery date. It uses the same activity-scoped view model as the driver tab. onAttach fills the
 * factory and preferences, onCreateView checks and binds the layout, and onViewCreated sets up the
 * list, starts the first load and hooks swipe-to-refresh. Each load observes the view model result
 * and toggles the shimmer, list and empty text by status. onResume redraws the list each time the
 * tab comes back.
 */
package app.dgui

import adapters.DgShipmentAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.request.DgShipmentsRequest
import co.weldadex.mmdriver.commons.model.response.DgShipmentResponse
import co.weldadex.mmdriver.commons.model.shared.DgShipmentDto
import co.weldadex.mmdriver.commons.utils.Status
import co.weldadex.mmdriver.databinding.DgHistoryFragmentBinding
import com.facebook.shimmer.ShimmerFrameLayout
import prefs.AppPreferences

class DgHistoryFragment : Fragment() {

    /**
     * Scoped to the activity, so this view model is shared with other fragments in it. The factory
     * is read only on first access, after onAttach has taken it from the app graph.
     */
    private val viewModel: DgDashboardViewModel by activityViewModels {
        mViewModelFactory
    }

    /**
     * Set in onAttach and read only by the activityViewModels lambda above.
     */
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreateView; every later callback depends on it.
     */
    private lateinit var binding: DgHistoryFragmentBinding
    /**
     * Created in onViewCreated, which runs before onResume, so onResume can always use it.
     */
    private lateinit var adapter: DgShipmentAdapter

    /**
     * Set in onAttach; supplies the driver name for the request.
     */
    lateinit var appConfig: AppPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before these fields or the view model are used. The cast throws if the
        // application is not MmDriverApp.
        val application = activity?.application as MmDriverApp
        mViewModelFactory = application.appComponent.multibindingMap.get()
        appConfig = application.appComponent.appConfigProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dg_history_fragment, container, false)
        // id tracks the view being looked up, so the exception below names the first missing one.
        var id = R.id.rvDgShipments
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
                        // The cast throws ClassCastException if the layout root is not a
                        // ConstraintLayout.
                        binding = DgHistoryFragmentBinding.bind(view as ConstraintLayout)
                        return binding.root
                    }
                }
            }
        }
        // A required child view is missing from the inflated layout
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvDgShipments.layoutManager = LinearLayoutManager(context)
        adapter = DgShipmentAdapter(requireContext(),
            false, {})
        binding.rvDgShipments.adapter = adapter
        // The first load passes forceRefresh false; a swipe passes true.
        loadShipments(false)
        binding.swipeRefresh.setOnRefreshListener {
            loadShipments(true)
            // The spinner is cleared right after the request starts; the shimmer shows progress
            // instead.
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun loadShipments(forceRefresh: Boolean) {
        // Unlike the driver tab's request, this one sets hasBeenReceived.
        val request = DgShipmentsRequest(
            transitBy = appConfig.getDriverName(),
            hasBeenReceived = true
        )
        viewModel.fetchDgShipments(request, forceRefresh).observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.LOADING -> binding.shimmerLayout.visibility = View.VISIBLE
                Status.SUCCESS -> {
                    binding.shimmerLayout.visibility = View.GONE
                    @Suppress("UNCHECKED_CAST")
                    val shipments = resource.data as? List<DgShipmentResponse> ?: emptyList()
                    // Each row carries the shipment id, its ordersCount and the response's
                    // deliveryDate.
                    adapter.setItems(shipments.map { DgShipmentDto(it.shipment.id, it.shipment.ordersCount, it.deliveryDate) }, false)
                    binding.tvEmpty.visibility = if (shipments.isEmpty()) View.VISIBLE else View.GONE
                }
                // On error the shimmer is hidden and a long toast shown; the list keeps its
                // earlier items.
                Status.ERROR -> {
                    binding.shimmerLayout.visibility = View.GONE
                    Toast.makeText(context, R.string.failed_to_load_dg_shipments, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row on each resume without refetching.
        adapter.notifyDataSetChanged()
    }

}
