package co.weldadex.mmdriver.features.brarelor

import adapters.TextItemAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.main.MainActivity
import app.ui.binding.ErrorDialogBinding
import helpers.ShipmentListHelper
import app.brarelor.navigation.RemovedErrorShipmentListFragmentArgs

/**
 * Lists the shipment ids passed in navigation arguments and titles the toolbar with their count.
 */
class RemovedErrorShipmentListFragment : BaseFragment() {

    override val screenName: String = "RemovedErrorShipment"

    /**
     * navArgs reads the arguments lazily on first access.
     */
    private val viewModel: RemovedErrorShipmentListFragmentArgs by navArgs<RemovedErrorShipmentListFragmentArgs>()
    private lateinit var binding: ErrorDialogBinding
    private lateinit var adapter: TextItemAdapter


    override fun onAttach(context: Context) {
        super.onAttach(context)

        val app = activity?.application as MmDriverApp
        val shipmentComponent = app.appComponent
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ErrorDialogBinding.inflateFragment(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        adapter = TextItemAdapter().apply {
            paddingVertical = 8
            paddingHorizontal = 0
        }

        (binding.closeButton as RecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The qualifier is needed because inside apply a plain adapter means the
            // RecyclerView's own property.
            adapter = this@RemovedErrorShipmentListFragment.adapter
        }

        // toList makes one list that is shared by the helper and the adapter.
        val c = viewModel.ids.toList()
        ShipmentListHelper.attachShipments(this, c)
        adapter.values = c
        adapter.showDelete = false
        adapter.refresh()

        // getView() is non-null inside onViewCreated, so this block always runs.
        getView()?.run {
            val count = c.size

            val controller = findNavController()
            val appBarConfiguration = (activity as MainActivity).appBarConfiguration
            // The inflated layout must contain dashboard_toolbar, or this throws.
            val toolbar = this.findViewById<Toolbar>(R.id.dashboard_toolbar)!!
            // setupWithNavController sets the title from the destination label, so the count title
            // must be assigned afterwards.
            toolbar.setupWithNavController(controller, appBarConfiguration)
            // With 3 ids this formats x_removed with 3.
            toolbar.title = getString(R.string.x_removed, count)
        }
    }
}
