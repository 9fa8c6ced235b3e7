/*
 * Shows shipment scans in review as two sections, status errors and path errors, under a toolbar
 * whose title carries the total count. `onAttach` pulls the view model factory and the tracker
 * from the application component, and it must run before `viewModel` is first read.
 * `onViewCreated` observes two lists on the activity-scoped view model, each stored in its own
 * field, then calls `loadShipmentScans` with the navigation ids. `refreshErrorList` rebuilds the
 * adapter rows only after both lists have arrived.
 */
package co.weldadex.mmdriver.features.brarelor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.ErrorStatusAdapter
import app.base.BaseFragment
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.model.ErrorShipmentDto
import co.weldadex.mmdriver.commons.model.ErrorShipmentStatusDto
import co.weldadex.mmdriver.databinding.RemovedErrorShipmentListFragmentBinding
import co.weldadex.mmdriver.features.main.MainActivity
import app.brarelor.navigation.ScanRemoveInReviewFragmentArgs
import app.security.TripTracker
import app.tripdetail.ShipmentScanViewModel
import util.loadShipmentScans

/**
 * Lists the scanned shipments with status errors and path errors that are in review.
 */
class ScanRemoveInReviewFragment : BaseFragment() {
  private val TAG = "ScanRemoveInReviewFragment"
  private val navArgs: ScanRemoveInReviewFragmentArgs by navArgs()

  lateinit var mViewModelFactory: ViewModelProvider.Factory

  /**
   * The factory lambda reads `mViewModelFactory` only on first access, so that read must come
   * after `onAttach`. Being activity-scoped, the view model is shared with other fragments of the
   * activity.
   */
  private val viewModel by activityViewModels<ShipmentScanViewModel> { mViewModelFactory }

  lateinit var dispatcher: TripTracker
  private lateinit var adapter: ErrorStatusAdapter

  private lateinit var binding: RemovedErrorShipmentListFragmentBinding
  lateinit var statusErrors: List<ShipmentScan>
  lateinit var pathErrors: List<ShipmentScan>

  companion object {
    const val INITIAL_COUNT = 0

    fun convertToStatusDtos(
      scans: List<ShipmentScan>,
      itemList: ArrayList<ErrorShipmentDto>
    ) {
      // Scans with a null `shipmentDetail` are dropped, so three scans with one null detail add
      // two rows. Rows are appended to the caller's list in scan order.
      scans.map { scan -> scan.scanResult.shipmentDetail }
          .filterNotNull()
          .forEach { shipment -> itemList.add(ErrorShipmentStatusDto(shipment)) }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    val appComponent = (requireActivity().application as MmDriverApp).appComponent
    this.mViewModelFactory = appComponent.multibindingMap.get()
    this.dispatcher = appComponent.trackerProvider.get()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = RemovedErrorShipmentListFragmentBinding.inflate(inflater, container, false)
    .also { binding = it }
    .root

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    // The adapter must exist before the observers are registered, since `refreshErrorList` writes
    // to `adapter.items`.
    adapter = ErrorStatusAdapter(requireContext())
    binding.rv.layoutManager = LinearLayoutManager(context)
    binding.rv.adapter = adapter

    binding.sidTxt.visibility = View.GONE
    binding.sortTxt.visibility = View.GONE

    // The arrived-scan list fills `statusErrors`, and the pending-scan list below fills
    // `pathErrors`.
    viewModel.arrivedScanCountLive.observe(
        viewLifecycleOwner,
        Observer { scans ->
          statusErrors = scans
          refreshErrorList()
        })

    viewModel.pendingScanCountLive.observe(viewLifecycleOwner, Observer { scans ->
      pathErrors = scans
      refreshErrorList()
    })

    loadShipmentScans(
      this,
      navArgs.ids
        .asList()
    )
  }

  override fun getScreenName(): String = TAG

  // Runs only once both error lists have been delivered.
  fun refreshErrorList() {
    // Until both fields have been set once, nothing is shown. After that, each new emission
    // rebuilds the whole list.
    if (this::pathErrors.isInitialized && this::statusErrors.isInitialized) {
      val itemList = ArrayList<ErrorShipmentDto>()
      // An empty group is left out along with its header. If both groups are empty, the adapter
      // gets an empty list.
      if (statusErrors.isNotEmpty()) {
        // Section header, then the shipments with status errors
        itemList.add(ErrorShipmentDto(1))
        convertToStatusDtos(statusErrors, itemList)
      }
      if (pathErrors.isNotEmpty()) {
        // Section header, then the shipments with path errors
        itemList.add(ErrorShipmentDto(3))
        convertToStatusDtos(pathErrors, itemList)
      }
      adapter.items = itemList
      adapter.notifyDataSetChanged()

      // Once the view is gone, the rows are still set but the toolbar is skipped.
      val fragmentView = view ?: return
      val navController = findNavController()
      val appBarConfiguration = (activity as MainActivity).appBarConfiguration
      val toolbar: Toolbar = fragmentView.findViewById(R.id.dashboard_toolbar)!!
      toolbar.setupWithNavController(navController, appBarConfiguration)
      // The count comes from the raw list sizes, so scans dropped for a null detail still count.
      // For example, 2 status and 1 path scans give 3.
      toolbar.title = getString(R.string.in_review, statusErrors.size + pathErrors.size)
    }
  }
}
