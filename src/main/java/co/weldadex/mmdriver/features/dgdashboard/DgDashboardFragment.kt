/*
 * Shows a dashboard of tabs backed by a ViewPager2, with a toolbar tied to the navigation
 * controller. onCreateView inflates the layout and binds it only after checking that the tab
 * layout and pager both exist. onViewCreated then sets up the toolbar and attaches the pager
 * adapter and tab titles. The opening tab comes from the tabPosition navigation argument and is
 * chosen in a posted block. The binding lives from onCreateView until onDestroyView, and every
 * later step reads it with !!.
 */
package co.weldadex.mmdriver.features.dgdashboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseFragment
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.databinding.DgDashboardFragmentBinding
import co.weldadex.mmdriver.features.main.MainActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.dgui.DgDashboardFragmentArgs
import app.dgui.DgPagerAdapter

class DgDashboardFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment keeps no views after they
     * are destroyed; the !! reads assume they run between those two points.
     */
    private var binding: DgDashboardFragmentBinding? = null
    /**
     * Holds the navigation arguments, read lazily; only tabPosition is used, to choose the opening
     * tab.
     */
    private val viewModel: DgDashboardFragmentArgs by navArgs()
    private lateinit var adapter: DgPagerAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Nothing is injected into this fragment; only the component is looked up.
        (activity?.application as MmDriverApp).appComponent
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dg_dashboard_fragment, container, false)
        // Tracks which required child is being checked, so the exception names the first one not
        // found.
        var missingId = R.id.tabLayoutDg
        val tabs = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayoutDg)
        if (tabs != null) {
            missingId = R.id.viewPagerDg
            val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPagerDg)
            if (pager != null) {
                // Binding only happens once both children exist, and it casts the root to
                // LinearLayout.
                binding = DgDashboardFragmentBinding.bind(view as LinearLayout)
                return view
            }
        }
        // Reached when either child is missing; e.g. a layout without viewPagerDg yields a message
        // naming that ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar(view)
        setupPagerAndTabs()
    }

    private fun setupToolbar(view: View) {
        val navController = findNavController()
        // Casts the host to MainActivity, so this fragment only works inside that activity.
        val appBarConfiguration = (activity as MainActivity).appBarConfiguration
        // The !! throws at once if the layout has no dashboard_toolbar.
        val toolbar = view.findViewById<Toolbar>(R.id.dashboard_toolbar)!!
        toolbar.setupWithNavController(navController, appBarConfiguration)
    }

    private fun setupPagerAndTabs() {
        val bnd = binding!!
        // Kept in a field so the posted block below can read itemCount.
        adapter = DgPagerAdapter(this)
        bnd.viewPagerDg.adapter = adapter

        // The adapter must be set before attach, which TabLayoutMediator requires; titles are
        // looked up by position, so TAB_TITLES needs at least itemCount entries.
        TabLayoutMediator(bnd.tabLayoutDg, bnd.viewPagerDg) { tab, position ->
            tab.text = getString(DgPagerAdapter.TAB_TITLES[position])
        }.attach()

        // The tab is selected after the pager is attached. An index outside 0 until itemCount
        // falls back to tab 0, e.g. with 3 tabs a tabPosition of 5 opens tab 0.
        binding!!.viewPagerDg.post {
            // itemCount is read when the posted block runs, not when it is posted.
            val count: Int = adapter.itemCount
            if (viewModel.tabPosition >= count || viewModel.tabPosition < 0) {
                binding!!.viewPagerDg.setCurrentItem(DEFAULT_TAB_INDEX, true)
            } else {
                binding!!.viewPagerDg.setCurrentItem(viewModel.tabPosition, true)
            }
        }
    }

    companion object {
        /**
         * The tab used when tabPosition is out of range.
         */
        private const val DEFAULT_TAB_INDEX = 0
    }
}
