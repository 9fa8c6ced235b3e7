/*
 * Shows a list of shipment scans passed in through its arguments, or a no-shipment message when
 * that list is empty. newInstance writes the scans, scan type and tab flag into a Bundle. onCreate
 * reads them back by the same keys, and onViewCreated builds the adapter and hands those values to
 * it. With no arguments at all, the list stays empty and the empty-message branch is taken.
 */
package app.tripdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.ShipmentScanAdapter
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.databinding.ShipmentListFragmentBinding
import kotlin.properties.Delegates

class ShipmentScanListFragment : Fragment() {

  private lateinit var shipmentScanType: ShipmentScanType
  private var shipmentScans: List<ShipmentScan> = emptyList()
  private lateinit var binding: ShipmentListFragmentBinding
  private lateinit var adapter: ShipmentScanAdapter

  /**
   * Backed by Delegates.notNull, so reading it before onCreate assigns it throws
   * IllegalStateException.
   */
  private var isToScanTab: Boolean by Delegates.notNull()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let { args ->
      shipmentScans = args.getParcelableArrayList("SCANS") ?: emptyList()
      isToScanTab = args.getBoolean("IS_TO_SCAN_TAB")
      // A missing type entry makes this cast throw, because the target type is non-null.
      shipmentScanType = args.getSerializable("SHIPMENT_SCAN_TYPE") as ShipmentScanType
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
    context?.let { mContext ->
      adapter = ShipmentScanAdapter(mContext)
      binding.listShipmentScan.adapter = adapter
      binding.listShipmentScan.layoutManager = LinearLayoutManager(mContext)
      val isEmpty = shipmentScans.isEmpty()
      if (isEmpty) {
        binding.textViewNoShipment.visibility = View.VISIBLE
        binding.listShipmentScan.visibility = View.GONE
      } else {
        binding.textViewNoShipment.visibility = View.GONE
        binding.listShipmentScan.visibility = View.VISIBLE
        // The adapter receives data only in the non-empty branch; with no scans it keeps its
        // defaults and stays hidden.
        adapter.scans = shipmentScans
        adapter.shipmentScanType = shipmentScanType
        adapter.isToScanTab = isToScanTab
        adapter.notifyDataSetChanged()
      }
    }
  }

  companion object {
    fun newInstance(
      shipmentScanType: ShipmentScanType, shipmentScans: List<ShipmentScan>,
      isToScanTab: Boolean
    ): ShipmentScanListFragment {
      val fragment = ShipmentScanListFragment()
      val args = Bundle()
      // The list is copied into an ArrayList because putParcelableArrayList takes that type, which
      // also requires ShipmentScan to be Parcelable.
      args.putParcelableArrayList("SCANS", ArrayList(shipmentScans))
      args.putSerializable("SHIPMENT_SCAN_TYPE", shipmentScanType)
      args.putBoolean("IS_TO_SCAN_TAB", isToScanTab)
      fragment.arguments = args
      return fragment
    }
  }
}
