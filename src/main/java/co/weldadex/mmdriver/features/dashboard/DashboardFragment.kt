/*
 * Shows the driver's trip dashboard: a pending list fed by the view model's filtered trips, an
 * in-progress list fed by the fetchCurrentTrip calls, and a loading list that only ever holds
 * placeholders. Dependencies are pulled from the application component in onAttach, before the
 * lazily created view model is first touched in onViewCreated. Navigation arguments can carry a
 * departed trip, a completed trip and submission flags, and these trigger a departure dialog, a
 * completion toast with a first-time feedback prompt, or a success toast. The resumed and
 * completionShown flags live on the fragment instance, so when the view is rebuilt after returning
 * to this screen, the dialog and toast are not repeated.
 */
package co.weldadex.mmdriver.features.dashboard

import adapters.LoadStatus
import adapters.TripListAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.enums.ScanStatus
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.utils.Status
import co.weldadex.mmdriver.features.main.MainActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import prefs.AppPreferences
import dashboard.DashboardFragmentArgs
import dashboard.DashboardViewModel
import co.weldadex.mmdriver.databinding.DashboardFragmentBinding
import co.weldadex.mmdriver.databinding.FeedbackDialogBinding
import co.weldadex.mmdriver.databinding.ShipmentScanResultToastBinding
import co.weldadex.mmdriver.databinding.TripDepartDialogBinding
import co.weldadex.mmdriver.base.ext.setSafeOnClickListener
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import toast.PlainToast
import co.weldadex.mmdriver.ui.custom.ShipmentScanResultToast
import app.security.PunctualityCalculator

/**
 * Dashboard screen listing the driver's trips in pending, in-progress and loading lists,
 * filtered by the yesterday/today/tomorrow chips.
 *
 * Shows a dialog when a trip has departed, and a toast (plus a one-time feedback dialog)
 * when a trip has been completed.
 */
class DashboardFragment : BaseFragment() {
    override fun getScreenName(): String = "DashboardFragment"

    private val args: DashboardFragmentArgs by navArgs()
    private val viewModel: DashboardViewModel by viewModels { mViewModelFactory }
    private var _binding: DashboardFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws because
     * _binding is null.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appConfig: AppPreferences

    /**
     * Filled from the navigation arguments in onAttach: the departed trip, the completed trip and
     * the unload count shown in the completion message.
     */
    private var trip: Trip? = null
    private var completedTrip: Trip? = null
    private var tripPosition: Int = 0

    // RecyclerView adapters for the pending, in-progress and loading lists
    private lateinit var adapter: TripListAdapter
    private lateinit var transitAdapter: TripListAdapter
    private lateinit var loadingAdapter: TripListAdapter

    /**
     * Both flags are set in onResume, which runs after the first onViewCreated, so the departure
     * dialog and completion toast appear only on the first view creation of this fragment
     * instance.
     */
    private var resumed = false
    private var completionShown = false

