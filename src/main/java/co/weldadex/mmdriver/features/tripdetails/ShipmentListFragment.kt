/*
 * Shows one page of shipment scans inside the shipment dialog's pager. `newInstance` stores the
 * scans, scan type and to-scan flag as arguments under keys defined on
 * `ShipmentListDialogFragment`. `onCreate` reads them back, and `onViewCreated` binds them to a
 * RecyclerView through `ShipmentScanListAdapter`, or shows a no-shipment message instead when the
 * list is empty.
 */
package co.weldadex.mmdriver.features.tripdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.databinding.ShipmentListFragmentBinding
import co.weldadex.mmdriver.ui.adapter.ShipmentScanListAdapter
import kotlin.properties.Delegates

class ShipmentListFragment : Fragment() {
    private var scans: List<ShipmentScan> = emptyList()
    /**
     * True only for the dialog's second page; it is passed to the adapter together with the scan
     * type.
     */
    private var isToScanTab by Delegates.notNull<Boolean>()
    private lateinit var shipmentScanType: ShipmentScanType
    private lateinit var binding: ShipmentListFragmentBinding
    private lateinit var adapter: ShipmentScanListAdapter


    companion object {
        @JvmStatic
        fun newInstance(
            scans: List<ShipmentScan>,
            shipmentScanType: ShipmentScanType = ShipmentScanType.SHIPMENT_VAN_INBOUND,
            isToScanTab: Boolean = false
        ) =
            ShipmentListFragment().apply {
                val bundle = Bundle()
                // The list is copied into an `ArrayList` because the bundle method takes only that
                // type.
                bundle.putParcelableArrayList(ShipmentListDialogFragment.SCANS, ArrayList(scans))
                bundle.putSerializable(
                    ShipmentListDialogFragment.SHIPMENT_SCAN_TYPE,
                    shipmentScanType
                )
                bundle.putBoolean(ShipmentListDialogFragment.IS_TO_SCAN_TAB, isToScanTab)
                arguments = bundle
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing list becomes empty, which leads to the empty-state view in
            // `onViewCreated`.
            scans = it.getParcelableArrayList(ShipmentListDialogFragment.SCANS) ?: emptyList()
            isToScanTab = it.getBoolean(ShipmentListDialogFragment.IS_TO_SCAN_TAB)
            // `newInstance` always writes this key, so the cast finds a value for fragments built
            // through it.
            shipmentScanType =
                it.getSerializable(ShipmentListDialogFragment.SHIPMENT_SCAN_TYPE) as ShipmentScanType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShipmentListFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If there is no context, the whole setup is skipped and the views keep their layout
        // defaults.
        context?.let {
            adapter =
                ShipmentScanListAdapter(it)
            binding.listShipmentScan.adapter = adapter
            val layoutManager = LinearLayoutManager(it)
            binding.listShipmentScan.layoutManager = layoutManager
            // For example, 0 scans show the message and hide the list, while 2 scans hide the
            // message and hand both rows to the adapter.
            if (scans.isEmpty()) {
                binding.textViewNoShipment.visibility = View.VISIBLE
                binding.listShipmentScan.visibility = View.GONE
            } else {
                binding.textViewNoShipment.visibility = View.GONE
                binding.listShipmentScan.visibility = View.VISIBLE
                // This `submitList` takes the scan type and flag along with the list, so every row
                // is drawn with the same type and flag.
                adapter.submitList(scans, shipmentScanType, isToScanTab)
            }
        }
    }
}
