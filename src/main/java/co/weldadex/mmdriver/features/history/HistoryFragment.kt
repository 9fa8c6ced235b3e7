/*
 * Shows the driver's trips in a list with pull-to-refresh. onAttach pulls the view model factory
 * and the preferences from the application's component. onCreateView builds the binding by hand,
 * checking each required child view. onViewCreated then wires the toolbar, the list adapter and
 * the refresh gesture. Trips come from the activity-scoped HistoryViewModel and are handed to an
 * OnTripsFetched observer tied to this fragment's view lifecycle. The binding is only non-null
 * between onCreateView and onDestroyView.
 */
package co.weldadex.mmdriver.features.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import adapters.TripListAdapter

import app.base.BaseFragment
import app.ui.binding.HistoryListBinding

import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.main.MainActivity

import history.HistoryViewModel
import history.OpenTripDetailAction

import observers.OnTripsFetched

import prefs.AppPreferences

class HistoryFragment : BaseFragment() {

    private val tag = HistoryFragment::class.java.simpleName

    private lateinit var mViewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the activity, so fragments of the same activity share one instance. The factory
     * lambda runs on first access, so mViewModelFactory must already be set by onAttach.
     */
    private val viewModel: HistoryViewModel by activityViewModels {
        mViewModelFactory
    }
    private lateinit var appConfig: AppPreferences

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    internal var binding: HistoryListBinding? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        val application = activity?.application as MmDriverApp
        val appComponent = application.appComponent

        mViewModelFactory = appComponent.multibindingMap.get()
        appConfig = appComponent.appConfigProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.history_fragment, container, false)
        // missingId always holds the ID being looked up, so the exception names the first view
        // that is absent. For example, if swiperefresh is found but trip_rv is not, the message
        // names trip_rv.
        var missingId = R.id.swiperefresh
        val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swiperefresh)
        if (swipeRefresh != null) {
            missingId = R.id.trip_rv
            val tripList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.trip_rv)
            if (tripList != null) {
                // The cast requires the root of history_fragment to be a LinearLayout; any other
                // root type throws ClassCastException.
                val newBinding = HistoryListBinding(view as LinearLayout, swipeRefresh, tripList)
                binding = newBinding
                return newBinding.root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference stops the fragment holding the old view tree while it has no
        // view, for example while it sits on the back stack.
        binding = null
    }

    internal lateinit var tripAdapter: TripListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = findNavController()
        val appBarConfiguration = (activity as MainActivity).appBarConfiguration
        view.findViewById<Toolbar>(R.id.dashboard_toolbar)!!.setupWithNavController(navController, appBarConfiguration)

        // The observer is registered with viewLifecycleOwner, so it is removed when this view is
        // destroyed.
        loadTrips()
        // The adapter gets the time zone stored in preferences and an OpenTripDetailAction built
        // around this fragment.
        tripAdapter = TripListAdapter(appConfig.getTimeZone(), OpenTripDetailAction(this@HistoryFragment))
        binding!!.labelView.adapter = tripAdapter
        binding!!.labelView.layoutManager = LinearLayoutManager(this@HistoryFragment.requireContext())
        // Each pull calls loadTrips again, which asks the view model for trips anew and observes
        // that result.
        binding!!.contentView.setOnRefreshListener {
            loadTrips()
        }
    }

    /**
     * The screen name reported through BaseFragment is the class's simple name, "HistoryFragment".
     */
    override fun getScreenName() = tag

    private fun loadTrips() {
        viewModel.trips()
            .observe(viewLifecycleOwner, OnTripsFetched(this))
    }

    companion object {
        const val defaultIndex = 0
    }
}
