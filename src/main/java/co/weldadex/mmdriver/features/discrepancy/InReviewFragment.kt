/*
 * Shows a vertical list of shipment scans in review, or a no-shipment message when the list is
 * empty. newInstance stores the scans in the argument bundle, onCreate reads them back into scans,
 * and onViewCreated hands them to the adapter, so scans is filled before the view is built. Taps
 * on list items go to the onClick callback given to the constructor.
 */
package co.weldadex.mmdriver.features.discrepancy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.databinding.ShipmentListFragmentBinding
import co.weldadex.mmdriver.ui.adapter.InReviewShipmentScanAdapter
import java.util.ArrayList

/**
 * Because onClick has a default no-op, the class also has a no-argument constructor, and an
 * instance built that way ignores taps.
 */
class InReviewFragment(private val onClick: (shipmentScan: ShipmentScan) -> Unit = {}) : Fragment() {
    lateinit var scans: List<ShipmentScan>
    private lateinit var adapter: InReviewShipmentScanAdapter
    private lateinit var binding: ShipmentListFragmentBinding

    companion object {
        @JvmStatic
        fun newInstance(
            scans: List<ShipmentScan>,
            onClick: (shipmentScan: ShipmentScan) -> Unit
        ) =
            InReviewFragment(onClick).apply {
                arguments = Bundle().apply {
                    // Copied into an ArrayList because the bundle stores parcelable lists only as
                    // ArrayList.
                    putParcelableArrayList("SCANS", ArrayList(scans))
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { arg ->
            scans = arg.getParcelableArrayList<ShipmentScan>("SCANS") ?: listOf()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShipmentListFragmentBinding.inflate(layoutInflater, container, false);
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // The adapter receives onClick and calls it with the tapped scan.
        adapter = InReviewShipmentScanAdapter(context, onClick)
        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.listShipmentScan.adapter = adapter
        binding.listShipmentScan.layoutManager = linearLayoutManager
        adapter.let {
            // An empty list hides the list view and shows the message; otherwise the list is shown
            // and filled with scans.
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
}
