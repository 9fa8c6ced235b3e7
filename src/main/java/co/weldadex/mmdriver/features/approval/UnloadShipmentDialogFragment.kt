/*
 * Shows a dialog that lists the shipment scans passed in through its arguments, or a placeholder
 * text when that list is empty. newInstance packs the list into the arguments under SCANS.
 * onViewCreated reads it back into listToUnload before calling setupAppBar and setupView, and
 * setupView depends on that order. The toolbar's close icon dismisses the dialog, and
 * onActivityCreated gives the dialog window a custom animation style.
 */
package co.weldadex.mmdriver.features.approval

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.databinding.UnloadShipmentFragmentBinding
import co.weldadex.mmdriver.ui.adapter.UnloadShipmentAdapter

class UnloadShipmentDialogFragment : DialogFragment() {
    /**
     * Assigned in onCreateView, so reading it before the view is inflated throws.
     */
    lateinit var binding: UnloadShipmentFragmentBinding
    /**
     * Assigned in onViewCreated only when arguments exist, so the fragment must be built through
     * newInstance before setupView reads this.
     */
    lateinit var listToUnload: List<ShipmentScan>


    companion object {

        const val SCANS = "SCANS"

        @JvmStatic
        fun newInstance(unloadList: List<ShipmentScan>) =
            UnloadShipmentDialogFragment().apply {
                arguments = Bundle().apply {
                    // The list is copied into an ArrayList because putParcelableArrayList takes
                    // ArrayList, and ShipmentScan must be Parcelable for this call to compile.
                    putParcelableArrayList(SCANS, unloadList.toCollection(ArrayList()))
                }
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = requireDialog().window
        // The window can be null, so the safe calls skip the animation instead of throwing.
        window?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = UnloadShipmentFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.run {
            // A missing SCANS key falls back to an empty list, which leads setupView into its
            // placeholder branch.
            listToUnload = getParcelableArrayList(SCANS) ?: emptyList()
        }

        setupAppBar(view)
        setupView()
    }

    private fun setupAppBar(view: View) {
        // The non-null assertion throws if the inflated layout has no view with this toolbar id.
        val toolbar =
            view.findViewById<Toolbar>(R.id.dashboard_toolbar)!!
        toolbar.setNavigationIcon(R.drawable.ic_close)

        toolbar.setNavigationOnClickListener { dismiss() }

        toolbar.setTitle(R.string.unloaded_shipments)
    }

    private fun setupView() {
        var adapter = UnloadShipmentAdapter(requireContext())
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewUnloadShipment.adapter = adapter
        binding.recyclerViewUnloadShipment.layoutManager = layoutManager

        // With no scans, the adapter stays attached but receives no list, and only the no-shipment
        // text is visible.
        if (listToUnload.isNotEmpty()) {
            adapter.submitList(listToUnload)
            binding.recyclerViewUnloadShipment.visibility = View.VISIBLE
            binding.textViewNoShipmentUnload.visibility = View.GONE
        } else {
            binding.recyclerViewUnloadShipment.visibility = View.GONE
            binding.textViewNoShipmentUnload.visibility = View.VISIBLE
        }

    }
}
