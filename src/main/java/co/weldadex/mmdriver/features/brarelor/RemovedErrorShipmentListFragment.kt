/*
 * Shows a fixed list of removed shipment ids handed over through navigation arguments, with a
 * toolbar whose title carries their count. The ids are read once in onViewCreated and are not
 * observed afterwards, so the screen shows only what the caller passed.
 */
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
import app.base.BaseFragment
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.main.MainActivity
import co.weldadex.mmdriver.databinding.RemovedErrorShipmentListFragmentBinding
import app.brarelor.navigation.RemovedErrorShipmentListFragmentArgs

class RemovedErrorShipmentListFragment : BaseFragment() {

    override fun getScreenName(): String = "RemovedErrorShipment"

    /**
     * Despite its name, this holds the navigation arguments object rather than a view model, and
     * its ids supply every row.
     */
    private val viewModel: RemovedErrorShipmentListFragmentArgs by navArgs<RemovedErrorShipmentListFragmentArgs>()
    private lateinit var binding: RemovedErrorShipmentListFragmentBinding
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
        binding = RemovedErrorShipmentListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        adapter = TextItemAdapter().apply {
            paddingVertical = 8
            paddingHorizontal = 0
        }

        binding.rv.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@RemovedErrorShipmentListFragment.adapter
        }

        // Turns the ids into a list that feeds both the adapter and the count used for the toolbar
        // title.
        val c = viewModel.ids.toList()
        adapter.values = c
        adapter.showDelete = false
        adapter.notifyDataSetChanged()

        // Inside run the view is the receiver, so findViewById looks up the toolbar within this
        // fragment's layout.
        getView()?.run {
            val count = c.size

            val controller = findNavController()
            val appBarConfiguration = (activity as MainActivity).appBarConfiguration
            val toolbar = this.findViewById<Toolbar>(R.id.dashboard_toolbar)!!
            toolbar.setupWithNavController(controller, appBarConfiguration)
            // The count is formatted into the x_removed string, so four ids give that string
            // filled with 4.
            toolbar.title = getString(R.string.x_removed, count)
        }
    }
}
