/*
 * Shows a trip's scan discrepancies as two tabs, "in review" and "missing", with a message
 * counting unloaded and removed shipments and a button that moves on to approval. onAttach takes
 * the view-model factory from the app component, onCreateView binds the layout by hand, and
 * onViewCreated wires observers on three view models. Each observer stores its list and calls
 * setupViewPager, which waits until both lists have arrived before it rebuilds the pager and tabs.
 * Tapping an in-review scan opens a confirm dialog. A confirmed removal that returns Success
 * updates the removed-scan list and both trip view models.
 */
package co.weldadex.mmdriver.features.discrepancy

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import app.base.BaseFragment
import app.tripdetail.ShipmentScanViewModel
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.databinding.DeleteScanConfirmDialogBinding
import co.weldadex.mmdriver.databinding.DiscrepancyScanFragmentBinding
import co.weldadex.mmdriver.features.shipmentscan.ListFragment
import co.weldadex.mmdriver.features.tripdetails.ShipmentTripSharedViewModel
import co.weldadex.mmdriver.features.main.MainActivity
import prefs.AppPreferences

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import discrepancy.ScanListFragment

class DiscrepancyScanFragment : BaseFragment(), ScanListFragment.ScanClickListener {
    private val TAG = "DiscrepancyScanFragment"

    private lateinit var missingList: ArrayList<ShipmentScan>
    private lateinit var inReviewList: List<ShipmentScan>

    private lateinit var inReviewFragment: ScanListFragment
    private lateinit var missingFragment: ListFragment
    private lateinit var tracker: AppPreferences
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    private var binding: DiscrepancyScanFragmentBinding? = null

    private var tabMediator: TabLayoutMediator? = null

    private val discrepancyViewModel by viewModels<DiscrepancyScanViewModel> { mViewModelFactory }

    // viewModel shared from MainActivity
    private val missingViewModel by activityViewModels<ShipmentScanViewModel> { mViewModelFactory }

    // The scans the scanner recorded for the trip
    private val sharedViewModel by activityViewModels<ShipmentTripSharedViewModel> { mViewModelFactory }

