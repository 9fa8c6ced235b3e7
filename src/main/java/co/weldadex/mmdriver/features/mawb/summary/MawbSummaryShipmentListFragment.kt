/*
 * Shows the shipment ids from the navigation arguments as a vertical list, under a toolbar title
 * and a heading that both depend on whether the shipments were scanned. onCreateView inflates the
 * layout and builds the binding by hand, stopping with an exception if a required child is
 * missing. onViewCreated then reads the arguments and fills the toolbar, heading and list. The
 * binding field is assigned only in onCreateView, so onViewCreated relies on running after it.
 */
package co.weldadex.mmdriver.features.mawb.summary

import adapters.SidListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.databinding.MawbSummaryShipmentListFragmentBinding
import co.weldadex.mmdriver.databinding.StandardAppBarBinding
import co.weldadex.mmdriver.features.main.MainActivity
import app.mawb.summary.MawbSummaryShipmentListFragmentArgs

class MawbSummaryShipmentListFragment : BaseFragment() {

  private val tag = "MawbSummaryShipmentListFragment"
  /**
   * navArgs reads the fragment's arguments lazily on first access, which here happens in
   * onViewCreated; isScanned, shipmentIds and mawbRef all come from it.
   */
  private val viewModel by navArgs<MawbSummaryShipmentListFragmentArgs>()
  /**
   * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var binding: MawbSummaryShipmentListFragmentBinding
  private lateinit var adapter: SidListAdapter

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(
      R.layout.mawb_summary_shipment_list_fragment,
      container,
      false
    )
    // The cast comes before any lookup, so a layout whose root is not a ConstraintLayout fails
    // with ClassCastException rather than the missing-view message.
    val layout = view as ConstraintLayout
    // Each required child is looked up in turn; the id of the first missing one is reported
    var missingId = R.id.rv
    val rv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv)
    if (rv != null) {
      missingId = R.id.title_txt
      val titleTxt = ViewBindings.findChildViewById<TextView>(view, R.id.title_txt)
      if (titleTxt != null) {
        missingId = R.id.toolbar
        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
        if (toolbar != null) {
          val toolbarHolder = StandardAppBarBinding.bind(toolbar)
          // The same ConstraintLayout is passed as both of the binding's first two arguments.
          binding = MawbSummaryShipmentListFragmentBinding(layout, layout, rv, titleTxt, toolbarHolder)
          return binding.root
        }
      }
    }
    // Reached only when a lookup returned null; getResourceName turns the recorded id into its
    // full resource name for the message.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val navController = findNavController()
    val appBarConfiguration =
      (activity as MainActivity).appBarConfiguration
    // The toolbar is found by dashboard_toolbar inside the app bar rather than through binding,
    // and !! throws if that id is absent.
    val toolbar = view.findViewById<Toolbar>(R.id.dashboard_toolbar)!!
    toolbar.setupWithNavController(navController, appBarConfiguration)
    toolbar
      .title =
          if (viewModel.isScanned) {
            getString(R.string.scanned_shipments)
          } else getString(R.string.unscanned_shipments)
    // Both strings take the number of ids and mawbRef as format arguments; three ids give 3 as the
    // first argument.
    binding.titleTxt.text = if (viewModel.isScanned) {
      getString(
        R.string.summary_shipment_text,
        viewModel.shipmentIds.size,
        viewModel.mawbRef
      )
    } else {
      getString(
        R.string.summary_shipment_text_unscanned,
        viewModel.shipmentIds.size,
        viewModel.mawbRef
      )
    }
    adapter = SidListAdapter()
    // Each branch yields a list with the same ids in the same order; with no ids the list is empty
    // and the heading shows a count of 0.
    if (viewModel.shipmentIds.size == 0)
      adapter.sids = listOf()
    else if (viewModel.shipmentIds.size == 1)
      adapter.sids = listOf(viewModel.shipmentIds[0])
    else
      adapter.sids = viewModel.shipmentIds.toList()
    adapter.notifyDataSetChanged()
    // The layout manager is set before the adapter so the RecyclerView can lay out rows as soon as
    // it has data.
    binding.rv.layoutManager = LinearLayoutManager(context)
    binding.rv.adapter = adapter
  }

  override fun getScreenName(): String {
    return tag
  }
}
