/*
 * Shows one list of shipment scans, or an empty-state message when there are none. newInstance
 * packs the scans, a tab flag and a scan type into the arguments bundle. onCreate unpacks them
 * into fields, and onViewCreated passes all three to ShipmentScanResultListAdapter through
 * submitList. The flag and type keys come from ScannedShipmentListFragment's companion, so both
 * classes read and write the same entries.
 */
package co.weldadex.mmdriver.features.shipmentscan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.databinding.ShipmentListFragmentBinding
import co.weldadex.mmdriver.features.shipmentscan.ScannedShipmentListFragment.Companion.IS_TO_SCAN_TAB
import co.weldadex.mmdriver.features.shipmentscan.ScannedShipmentListFragment.Companion.SHIPMENT_SCAN_TYPE
import co.weldadex.mmdriver.ui.adapter.ShipmentScanResultListAdapter
import kotlin.properties.Delegates
import kotlin.jvm.JvmStatic

class ListFragment : Fragment() {

  private lateinit var binding: ShipmentListFragmentBinding
  private lateinit var adapter: ShipmentScanResultListAdapter
  private lateinit var shipmentScanType: ShipmentScanType
  /**
   * Starts empty, so onViewCreated shows the empty-state text when no arguments or no SCANS entry
   * were supplied.
   */
  private var scans: List<ShipmentScan> = emptyList()
  /**
   * Delegates.notNull throws on any read before onCreate assigns it from the arguments.
   */
  private var isToScanTab by Delegates.notNull<Boolean>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.run {
      scans = getParcelableArrayList(SCANS) ?: emptyList()
      isToScanTab = getBoolean(IS_TO_SCAN_TAB)
      shipmentScanType = getSerializable(SHIPMENT_SCAN_TYPE) as ShipmentScanType
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = ShipmentListFragmentBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The adapter and the layout manager both need a Context; while the fragment is detached,
    // nothing here is set up.
    context?.let {
      adapter = ShipmentScanResultListAdapter(it)
      binding.listShipmentScan.adapter = adapter
      val layoutManager = LinearLayoutManager(it)
      binding.listShipmentScan.layoutManager = layoutManager
      // Exactly one of the empty text and the list is visible. For example, zero scans hides the
      // list and never calls submitList.
      if (scans.isEmpty()) {
        binding.textViewNoShipment.visibility = View.VISIBLE
        binding.listShipmentScan.visibility = View.GONE
      } else {
        binding.textViewNoShipment.visibility = View.GONE
        binding.listShipmentScan.visibility = View.VISIBLE
        adapter.submitList(scans, isToScanTab, shipmentScanType)
      }
    }
  }

  companion object {
    const val SCANS = "SCANS"

    @JvmStatic
    fun newInstance(
      scans: List<ShipmentScan>,
      isToScanTab: Boolean = false,
      shipmentScanType: ShipmentScanType = ShipmentScanType.SHIPMENT_VAN_INBOUND
    ) = ListFragment().apply {
      arguments = Bundle().apply {
        // Wrapped in a new ArrayList because putParcelableArrayList takes an ArrayList, not a
        // List.
        putParcelableArrayList(SCANS, ArrayList(scans))
        putBoolean(IS_TO_SCAN_TAB, isToScanTab)
        putSerializable(SHIPMENT_SCAN_TYPE, shipmentScanType)
      }
    }
  }
}
