/*
 * Shows one list of shipment scans, or a label in its place when the list is empty. newInstance
 * packs the scans, the scan type and the to-scan-tab flag into the arguments bundle, and onCreate
 * reads them back into fields under the same keys. onViewCreated then hands those fields to a
 * ShipmentScanResultAdapter and chooses which of the two views is visible. A key renamed on one
 * side only leaves the field empty or makes its read throw.
 */
package scanner2

import adapters.ShipmentScanResultAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import app.ui.binding.ParcelListBinding
import java.util.ArrayList
import kotlin.properties.Delegates

class ShipmentScanListFragment : Fragment() {
    private var shipmentScans: List<ShipmentScan> = emptyList()
    private lateinit var adapter: ShipmentScanResultAdapter
    private lateinit var binding: ParcelListBinding
    private lateinit var shipmentScanType: ShipmentScanType
    /**
     * Left unset when the fragment has no arguments; it is read only in the non-empty branch of
     * onViewCreated, where reading an unset value throws.
     */
    private var isToScanTab by Delegates.notNull<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            shipmentScans = bundle.getParcelableArrayList("SCANS") ?: emptyList()
            isToScanTab = bundle.getBoolean("isToScanTab")
            // Casting a missing value to the non-null type throws, so any arguments bundle must
            // carry a scan type.
            shipmentScanType = bundle.getSerializable("ShipmentScanType") as ShipmentScanType
            shipmentScanType = bundle.getSerializable("ShipmentScanType") as ShipmentScanType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ParcelListBinding.inflateListFragment(layoutInflater, container)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a context, no adapter or layout manager is set up.
        context?.let {
            adapter = ShipmentScanResultAdapter(it)
            binding.contentView.adapter = adapter

            val manager = LinearLayoutManager(it)
            binding.contentView.layoutManager = manager

            if (shipmentScans.isEmpty()) {
                binding.labelView.visibility = View.VISIBLE
                binding.contentView.visibility = View.GONE
            } else {
                binding.labelView.visibility = View.GONE
                binding.contentView.visibility = View.VISIBLE
                // All three adapter fields are assigned before refresh is called.
                adapter.scans = shipmentScans
                adapter.toScanTab = isToScanTab
                adapter.scanType = shipmentScanType
                adapter.refresh()
            }
        }
    }

    companion object {
        fun newInstance(
            shipmentScanType: ShipmentScanType,
            scans: List<ShipmentScan>,
            isToScanTab: Boolean
        ): ShipmentScanListFragment {
            return ShipmentScanListFragment().apply {
                arguments = Bundle().apply {
                    // Copied into an ArrayList because putParcelableArrayList takes an ArrayList
                    // of Parcelable items.
                    putParcelableArrayList("SCANS", ArrayList(scans))
                    putBoolean("isToScanTab", isToScanTab)
                    putSerializable("ShipmentScanType", shipmentScanType)
                }
            }
        }
    }
}
