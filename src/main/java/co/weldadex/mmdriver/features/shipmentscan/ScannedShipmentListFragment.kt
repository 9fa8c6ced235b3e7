/*
 * Hosts two ListFragment pages in a ViewPager2 linked to a TabLayout. Page 0 lists shipments
 * already in the trip and page 1 lists those still to scan. onViewCreated reads both lists, the
 * start tab and the scan type from the arguments. setupView then builds the pages, labels each tab
 * with its count and opens the requested tab.
 */
package co.weldadex.mmdriver.features.shipmentscan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.databinding.ScannedShipmentListFragmentBinding
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.properties.Delegates

class ScannedShipmentListFragment : Fragment() {

  private lateinit var listToAdd: List<ShipmentScan>
  private lateinit var listInTrip: List<ShipmentScan>
  private lateinit var shipmentScanType: ShipmentScanType
  /**
   * Index of the page to show first: 0 is the in-trip page and 1 is the to-scan page.
   */
  private var tabPosition by Delegates.notNull<Int>()
  private lateinit var binding: ScannedShipmentListFragmentBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = ScannedShipmentListFragmentBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    arguments?.run {
      tabPosition = getInt(TAB)
      listToAdd = getParcelableArrayList(TO_ADD) ?: listOf()
      listInTrip = getParcelableArrayList(IN_TRIP) ?: listOf()
      // Falls back to SHIPMENT_VAN_INBOUND when no type was passed in the arguments.
      shipmentScanType =
        getSerializable(SHIPMENT_SCAN_TYPE) as ShipmentScanType? ?: ShipmentScanType.SHIPMENT_VAN_INBOUND
    }
    setupView()
  }

  private fun setupView() {
    val adapter = ShipmentPageAdapter(this)
    // The in-trip page keeps ListFragment's defaults: tab flag false and type
    // SHIPMENT_VAN_INBOUND.
    val inTripFragment = ListFragment.newInstance(listInTrip)
    val toAddFragment = ListFragment.newInstance(listToAdd, isToScanTab = true, shipmentScanType = shipmentScanType)

    // The order of these calls sets the page positions that the tab labels below rely on: in-trip
    // is 0 and to-add is 1.
    adapter.add(inTripFragment)
    adapter.add(toAddFragment)

    // The pager must have its adapter before attach, because attach throws when the ViewPager2 has
    // none.
    binding.pager.adapter = adapter
    TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
      when (position) {
        // For example, three in-trip scans pass 3 into the x_scanned format string for the first
        // tab's label.
        0 -> tab.text = getString(R.string.x_scanned, listInTrip.size)
        1 -> tab.text = getString(R.string.x_to_scan, listToAdd.size)
      }
    }.attach()

    // Passing false jumps straight to the page with no scroll animation.
    binding.pager.setCurrentItem(tabPosition, false)
  }

  companion object {
    const val TAG = "ShipmentScanFragment"
    const val IS_TO_SCAN_TAB = "isToScanTab"
    const val IN_TRIP = "IN_TRIP"
    const val TO_ADD = "TO_ADD"
    const val TAB = "TAB"
    const val SHIPMENT_SCAN_TYPE = "ShipmentScanType"
  }
}
