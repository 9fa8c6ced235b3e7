/*
 * Shows the shipments from the shared scan view model whose destination hub matches the hub passed
 * in the navigation arguments. The factory is fetched from the app component in onAttach, before
 * the lazily created activity view model is first read in onViewCreated. Each emission of the
 * pending scan list is filtered by hub, mapped to shipment id strings and pushed into the text
 * adapter. The heading and toolbar title are then rebuilt from the same filtered list.
 */
package co.weldadex.mmdriver.features.brarelor

import adapters.TextItemAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.databinding.PathErrorShipmentListFragmentBinding
import co.weldadex.mmdriver.features.main.MainActivity
import app.brarelor.navigation.PathErrorShipmentListFragmentArgs
import app.tripdetail.ShipmentScanViewModel

/**
 * Lists the shipment ids of the activity-scoped path errors bound for one destination hub.
 */
class PathErrorShipmentListFragment : BaseFragment() {

    override fun getScreenName(): String = "PathErrorShipmentList"

    private lateinit var binding: PathErrorShipmentListFragmentBinding

    private val args by navArgs<PathErrorShipmentListFragmentArgs>()
    /**
     * Scoped to the activity, so other fragments of the same activity share this scan list; the
     * factory lambda is only evaluated on first access.
     */
    private val viewModel: ShipmentScanViewModel by activityViewModels { viewModelFactory }
    private lateinit var adapter: TextItemAdapter

    /**
     * Filled in onAttach; it must be set before viewModel is first read, or the lateinit access
     * throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val app = activity?.application as MmDriverApp
        val appComponent = app.appComponent
        viewModelFactory = appComponent.multibindingMap.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PathErrorShipmentListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = TextItemAdapter().apply {
            paddingVertical = 16
            paddingHorizontal = 0
        }

        binding.rv.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@PathErrorShipmentListFragment.adapter
        }

        // Runs again on each emission while the view lives, so the rows, heading and toolbar
        // follow the latest scans.
        viewModel.pendingScanCountLive.observe(viewLifecycleOwner) {
            // Scans without a shipment detail are dropped. For example, five scans of which three
            // carry this hub id leave three rows.
            val filtered = it.filter { sc ->
                val shipmentDetail = sc.scanResult.shipmentDetail
                shipmentDetail != null && shipmentDetail.destinationHubId == args.destinationHubId
            }
            adapter.values = filtered.map { sc ->
                sc.scanResult.shipmentDetail?.shipmentId.toString()
            }
            adapter.showDelete = false
            adapter.notifyDataSetChanged()
            val title = "${getString(R.string.shipment_destination)}: ${args.destinationHubName}"
            binding.shipmentDestination.setText(title)
            // Reads the fragment's current view; the toolbar is configured only when it is
            // present.
            val view = view
            if (view != null) {
                val filterSize = filtered.size
                val navController = findNavController()
                val appBarConfiguration = (activity as MainActivity).appBarConfiguration
                val toolbar = view.findViewById<Toolbar>(R.id.dashboard_toolbar)!!
                toolbar.setupWithNavController(navController, appBarConfiguration)
                // The title is the filtered count followed by the shipments string, so the example
                // above shows 3.
                toolbar.setTitle("$filterSize ${getString(R.string.shipments)}")
            }
        }
    }
}
