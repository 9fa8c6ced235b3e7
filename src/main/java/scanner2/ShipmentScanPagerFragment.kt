/*
 * Shows two tabs of shipment scans from an activity-scoped view model, and the scan type in the
 * arguments picks which LiveData feeds each tab. onAttach must inject the factory before the view
 * model is first read, and onCreateView binds the pager and tabs by hand. onViewCreated observes
 * two lists; each observer stores its list and calls setupViewPager. Nothing is built until both
 * lists have arrived, and every later update builds a new adapter and tab mediator.
 */
package scanner2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.api.SessionState
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import config.AppConfig
import app.ui.binding.TabsPagerBinding
import discrepancy.DiscrepancyPagerAdapter
import javax.inject.Inject
import kotlin.properties.Delegates
import tripdetail.ShipmentScanViewModel

class ShipmentScanPagerFragment : Fragment() {
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sessionStore: SessionState

    @Inject
    lateinit var appConfig: AppConfig
    private lateinit var binding: TabsPagerBinding
    /**
     * Scoped to the activity, so fragments of the same activity share one instance; the factory is
     * read lazily, after onAttach has injected it.
     */
    private val viewModel: ShipmentScanViewModel by activityViewModels {
        mViewModelFactory
    }
    private var listToAdd: List<ShipmentScan>? = null
    private var listInTrip: List<ShipmentScan>? = null
    private var mediator: TabLayoutMediator? = null
    /**
     * Set only when arguments exist; setupViewPager reads it, so without arguments that read
     * throws.
     */
    private var tabPosition by Delegates.notNull<Int>()
    private lateinit var shipmentScanType: ShipmentScanType

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the activity is missing or its application is not MmDriverApp.
        val appComponent = (activity?.application as MmDriverApp).appComponent
        appComponent.inject(this as ShipmentScanPagerFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = layoutInflater.inflate(
            R.layout.scanned_shipment_list_fragment,
            container,
            false
        )
        // Binds the pager and the tabs, failing with the id of the first missing view.
        var missingId = R.id.pager
        val pager = ViewBindings.findChildViewById<ViewPager2>(root, missingId)
        if (pager != null) {
            missingId = R.id.tabLayout
            val tabs = ViewBindings.findChildViewById<TabLayout>(root, missingId)
            if (tabs != null) {
                // The layout's root view must be a LinearLayout, or this cast throws.
                binding = TabsPagerBinding(root as LinearLayout, pager, tabs)

                return binding.root
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            tabPosition = it.getInt("TAB")
            // A missing scan type falls back to SHIPMENT_VAN_INBOUND.
            shipmentScanType = it.getSerializable("ShipmentScanType") as ShipmentScanType? ?: ShipmentScanType.SHIPMENT_VAN_INBOUND
        }

        // For inbound van scans, the in-trip tab shows pending scans and the to-add tab scanned
        // ones; for any other type, the to-add tab shows arrived scans and the in-trip tab
        // unloaded ones.
        if (shipmentScanType == ShipmentScanType.SHIPMENT_VAN_INBOUND) {
            viewModel.pendingScans.observe(viewLifecycleOwner) { list ->
                listInTrip = list
                setupViewPager()
            }
            viewModel.scannedCountLive.observe(viewLifecycleOwner) { list ->
                listToAdd = list
                setupViewPager()
            }
        } else {
            viewModel.arrivedScans.observe(viewLifecycleOwner) { list ->
                listToAdd = list
                setupViewPager()
            }
            viewModel.unloadedCountLive.observe(viewLifecycleOwner) { list ->
                listInTrip = list
                setupViewPager()
            }
        }
    }

    private fun setupViewPager() {
        val list = listInTrip
        val list2 = listToAdd
        // The first observer callback returns here, and building starts only once both lists are
        // non-null.
        if (list2 == null || list == null) return

        val adapter = DiscrepancyPagerAdapter(
            1,
            this
        )

        // The first tab's list always gets SHIPMENT_VAN_INBOUND and isToScanTab false, whatever
        // this screen's type is; the second gets this screen's type and true.
        val titleInTrip = ShipmentScanType.SHIPMENT_VAN_INBOUND
        val inTripFragment = ShipmentScanListFragment.newInstance(titleInTrip ,list, false)
        val toAddFragment = ShipmentScanListFragment.newInstance(shipmentScanType ,list2, true)
        adapter.addFragment(inTripFragment)
        adapter.addFragment(toAddFragment)

        binding.pager.adapter = adapter
        val callback = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            // Sets the title of each tab.
            tab.text = adapter.getTitle(position)
        }
        // Detaching the previous mediator first keeps only one mediator linking the tabs to the
        // pager across rebuilds.
        mediator?.detach()
        mediator = TabLayoutMediator(binding.tabs, binding.pager, callback).also { it.attach() }
        // Jumps without animation to the tab index from the arguments on every rebuild, including
        // rebuilds that follow a data update.
        binding.pager.setCurrentItem(tabPosition, false)
    }
}
