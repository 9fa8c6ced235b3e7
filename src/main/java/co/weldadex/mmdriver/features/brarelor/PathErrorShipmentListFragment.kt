package co.weldadex.mmdriver.features.brarelor

import adapters.TextItemAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import co.weldadex.mmdriver.MmDriverApp
import databinding.PathErrorShipmentListFragmentBinding
import di.DaggerAppComponent
import app.brarelor.navigation.PathErrorShipmentListFragmentArgs
import app.tripdetail.ShipmentScanViewModel

/**
 * Lists the entries of the activity-scoped pendingScanCountLive.
 */
class PathErrorShipmentListFragment : BaseFragment() {

    override val screenName: String = "PathErrorShipmentList"

    private lateinit var binding: PathErrorShipmentListFragmentBinding

    private val sharedViewModel by navArgs<PathErrorShipmentListFragmentArgs>()
    /**
     * The view model is shared with other fragments of the activity; it is created lazily, so
     * viewModelFactory must be set before its first use.
     */
    private val viewModel: ShipmentScanViewModel by activityViewModels { viewModelFactory }
    private lateinit var adapter: TextItemAdapter

    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val app = activity?.application as MmDriverApp
        val appComponent = app.appComponent
        // onAttach runs before onViewCreated, where the view model is first read.
        viewModelFactory = (appComponent as DaggerAppComponent.AppComponentImpl).viewModelFactoryProvider.get()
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
            // The qualifier is needed because inside apply a plain adapter means the
            // RecyclerView's own property.
            adapter = this@PathErrorShipmentListFragment.adapter
        }

        // viewLifecycleOwner stops updates once the view is destroyed, so binding.rv is never
        // touched without a view.
        viewModel.pendingScanCountLive.observe(viewLifecycleOwner) { list ->
            adapter.values = list
            // On each update this replaces the initial 16 with the list's top padding, e.g. 24.
            adapter.paddingVertical = binding.rv.paddingTop
            adapter.refresh()
        }
    }
}
