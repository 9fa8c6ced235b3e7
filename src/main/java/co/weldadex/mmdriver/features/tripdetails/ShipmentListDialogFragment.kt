/*
 * Shows a full-screen dialog with two swipeable tabs of shipment scans: the shipments already in
 * the trip, and those still to add or to unload. `newInstance` packs the two lists, the starting
 * tab and the trip status into the arguments. `onViewCreated` reads them back and picks a scan
 * type from the status, then builds the toolbar and the pager. `onCreateDialog` drops the title
 * bar, and `onResume` stretches the window to fill the screen each time the dialog comes back.
 */
package co.weldadex.mmdriver.features.tripdetails

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.databinding.FragmentShipmentScansBinding
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.properties.Delegates

class ShipmentListDialogFragment : DialogFragment() {
    /**
     * Set from the POSITION argument in `onViewCreated`. `Delegates.notNull` throws if this is
     * read before it is assigned, so `setupView` must run after the arguments are read.
     */
    private var tabPosition by Delegates.notNull<Int>()
    /**
     * Filled the second tab; it holds shipments to add while the trip is PENDING and shipments to
     * unload for any other status.
     */
    lateinit var listToAddOrUnload: List<ShipmentScan>
    lateinit var listInTrip: List<ShipmentScan>
    lateinit var binding: FragmentShipmentScansBinding
    lateinit var tripStatus: TripStatus
    lateinit var shipmentScanType: ShipmentScanType

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentShipmentScansBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            tabPosition = it.getInt(POSITION)
            // A missing key becomes an empty list, so the tab shows a count of 0 and the page
            // shows its empty state.
            listToAddOrUnload = it.getParcelableArrayList(TO_ADD_OR_UNLOAD) ?: emptyList()
            listInTrip = it.getParcelableArrayList(IN_TRIP) ?: emptyList()
            // A missing status falls back to PENDING, the same default that `newInstance` uses.
            tripStatus = it.getSerializable(TRIP_STATUS) as TripStatus? ?: TripStatus.PENDING
            // For example, PENDING gives SHIPMENT_VAN_INBOUND and any other status gives
            // SHIPMENT_HUB_INBOUND; only the second page receives this type.
            shipmentScanType =
                if (tripStatus == TripStatus.PENDING) ShipmentScanType.SHIPMENT_VAN_INBOUND else ShipmentScanType.SHIPMENT_HUB_INBOUND
        }
        // Both setup calls come after the arguments block because `setupView` reads the lists, the
        // status and `tabPosition`.
        setupAppBar(view)
        setupView()
    }

    private fun setupView() {
        // The order of the `add` calls fixes the tab indices: 0 is the in-trip list with default
        // type and flag, 1 is the add/unload list with the derived type and the to-scan flag set.
        val adapter = ShipmentPageAdapter(this)
        adapter.add(
            ShipmentListFragment.newInstance(listInTrip)
        )
        adapter.add(
            ShipmentListFragment.newInstance(
                listToAddOrUnload,
                shipmentScanType,
                true
            )
        )
        binding.pager.adapter = adapter
        // The callback labels each tab with its list's size; for example, 3 scans in the trip
        // format `x_in_trip` with 3.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = getString(R.string.x_in_trip, listInTrip.size)
                    tab.setIcon(R.drawable.ic_check_circle_outline)
                }
                1 -> {
                    // The same status test that picked `shipmentScanType` also picks the label and
                    // icon, so the second tab's wording matches its list.
                    if (tripStatus == TripStatus.PENDING) {
                        tab.text =
                            getString(R.string.x_to_add, listToAddOrUnload.size)
                        tab.setIcon(R.drawable.ic_add_circle_outline)
                    } else {
                        tab.text =
                            getString(R.string.x_to_unload, listToAddOrUnload.size)
                        tab.setIcon(R.drawable.ic_remove_circle_outline)
                    }
                }
            }
        }.attach()
        // Runs after `attach` so the tab strip follows the page; 0 opens the in-trip list and 1
        // opens the second list.
        binding.pager.setCurrentItem(tabPosition)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The feature is requested on the freshly created dialog, before any content view is set
        // on it.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onResume() {
        // The width and height are rewritten on every resume, and the attributes are assigned back
        // so the window applies them.
        dialog?.window?.attributes?.let { attributes ->
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes = attributes
        }
        super.onResume()
    }

    private fun setupAppBar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.dashboard_toolbar)
        toolbar.apply {
            setNavigationIcon(R.drawable.ic_close)
            // The close icon dismisses the whole dialog.
            setNavigationOnClickListener { dismiss() }
            setTitle(R.string.shipments)
        }
    }

    companion object {
        const val TAG = "ShipmentScanFragment"
        const val TO_ADD_OR_UNLOAD = "TO_ADD_OR_UNLOAD"
        const val IN_TRIP = "IN_TRIP"
        const val POSITION = "POSITION"
        /**
         * These three keys are read and written only by `ShipmentListFragment`, not by this class.
         */
        const val IS_TO_SCAN_TAB = "IS_TO_SCAN_TAB"
        const val SHIPMENT_SCAN_TYPE = "SHIPMENT_SCAN_TYPE"
        const val SCANS = "SCANS"
        const val TRIP_STATUS = "TRIP_STATUS"

        fun newInstance(
            listToAddOrUnload: List<ShipmentScan>?,
            listInTrip: List<ShipmentScan>?,
            tabPosition: Int,
            tripStatus: TripStatus = TripStatus.PENDING
        ): ShipmentListDialogFragment {
            val fragment = ShipmentListDialogFragment()
            val bundle = Bundle()
            // A null list is left out of the bundle, and `onViewCreated` then substitutes an empty
            // list. The copy into an `ArrayList` is the type `putParcelableArrayList` requires.
            listToAddOrUnload?.let { bundle.putParcelableArrayList(TO_ADD_OR_UNLOAD, ArrayList(it)) }
            listInTrip?.let { bundle.putParcelableArrayList(IN_TRIP, ArrayList(it)) }
            bundle.putInt(POSITION, tabPosition)
            bundle.putSerializable(TRIP_STATUS, tripStatus)
            fragment.arguments = bundle
            return fragment
        }
    }
}
