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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.ScanFragmentBinding
import app.ui.setOnClickSafe
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.enums.DgScanType
import co.weldadex.mmdriver.commons.model.request.DgShipmentsRequest
import com.facebook.shimmer.ShimmerFrameLayout
import javax.inject.Inject
import prefs.AppPreferences

class DgDriverFragment : Fragment() {

    private lateinit var binding: ScanFragmentBinding
    private lateinit var adapter: DgShipmentAdapter

    @Inject
    lateinit var appConfig: AppPreferences

    /**
     * Public because DgSignOffClick reads it. The factory is read only on first access, after
     * onAttach has injected it.
     */
    val viewModel: DgDashboardViewModel by activityViewModels {
        mViewModelFactory
    }

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before the injected fields or the view model are touched. The cast throws if
        // the application is not MmDriverApp.
        val application = activity?.application as MmDriverApp
        application.getAppComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dg_driver_fragment, container, false)
        // id follows each lookup, so the exception below names the first missing view, in this
        // order.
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
                        // The line view is only checked for presence; it is not passed to the
                        // binding.
                        id = R.id.line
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
                                                // The layout root must be a ConstraintLayout, or
                                                // this cast throws.
                                                val root = view as ConstraintLayout
                                                binding = ScanFragmentBinding(root, btnScanSid, btnSignOff,
                                                    layoutFooter, layoutFooterInfo, rvDgShipments, shimmerLayout,
                                                    swipeRefresh, tvEmpty, tvShipmentsAndParcelNumber)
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
        // Opens parcel scanning in SHIPMENT mode.
        binding.btnComplete.setOnClickSafe {
            val action = ActionDgDashboardToParcelScan(
                DgScanType.SHIPMENT,
            )
            findNavController().navigate(action)
        }
        binding.footerLayout.layoutManager = LinearLayoutManager(context)
        adapter = DgShipmentAdapter(requireContext(),
            false, {})
        binding.footerLayout.adapter = adapter
        // The first load does not force a refresh; swipe-to-refresh passes true.
        loadShipments(false)
        binding.scannerView.setOnRefreshListener { loadShipments(true) }
    }

    private fun loadShipments(forceRefresh: Boolean) {
        // Unlike the history tab, this request leaves scannedComplete unset.
        val request = DgShipmentsRequest(
            driverName = appConfig.getDriverName()
        )
        // Every load, including every swipe, adds another observer. All of them are removed when
        // the view is destroyed.
        viewModel.fetchDgShipments(request, forceRefresh).observe(viewLifecycleOwner) { resource ->
            when (resource.status) {

            }
        }
    }

}