    // Formatters for date/time display
    private val dayDateFormat = SimpleDateFormat("EE dd MMM", Locale.getDefault()) // e.g., "Mon 15 Jan"
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault()) // e.g., "14:30"
    private val dateTimeFormat = SimpleDateFormat("HH:mm, EE dd MMM", Locale.getDefault()) // e.g., "14:30, Mon 15 Jan"

    @SuppressLint("ShowToast")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assigns the injected fields directly from the component; this must happen before the
        // viewModel delegate is first read, because that delegate uses mViewModelFactory.
        val appComponent = (activity?.application as MmDriverApp).appComponent
        mViewModelFactory = appComponent.multibindingMap.get()
        appConfig = appComponent.appConfigProvider.get()

        trip = args.departedTrip
        completedTrip = args.completedTrip
        tripPosition = args.unloadCount

        // Show success toast for shipment/DG submission completion
        if (args.successSubmitDgDriver || args.successSubmitDgWarehouse) {
            val toastContext = requireContext()
            val message = if (args.successSubmitDgDriver) {
                getString(R.string.success_driver_collected_dg_shipments)
            } else {
                getString(R.string.success_submitted_to_warehouse)
            }
            val icon: Int? = R.drawable.ic_check_circle
            val toast: Toast = PlainToast(toastContext)
            val toastBinding = ShipmentScanResultToastBinding.inflate(LayoutInflater.from(toastContext))
            if (icon != null) {
                toastBinding.ivShipmentResultToast.setImageResource(icon)
            } else {
                toastBinding.ivShipmentResultToast.visibility = View.GONE
            }
            val toastView = toastBinding.root
            toastView.background = ContextCompat.getDrawable(toastContext, R.drawable.success_frame)
            toastBinding.tvShipmentResultToast.text = message
            toast.view = toastView
            toast.duration = Toast.LENGTH_LONG
            // Place the toast just below the action bar
            val typedValue = TypedValue()
            // resolveAttribute returns false when the theme has no actionBarSize; in that case the
            // toast's y offset falls back to 132 pixels.
            val actionBarHeight = if (toastContext.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                TypedValue.complexToDimensionPixelSize(typedValue.data, toastContext.resources.displayMetrics)
            } else {
                null
            }
            toast.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, actionBarHeight ?: 132)
            toast.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DashboardFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navHost = findNavController()
        var appBarConfiguration = (activity as MainActivity).appBarConfiguration
        // The cast requires the host activity to be MainActivity, whose appBarConfiguration
        // decides which destinations show the navigation button.
        view.findViewById<Toolbar>(R.id.dashboard_toolbar)!!.setupWithNavController(navHost, appBarConfiguration)

        // Setup filter chip listeners
        binding.apply {
            // Each chip acts only when it becomes checked, setting dayOffset (0 today, 1 tomorrow,
            // -1 yesterday) before refetching without a forced refresh; unchecking does nothing.
            chipToday.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    viewModel.dayOffset = 0
                    fetchTrips(false)
                }
            }
            chipTomorrow.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    viewModel.dayOffset = 1
                    fetchTrips(false)
                }
            }

            chipYesterday.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    viewModel.dayOffset = -1
                    fetchTrips(false)
                }
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            binding.swiperefresh.isRefreshing = it
        }

        // A null list means no data yet, so three placeholder rows are shown with an empty list; a
        // real list, even an empty one, clears the placeholders.
        viewModel.selectedFilterLiveData.observe(viewLifecycleOwner) { trips ->
            when {
                trips != null -> {
                    adapter.showPlaceholders(0)
                    adapter.submitList(trips)
                }
                else -> {
                    adapter.showPlaceholders(3)
                    adapter.submitList(listOf())
                }
            }
        }

        viewModel.counterState.observe(viewLifecycleOwner) { counters ->
            binding.tvGreeter.text = getString(R.string.greeting)+", ${appConfig.getDriverName()}"
            // In-progress work wins over today's count.
            when {
                counters.inProgress > 0 -> binding.tvTaskToday.text = getString(R.string.in_progress_task)
                counters.todayCount > 0 -> binding.tvTaskToday.text = getString(R.string.depart_today_task, counters.todayCount)
                counters.todayCount == 0 -> binding.tvTaskToday.text = getString(R.string.zero_depart_task)
            }
            // The DG card is hidden for a zero count and shown otherwise; its number is set in
            // either case.
            binding.dgCardView.visibility = if (counters.dgCount == 0) View.GONE else View.VISIBLE
            binding.tvDgNumber.text = counters.dgCount.toString()
        }

        // Pending and in-progress rows both open trip detail for the tapped trip with the same two
        // flags; the loading list's click handler does nothing.
        adapter = TripListAdapter(appConfig.getTimeZone()) { item ->
            findNavController().navigate(DashboardFragmentDirections.actionDashboardFragmentToTripDetailFragment(item, false, true))
        }
        val layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }

        val layoutManager2 = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }

        binding.listViewPending.adapter = adapter
        binding.listViewPending.layoutManager = layoutManager

        transitAdapter = TripListAdapter(appConfig.getTimeZone()) { item ->
            findNavController().navigate(DashboardFragmentDirections.actionDashboardFragmentToTripDetailFragment(item, false, true))
        }
        binding.listViewInProgress.adapter = transitAdapter
        binding.listViewInProgress.layoutManager = layoutManager2

        loadingAdapter = TripListAdapter(appConfig.getTimeZone()) { }
        binding.listViewLoading.adapter = loadingAdapter
        binding.listViewLoading.layoutManager = LinearLayoutManager(context)
        // Nothing else in this class changes loadingAdapter, so it keeps its LOADING state with
        // five placeholder rows.
        loadingAdapter.loadState = LoadStatus.LOADING
        loadingAdapter.showPlaceholders(5)

        // Scrolls the pending list to the top whenever rows are inserted; _binding is read with
        // safe calls because the callback can arrive after the view is destroyed.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                _binding?.listViewPending?.scrollToPosition(0)
            }
        })

        // A pull-to-refresh forces a fresh in-progress fetch and also asks the view model to
        // refresh its other data.
        binding.swiperefresh.setOnRefreshListener {
            fetchTrips(true)
            viewModel.refresh()
        }

        // Initial data fetch
        fetchTrips(false)
        viewModel.refresh()
        trip?.run {
            val container = this@DashboardFragment
            val currentTrip = this
            // The formatters are switched to the configured time zone before formatting, so
            // departure times show in that zone and not in the device's zone.
            dayDateFormat.timeZone = appConfig.getTimeZone()
            timeFormat.timeZone = appConfig.getTimeZone()
            dateTimeFormat.timeZone = appConfig.getTimeZone()
            // Only shown before the screen has been resumed
            val dialog = when (resumed) {
                true -> {
                    null
                }
                else -> {
                    // The dialog cannot be cancelled by back or outside taps, so the close icon is
                    // the only way to dismiss it.
                    var dialogBinding = TripDepartDialogBinding.inflate(layoutInflater, null, false)
                    val dialogBuilder = MaterialAlertDialogBuilder(requireContext()).apply {
                        setView(dialogBinding.root)
                        setCancelable(false)
                    }
                    dialogBuilder.create().apply {
                        dialogBinding.ivCloseTripDepart.setOnClickListener {
                            dismiss()
                        }
                        dialogBinding.textViewDepartedMessage.text =
                            container.getString(R.string.trip_x_has_departed_message, currentTrip.id)
                        with(currentTrip) {
                            // When actualStartTime is null, the actual date, time and punctuality
                            // views keep their layout defaults, and only the expected departure
                            // time is filled in.
                            actualStartTime?.also {
                                dialogBinding.textViewActualDepartDate.text = container.dayDateFormat.format(it)
                                dialogBinding.textViewActualDepartTime.text = container.timeFormat.format(it)
                                // The calculator compares the expected time with the actual start
                                // and returns a string resource and a colour resource, which are
                                // applied to the punctuality text.
                                val result = PunctualityCalculator.calculatePunctuality(expectedDepartureTime, it)
                                dialogBinding.textViewPunctuality.apply {
                                    text = getString(result.textId)
                                    setTextColor(ContextCompat.getColor(requireContext(), result.textColorId))
                                }
                            }
                            dialogBinding.textViewExpectedDepartureTime.text = container.dateTimeFormat.format(expectedDepartureTime)
                            show()
                        }
                    }
                }
            }
            dialog
        }

        completedTrip?.run {
            completionShown.run {
                when {
                    !this -> {
                        // The message is formatted with tripPosition, taken from the unloadCount
                        // argument, and the completed trip's destination hub name.
                        ShipmentScanResultToast.makeText(requireContext(), ScanStatus.SUCCESS, getString(R.string.trip_completed_message, tripPosition, destinationHubName))
                            .show()
                        completionShown = true
                        val prefs = appConfig.sharedPref
                        // The stored count of completed trips is incremented and written with
                        // commit, which saves synchronously. For example, a stored 0 becomes 1 and
                        // shows the feedback prompt, while a stored 1 becomes 2 and shows nothing,
                        // so the prompt appears only for the first completion recorded in
                        // preferences.
                        val value = prefs.prefs?.getInt("COMPLETED_TRIP_COUNT", 0)!! + 1
                        prefs.editor?.putInt("COMPLETED_TRIP_COUNT", value)?.commit()
                        if (value == 1) {
                            val dialogBinding = FeedbackDialogBinding.inflate(layoutInflater, null, false)

                            MaterialAlertDialogBuilder(requireContext()).apply {
                                setView(dialogBinding.root)
                                setCancelable(false)
                            }.run {
                                val dialog = create()
                                // The safe click listener is used for closing, while the feedback
                                // button below uses a plain listener.
                                dialogBinding.ivCloseFeedbackDialog.setSafeOnClickListener {
                                    dialog.dismiss()
                                }

                                // The prompt opens the second form, the one for prompted feedback.
                                dialogBinding.btnFeedback.setOnClickListener {
                                    dialog.dismiss()
                                    findNavController().navigate(DashboardFragmentDirections.actionDashboardFragmentToFeedbackFragment(1))
                                }
                                dialog.show()
                            }
                        }
                    }
                    else -> {}
                }
            }
        }

        // Tapping the DG card opens the summary screen.
        binding.dgCardView.setOnClickListener {
            findNavController().navigate(DashboardFragmentDirections.actionViewSummary())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept alive while the
        // fragment sits on the back stack.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Because these flags are set on every resume, any later onViewCreated on this instance
        // skips both the departure dialog and the completion toast.
        resumed = true
        completionShown = true
    }

    /**
     * Fetches the current trips, shows them in the in-progress list and follows their loading state
     */
    fun fetchTrips(refresh: Boolean) {
        // Each call gets a new LiveData from the view model and attaches a fresh observer tied to
        // the view lifecycle. LOADING and ERROR both show a single placeholder row, differing only
        // in state, and ERROR also shows a toast.
        viewModel.fetchCurrentTrip(refresh).observe(viewLifecycleOwner) { state ->
            when (state.status) {
                Status.LOADING -> {
                    binding.swiperefresh.isRefreshing = true
                    transitAdapter.loadState = LoadStatus.LOADING
                    transitAdapter.showPlaceholders(1)
                }
                Status.ERROR -> {
                    binding.swiperefresh.isRefreshing = false
                    transitAdapter.loadState = LoadStatus.ERROR
                    transitAdapter.showPlaceholders(1)
                    Toast.makeText(requireContext(), R.string.failed_to_get_in_progress_trip, Toast.LENGTH_LONG).show()
                }
                Status.SUCCESS -> {
                    binding.swiperefresh.isRefreshing = false
                    transitAdapter.loadState = LoadStatus.LOADED
                    // state.data has no declared element type here, so it is cast to a nullable
                    // list of trips before being handed to the in-progress adapter.
                    @Suppress("UNCHECKED_CAST")
                    transitAdapter.submitList(state.data as List<Trip>?)
                }
            }
        }
    }
}