    /**
     * The factory must be set here because the by-viewModels delegates only read mViewModelFactory
     * on first access. That first access happens in onViewCreated, after attachment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val mApp = requireActivity().application as MmDriverApp
        val component = mApp.appComponent

        tracker = component.appConfigProvider()
        component.multibindingMap.get().also {
            mViewModelFactory = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToRoot false; the fragment manager adds the returned root to the
        // container itself.
        val view = inflater.inflate(R.layout.discrepancy_scan_fragment, container, false)
        // Bind the views by hand; a missing one is reported by its resource name.
        var missingId = R.id.btnConfirm
        val button = ViewBindings.findChildViewById(view, R.id.btnConfirm) as Button?
        if (button != null) {
            missingId = R.id.tabLayoutDiscrepancy
            val tabLayout = ViewBindings.findChildViewById(view, R.id.tabLayoutDiscrepancy) as TabLayout?
            if (tabLayout != null) {
                missingId = R.id.textViewDiscrepancyMessage
                val message = ViewBindings.findChildViewById(view, R.id.textViewDiscrepancyMessage) as TextView?
                if (message != null) {
                    missingId = R.id.viewPager2
                    val viewPager2 = ViewBindings.findChildViewById(view, R.id.viewPager2) as ViewPager2?
                    if (viewPager2 != null) {
                        // The layout root must be a LinearLayout, otherwise this cast throws
                        // before binding.
                        val root = view as LinearLayout
                        binding = DiscrepancyScanFragmentBinding.bind(root)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding a destroyed view. Any binding!! use
        // after this point throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = findNavController()
        val appBarConfiguration = (activity as MainActivity).appBarConfiguration
        // The toolbar lookup uses !!, so a layout without dashboard_toolbar throws a
        // NullPointerException here.
        view.findViewById<Toolbar>(R.id.dashboard_toolbar)!!
            .setupWithNavController(navController, appBarConfiguration)

        // Each non-null trip reinitialises the scan parameters and retries the pager build. The
        // build is a no-op until both lists are known.
        missingViewModel.tripLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                // The removals are scanned at the hub this trip scans at.
                discrepancyViewModel.setTripAndInitScanParam(it)
                setupViewPager()
            }
        })

        // In review: the problematic inbound scans
        sharedViewModel.problematicInboundShipments.observe(viewLifecycleOwner) {
            inReviewList = it
            setupViewPager()
        }
        // Missing: the shipments to unload that were not scanned, each shown as Missing
        sharedViewModel.toBeInboundedShipmentScans.observe(viewLifecycleOwner) { scans ->
            missingList = ArrayList(scans.map {
                val result = it.scanResult
                if (result !is ShipmentScanResult.Missing) {
                    // Any other result is replaced by Missing and keeps its shipment detail. For
                    // example, a Success scan for shipment 42 becomes Missing("42", detail).
                    ShipmentScan(it.shipmentId, ShipmentScanResult.Missing(it.shipmentId.toString(), result.shipmentDetail))
                } else it
            })
            setupViewPager()
        }

        // Navigation to approval carries no arguments, so one directions object serves every
        // click.
        val approvalAction = ActionOnlyNavDirections(R.id.action_discrepancyScanFragment_to_approvalFragment)
        binding!!.btnConfirm.setOnClickListener {
            findNavController().navigate(approvalAction)
        }

        // A null count shows as 0. The removed count is read from removedScans at the moment of
        // the update, so with 10 unloaded and 2 removed the message is formatted with 10 and 2.
        val quantityObserver = Observer<Int> { value: Int? ->
            val unloadQuantity = value ?: 0
            val deletedShipments = missingViewModel.removedScans.value?.size ?: 0
            binding!!.textViewDiscrepancyMessage.text =
                getString(R.string.remove_shipment_message, unloadQuantity, deletedShipments)
        }

        missingViewModel.unloadedCountLive.observe(viewLifecycleOwner, quantityObserver)
        // This observer ignores the emitted ids and recomputes the same message from the current
        // unloaded count and removed-scan size.
        missingViewModel.arrivedShipmentIdsLive.observe(viewLifecycleOwner) {
            val unloadQuantity = missingViewModel.unloadedCountLive.value ?: 0
            val deletedShipments = missingViewModel.removedScans.value?.size ?: 0
            binding!!.textViewDiscrepancyMessage.text =
                getString(R.string.remove_shipment_message, unloadQuantity, deletedShipments)
        }
        // Observing keeps these LiveData sources active for the view's lifetime; their values are
        // not used here.
        missingViewModel.arrivedScans.observe(viewLifecycleOwner) {
        }

        missingViewModel.removedScans.observe(viewLifecycleOwner) {
        }
    }

    // Builds the in-review and missing tabs once both lists are known.
    private fun setupViewPager() {
        // Both lateinit lists must be set before tabs are built; whichever observer fires first
        // returns here.
        if (!this::missingList.isInitialized || !this::inReviewList.isInitialized) {
            return
        }

        // Every call builds a new adapter and new child fragments, so a later emission replaces
        // both tabs.
        val pagerAdapter = DiscrepancyScanPageAdapter(this)
        inReviewFragment = ScanListFragment().apply {
            val bundle = Bundle().apply {
                // The in-review scans travel to the child as a parcelable list under "SCANS". This
                // compiles only because ShipmentScan is Parcelable.
                putParcelableArrayList("SCANS", ArrayList<Parcelable>(inReviewList))
            }
            arguments = bundle
            // Registering this fragment routes taps in the in-review list to onScanClick.
            listener = this@DiscrepancyScanFragment
        }

        missingFragment = ListFragment.newInstance(missingList, false, ShipmentScanType.SHIPMENT_VAN_INBOUND)
        // The order of adds fixes the tab positions: in review is 0 and missing is 1, matching the
        // title switch below.
        pagerAdapter.add(inReviewFragment)
        pagerAdapter.add(missingFragment)

        binding!!.viewPager2.adapter = pagerAdapter
        // The old mediator is detached first so its listeners do not stay on the same TabLayout
        // next to the new one.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(binding!!.tabLayoutDiscrepancy, binding!!.viewPager2) { tab, pos ->
            when (pos) {
                0 -> {
                    // Titles carry the list size, for example "In review (3)" for three
                    // problematic scans.
                    tab.text = "${getString(R.string.tab_title_in_review)} (${inReviewList.size})"
                }
                1 -> tab.text = "${getString(R.string.tab_title_missing)} (${missingList.size})"
                else -> {
                    // The adapter holds two pages, so this branch only matters if more pages are
                    // added.
                    tab.text = "..."
                }
            }
        }.also { it.attach() }
    }

    /**
     * The shipment id string is used both in the confirm text and as the key for removal.
     */
    override fun onScanClick(shipmentScan: ShipmentScan) {
        val shipmentId = shipmentScan.shipmentId.toString()
        // Inflated with no parent because the AlertDialog supplies its own container.
        val view = layoutInflater.inflate(R.layout.delete_scan_confirm_dialog, null, false)
        var missingId = R.id.btnCancel
        val btnCancel = ViewBindings.findChildViewById(view, R.id.btnCancel) as Button?
        if (btnCancel != null) {
            missingId = R.id.btnRemove
            val btnRemove = ViewBindings.findChildViewById(view, R.id.btnRemove) as Button?
            if (btnRemove != null) {
                missingId = R.id.frameLayout4
                // frameLayout4 and textView16 are only checked for presence; nothing else uses
                // them.
                if (ViewBindings.findChildViewById(view, R.id.frameLayout4) as FrameLayout? != null) {
                    missingId = R.id.ivClose
                    val ivClose = ViewBindings.findChildViewById(view, R.id.ivClose) as ImageView?
                    if (ivClose != null) {
                        missingId = R.id.textView16
                        val textView16 = ViewBindings.findChildViewById(view, R.id.textView16) as TextView?
                        if (textView16 != null) {
                            missingId = R.id.textViewConfirmRemoveShipment
                            val textViewConfirmRemoveShipment =
                                ViewBindings.findChildViewById(view, R.id.textViewConfirmRemoveShipment) as TextView?
                            if (textViewConfirmRemoveShipment != null) {
                                val dialogBinding = DeleteScanConfirmDialogBinding.bind(view as ConstraintLayout)
                                textViewConfirmRemoveShipment.text =
                                    getString(R.string.remove_shipment_confirm, shipmentId)
                                val builder = AlertDialog.Builder(requireContext())
                                builder.setView(dialogBinding.root)
                                val dialog = builder.create()
                                dialog.show()

                                ivClose.setOnClickListener { dialog.dismiss() }
                                btnCancel.setOnClickListener { dialog.dismiss() }
                                // The dialog closes at once, and the message is refreshed with the
                                // counts as they stand before this removal completes.
                                btnRemove.setOnClickListener {
                                    dialog.dismiss()
                                    binding?.textViewDiscrepancyMessage?.text = getString(
                                        R.string.remove_shipment_message,
                                        missingViewModel.unloadedCountLive.value,
                                        missingViewModel.removedScans.value?.size ?: 0
                                    )

                                    // The scan is taken back on the server first; once that
                                    // succeeds it is counted as removed and leaves the trip's scan
                                    // lists.
                                    discrepancyViewModel.removeScan(shipmentId).observe(viewLifecycleOwner) {
                                        // Only a Success result changes state; any other result
                                        // leaves the lists and message untouched.
                                        if (it is ShipmentScanResult.Success) {
                                            // A new list is built with plus rather than mutating
                                            // the old one, so the LiveData emits. It is set before
                                            // the shipment leaves the other lists, so later
                                            // message updates already count it.
                                            missingViewModel.removedScans.value = missingViewModel.removedScans.value.orEmpty() + shipmentScan
                                            missingViewModel.removeShipmentById(shipmentId)
                                            sharedViewModel.processRemoveScan(shipmentId)
                                        }
                                    }
                                }
                                // Returning here skips the missing-view error below once every
                                // dialog view is found.
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The screen is reported under the TAG string, "DiscrepancyScanFragment".
     */
    override fun getScreenName(): String {
        return TAG
    }
}
