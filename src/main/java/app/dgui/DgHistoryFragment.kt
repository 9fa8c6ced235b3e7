package app.dgui

import adapters.DgShipmentAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.NetworkErrorDialogBinding
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.request.DgShipmentsRequest
import com.facebook.shimmer.ShimmerFrameLayout
import javax.inject.Inject
import prefs.AppPreferences

class DgHistoryFragment : Fragment() {

    /**
     * Scoped to the activity, so this view model is shared with other fragments in it. The factory
     * is read only on first access, after onAttach has injected it.
     */
    private val viewModel: DgDashboardViewModel by activityViewModels {
        mViewModelFactory
    }

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: NetworkErrorDialogBinding
    private lateinit var adapter: DgShipmentAdapter

    @Inject
    lateinit var appConfig: AppPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run before any @Inject field or the view model is used. The cast throws
        // if the application is not MmDriverApp.
        val application = activity?.application as MmDriverApp
        application.getAppComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dg_history_fragment, container, false)
        // id is reassigned before each lookup, so the exception below names the first view that is
        // missing.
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
                        binding = NetworkErrorDialogBinding(view as ConstraintLayout, rvDgShipments, shimmerLayout,
                            swipeRefresh, tvEmpty, 0)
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
        binding.frameLayout.layoutManager = LinearLayoutManager(context)
        adapter = DgShipmentAdapter(requireContext(),
            false, {})
        binding.frameLayout.adapter = adapter
        // The first load does not force a refresh; only swipe-to-refresh passes true.
        loadShipments(false)
        binding.messageText.setOnRefreshListener { loadShipments(true) }
    }

    private fun loadShipments(forceRefresh: Boolean) {
        // Unlike the driver tab's request, this one sets scannedComplete.
        val request = DgShipmentsRequest(
            driverName = appConfig.getDriverName(),
            scannedComplete = true
        )
        // Each load adds another observer. All of them are removed when this fragment's view is
        // destroyed.
        viewModel.fetchDgShipments(request, forceRefresh).observe(viewLifecycleOwner) { resource ->
            when (resource.status) {  
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row on each resume, whatever has changed.
        adapter.notifyDataSetChanged()
    }

}
