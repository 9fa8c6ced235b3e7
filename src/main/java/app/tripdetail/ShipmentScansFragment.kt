/*
 * Shows shipment scans in a full-screen dialog with two tabs. The first tab is built from
 * combinedScans, and the second from scannedShipments or unloadedScans depending on the trip
 * status. onAttach takes the view-model factory from the application's component before the
 * activity-scoped view model is first used. Each LiveData emission calls setupViewPager, which
 * rebuilds both tab fragments once both lists have arrived.
 */
package app.tripdetail

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.commons.enums.TripStatus
import com.google.android.material.tabs.TabLayoutMediator
import app.api.SessionState
import discrepancy.DiscrepancyPagerAdapter
import co.weldadex.mmdriver.databinding.FragmentShipmentScansBinding
import kotlin.properties.Delegates

class ShipmentScansFragment : DialogFragment() {

  private var tabPosition: Int by Delegates.notNull()

  lateinit var mViewModelFactory: ViewModelProvider.Factory

  lateinit var appDependency: SessionState

  /**
   * Scoped to the activity, so it is shared with that activity's other fragments;
   * mViewModelFactory must be set in onAttach before this is first read.
   */
  private val viewModel: ShipmentScanViewModel by activityViewModels { mViewModelFactory }

  private lateinit var listToAddOrUnload: List<ShipmentScan>
  private lateinit var listInTrip: List<ShipmentScan>
  private lateinit var tripStatus: TripStatus
  private lateinit var shipmentScanType: ShipmentScanType

  companion object

  private lateinit var binding: FragmentShipmentScansBinding

  private var tabMediator: TabLayoutMediator? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Casts the application to MmDriverApp; any other Application class causes a
    // ClassCastException here.
    val appComponent = (activity?.application as MmDriverApp).appComponent
    mViewModelFactory = appComponent.multibindingMap.get()
    appDependency = appComponent.networkStateProvider.get()
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return layoutInflater.inflate(R.layout.fragment_shipment_scans, container, false).apply {
      binding = FragmentShipmentScansBinding.bind(this)
    }
  }

  override fun onResume() {
    // Resets the window to fill the screen on each resume, before super.onResume runs.
    val dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT
    val dialogHeight = ViewGroup.LayoutParams.MATCH_PARENT
    dialog?.window?.attributes?.apply {
      width = dialogWidth
      height = dialogHeight
      dialog?.window?.attributes = this
    }
    super.onResume()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Arguments are required: without them tripStatus and tabPosition stay unset, and the status
    // check below throws.
    arguments?.let { bundle ->
      tabPosition = bundle.getInt("POSITION")
      // A missing status falls back to PENDING, which gives van inbound as the second tab's scan
      // type; any other status gives hub inbound.
      tripStatus = bundle.getSerializable("TRIP_STATUS") as TripStatus? ?: TripStatus.PENDING
      shipmentScanType = if (tripStatus == TripStatus.PENDING) {
        ShipmentScanType.SHIPMENT_VAN_INBOUND
      } else ShipmentScanType.SHIPMENT_HUB_INBOUND
    }
    val toolbar = view.findViewById<Toolbar>(R.id.dashboard_toolbar)!!
    toolbar.apply {
      setNavigationIcon(R.drawable.ic_close)
      setNavigationOnClickListener {
        dismissAllowingStateLoss()
      }
      setTitle(R.string.shipments)
    }

    if (tripStatus == TripStatus.PENDING)
      viewModel.scannedShipments.observe(viewLifecycleOwner) {
        listToAddOrUnload = it
        setupViewPager()
      }
    else
      viewModel.unloadedScans.observe(viewLifecycleOwner) {
        listToAddOrUnload = it
        setupViewPager()
      }

    // The first tab's list comes from combinedScans whatever the trip status.
    viewModel.combinedScans.observe(viewLifecycleOwner) {
      listInTrip = it
      setupViewPager()
    }
  }
  private fun setupViewPager() {
    // Returns early until both observers have delivered a list, because either LiveData may emit
    // first.
    if (::listToAddOrUnload.isInitialized.not() || ::listInTrip.isInitialized.not()) {
      return
    }
    // A new adapter and two new list fragments are built on each emission, so an update replaces
    // the pages instead of changing them in place.
    val adapter = DiscrepancyPagerAdapter(2, this)

    val shipmentsToAdd =
      ShipmentScanListFragment.newInstance(ShipmentScanType.SHIPMENT_VAN_INBOUND, listInTrip, false)
    val shipmentsToUnload =
      ShipmentScanListFragment.newInstance(shipmentScanType, listToAddOrUnload, true)
    adapter.addFragment(shipmentsToAdd)
    adapter.addFragment(shipmentsToUnload)
    // The old mediator is detached before the adapter is swapped so that it stops tracking the
    // previous adapter; a new one is then attached to label the tabs.
    tabMediator?.detach()
    binding.pager.adapter = adapter
    tabMediator = TabLayoutMediator(binding.tabLayout, binding.pager)
    { tab, position ->
      when (position) {
        0 -> tab.text = getString(R.string.to_add)
        else -> tab.text = getString(R.string.to_be_unloaded)
      }
    }
    tabMediator?.attach()
    // Reselects the tab from the POSITION argument after each rebuild; 0 is the first tab.
    binding.pager.currentItem = tabPosition
  }
}
