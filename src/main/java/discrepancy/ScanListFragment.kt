/*
 * Shows a vertical list of shipment scans passed in its arguments under SCANS, or a no-shipment
 * message when there are none. Scans are read in onCreate and shown in onViewCreated. Taps are
 * forwarded to the listener that the host sets.
 */
package discrepancy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.databinding.ShipmentListFragmentBinding
import co.weldadex.mmdriver.ui.adapter.InReviewShipmentScanAdapter

class ScanListFragment : Fragment() {

    private lateinit var binding: ShipmentListFragmentBinding
    /**
     * Assigned only inside the arguments block of onCreate, so arguments must be supplied; reading
     * it before assignment throws.
     */
    private lateinit var scans: List<ShipmentScan>
    private lateinit var adapter: InReviewShipmentScanAdapter

    interface ScanClickListener {
        fun onScanClick(scan: ShipmentScan)
    }

    /**
     * Nullable, so clicks that arrive before a listener is attached are dropped.
     */
    var listener: ScanClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing SCANS list becomes empty, which leads to the no-shipment message.
            scans = it.getParcelableArrayList<ShipmentScan>("SCANS").orEmpty()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is assigned here and used in onViewCreated, which depends on this having run
        // first.
        binding = ShipmentListFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = InReviewShipmentScanAdapter(requireContext()) {
            listener?.onScanClick(it)
        }
        binding.listShipmentScan.adapter = adapter
        binding.listShipmentScan.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // Exactly one of the message and the list is visible, and the adapter receives scans only
        // when the list is non-empty.
        if (scans.isEmpty()) {
            binding.textViewNoShipment.visibility = View.VISIBLE
            binding.listShipmentScan.visibility = View.GONE
        } else {
            binding.textViewNoShipment.visibility = View.GONE
            binding.listShipmentScan.visibility = View.VISIBLE
            adapter.submitList(scans)
        }
    }
}
