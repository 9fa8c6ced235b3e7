/*
 * Shows a driver dashboard with a greeting, the number of scanned shipments and the time of the
 * last scan, and a list of MAWBs, all fed from view models scoped to the mawb_nav navigation
 * graph. onAttach must run first, since it sets the factory that both lazily created view models
 * read. onCreateView checks every required child view, builds the binding and throws if one is
 * missing. onViewCreated wires the chips, buttons, adapter and list observer, then calls
 * observeData, which turns scan and balance resources into loading, error and content states. Each
 * successful scan list is also pushed into the graph-scoped MawbScanViewModel, where other screens
 * of the graph can read it.
 */
package co.weldadex.mmdriver.features.mawb.dashboard

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import app.di.AppComponent
import app.mawb.MawbScanViewModel
import app.mawb.ui.MawbDashboardViewModel
import app.ui.setOnClickSafe
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.Mawb
import co.weldadex.mmdriver.commons.model.MawbShipmentScan
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.Status
import co.weldadex.mmdriver.databinding.MawbDashboardFragmentBinding
import co.weldadex.mmdriver.databinding.StandardAppBarBinding
import co.weldadex.mmdriver.features.main.MainActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import adapters.MawbAdapter
import prefs.AppPreferences
import java.text.SimpleDateFormat
import java.util.Locale

internal class MawbDashboardFragment : BaseFragment() {
  override fun getScreenName(): String = "MawbDashboardFragment"
  /**
   * Set in onAttach; reading either view model before then fails with
   * UninitializedPropertyAccessException, because their factory lambdas return this property.
   */
  lateinit var mViewModelFactory: ViewModelProvider.Factory
  lateinit var binding: MawbDashboardFragmentBinding
  lateinit var appConfig: AppPreferences
  /**
   * Formats scan times as hours and minutes, then the abbreviated month and the day of the month,
   * using the device's default locale for month names.
   */
  val timeFormat = SimpleDateFormat("HH:mm MMM dd", Locale.getDefault())
  /**
   * Scoped to the mawb_nav back stack entry, so every fragment in that graph that asks for it gets
   * the same instance, and it lives as long as the graph stays on the back stack.
   */
  val viewModel by navGraphViewModels<MawbDashboardViewModel>(R.id.mawb_nav) { mViewModelFactory }
  /**
   * Receives the scan list in observeData and is not read by this fragment.
   */
  private val shipmentViewModel by navGraphViewModels<MawbScanViewModel>(R.id.mawb_nav) { mViewModelFactory }
  lateinit var adapter: MawbAdapter

  /**
   * Dependencies are injected here because onAttach runs before onCreate and onCreateView. The
   * cast throws if the component is not AppComponent.AppComponentImpl.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    ((activity?.application as MmDriverApp).appComponent as AppComponent.AppComponentImpl).apply {
      mViewModelFactory = multibindingMap.get()
      appConfig = appConfigProvider.get()
    }
  }

  /**
   * The callback is registered with this fragment as lifecycle owner, so it is removed when the
   * fragment is destroyed; because it is created enabled, it takes every back press while the
   * fragment is at least started.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Back press finishes the hosting activity
    activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        activity?.finish()
      }
    })
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // Inflated without attaching to the container; the fragment manager adds the returned view
    // itself.
    val view = inflater.inflate(R.layout.mawb_dashboard_fragment, container, false)
    // Every required child is looked up in order; the first missing id is reported below
    var missingId = R.id.barcode_img
    run lookup@{
      if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.barcode_img) == null) return@lookup
      missingId = R.id.barrier_shipment_counter
      if (ViewBindings.findChildViewById<Barrier>(view, R.id.barrier_shipment_counter) == null) return@lookup
      missingId = R.id.bottom_view
      if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottom_view) == null) return@lookup
      missingId = R.id.button
      val button = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.button) ?: return@lookup
      missingId = R.id.button_txt
      if (ViewBindings.findChildViewById<TextView>(view, R.id.button_txt) == null) return@lookup
      missingId = R.id.card_accent
      if (ViewBindings.findChildViewById<View>(view, R.id.card_accent) == null) return@lookup
      missingId = R.id.card_view
      val cardView = ViewBindings.findChildViewById<CardView>(view, R.id.card_view) ?: return@lookup
      missingId = R.id.chip_24h
      val chip24h = ViewBindings.findChildViewById<Chip>(view, R.id.chip_24h) ?: return@lookup
      missingId = R.id.chip_6h
      val chip6h = ViewBindings.findChildViewById<Chip>(view, R.id.chip_6h) ?: return@lookup
      missingId = R.id.chip_group
      if (ViewBindings.findChildViewById<ChipGroup>(view, R.id.chip_group) == null) return@lookup
      missingId = R.id.empty_txt
      val emptyTxt = ViewBindings.findChildViewById<TextView>(view, R.id.empty_txt) ?: return@lookup
      missingId = R.id.greet_txt
      val greetTxt = ViewBindings.findChildViewById<TextView>(view, R.id.greet_txt) ?: return@lookup
      missingId = R.id.last_updated_txt
      val lastUpdatedTxt = ViewBindings.findChildViewById<TextView>(view, R.id.last_updated_txt) ?: return@lookup
      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      val root = view as ConstraintLayout
      missingId = R.id.mawb_rv
      val mawbRv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.mawb_rv) ?: return@lookup
      missingId = R.id.progressbar_rv
      val progressbarRv = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressbar_rv) ?: return@lookup
      missingId = R.id.progressbar_shipment_counter
      val progressbarShipmentCounter =
          ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressbar_shipment_counter) ?: return@lookup
      missingId = R.id.scan_shipment_title_txt
      if (ViewBindings.findChildViewById<TextView>(view, R.id.scan_shipment_title_txt) == null) return@lookup
      missingId = R.id.separator
      val separator = ViewBindings.findChildViewById<View>(view, R.id.separator) ?: return@lookup
      missingId = R.id.shipments_txt
      val shipmentsTxt = ViewBindings.findChildViewById<TextView>(view, R.id.shipments_txt) ?: return@lookup
      missingId = R.id.swiperefresh
      val swiperefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swiperefresh) ?: return@lookup
      missingId = R.id.toolbar
      val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) ?: return@lookup
      StandardAppBarBinding.bind(toolbar)
      missingId = R.id.update_filter_txt
      if (ViewBindings.findChildViewById<TextView>(view, R.id.update_filter_txt) == null) return@lookup
      // Only the views this fragment uses are passed in; the others are only checked for presence.
      binding = MawbDashboardFragmentBinding(root, button, cardView, chip24h, chip6h, emptyTxt, greetTxt,
          lastUpdatedTxt, mawbRv, progressbarRv, progressbarShipmentCounter, separator, shipmentsTxt,
          swiperefresh)
      // Because run is inline, this return leaves onCreateView itself, so the throw below runs
      // only when a lookup ended the block early.
      return root
    }
    // Turns the numeric id of the first missing view into its full resource name for the error
    // message.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The !! throws if the layout has no dashboard_toolbar, and the cast fails if the host is not
    // MainActivity; the toolbar takes its up-button and title handling from the activity's app bar
    // configuration.
    findNavController().also { navController ->
      view.findViewById<Toolbar>(R.id.dashboard_toolbar)!!.setupWithNavController(
          navController,
          (activity as MainActivity).appBarConfiguration
      )
    }

    // SRC_IN replaces the spinner's colour with text_blue but keeps the drawable's alpha, so only
    // its tint changes.
    binding.progressbarRv.indeterminateDrawable.setColorFilter(ContextCompat.getColor(
        requireContext(), R.color.text_blue), PorterDuff.Mode.SRC_IN)
    binding.progressbarShipmentCounter.indeterminateDrawable.setColorFilter(
        ContextCompat.getColor(
            requireContext(), R.color.text_blue), PorterDuff.Mode.SRC_IN)
    binding.apply {
      // The same format string serves both chips; only the hour count passed into it differs.
      chip6h.text = getString(R.string.in_last_time, "6")
      chip24h.text = getString(R.string.in_last_time, "24")
      greetTxt.text = getString(R.string.greeter_driver_name, appConfig.getDriverName())
      button.setOnClickSafe {
        navigate(ActionOnlyNavDirections(R.id.action_mawbDashboardFragment_to_mawbScanFragment))
      }
      cardView.setOnClickSafe {
        navigate(ActionOnlyNavDirections(R.id.action_mawbDashboardFragment_to_mawbScannedListFragment))
      }

      chip6h.setOnClickListener {
        // Checks the 6 h chip and unchecks the 24 h one before reloading.
        chip6h.isChecked = true
        chip24h.isChecked = false
        // The range is set before refresh so that the reload uses it.
        viewModel.rangeHours = 6L
        viewModel.refresh()
      }
      // Mirrors the 6 h chip: it checks itself, unchecks the other and sets the range before the
      // reload.
      chip24h.setOnClickListener {
        chip24h.isChecked = true
        chip6h.isChecked = false
        viewModel.rangeHours = 24L
        viewModel.refresh()
      }
      // The tapped Mawb goes to the next screen in a bundle under the key "mawb".
      adapter = MawbAdapter { mawb ->
        findNavController().navigate(R.id.action_mawbDashboardFragment_to_selroBexFragment, bundleOf("mawb" to mawb))
      }
      mawbRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
      mawbRv.adapter = adapter
      // A pull calls observeData again, which registers fresh observers; LiveData hands its
      // current values to new active observers, so the spinner is cleared as soon as those values
      // arrive.
      swiperefresh.setOnRefreshListener { observeData() }
    }
    // notifyDataSetChanged rebinds every row, because the adapter gets a whole new list instead of
    // item-level changes.
    viewModel.onEndTask.observe(viewLifecycleOwner) { mawbs: List<Mawb> ->
      adapter.mawbs = mawbs
      adapter.notifyDataSetChanged()
      // Exactly one of the empty text and the list is visible.
      if (mawbs.isEmpty()) {
        binding.emptyTxt.visibility = View.VISIBLE
        binding.mawbRv.visibility = View.GONE
      } else {
        binding.emptyTxt.visibility = View.GONE
        binding.mawbRv.visibility = View.VISIBLE
      }
    }
    observeData()
  }

  /**
   * Observes two resources with the view lifecycle owner. Scan results drive the shipment count
   * and last-updated text, and balance results drive the list's loading state. Each emission first
   * stops the pull-to-refresh spinner, so a LOADING emission also clears it.
   */
  fun observeData() {
    viewModel.onClosedSession.observe(viewLifecycleOwner) { arg: Resource<List<MawbShipmentScan>> ->
      binding.swiperefresh.isRefreshing = false
      when (arg.status) {
        Status.LOADING -> {
          // While loading, the spinner takes the place of the count text.
          binding.progressbarShipmentCounter.visibility = View.VISIBLE
          binding.shipmentsTxt.visibility = View.GONE
        }
        Status.ERROR -> {
          binding.progressbarShipmentCounter.visibility = View.GONE
          // On error the count is hidden, unlike the list section, where it stays visible.
          binding.shipmentsTxt.visibility = View.GONE
          // The message is passed to showToast as it is, including when it is null.
          showToast(arg.message)
        }
        Status.SUCCESS -> {
          binding.progressbarShipmentCounter.visibility = View.GONE
          // With null data only the loading view changes; count and time keep their visibility.
          val list = arg.data
          if (list != null) {
            // The list reaches the scan view model even when empty, before any view changes.
            shipmentViewModel.scans.value = list
            // An empty list hides the count and the time, so the old ones are hidden rather than
            // cleared.
            if (list.isEmpty()) {
              binding.shipmentsTxt.visibility = View.GONE
              binding.lastUpdatedTxt.visibility = View.GONE
            } else {
              binding.lastUpdatedTxt.visibility = View.VISIBLE
              binding.shipmentsTxt.visibility = View.VISIBLE
              // For example, three scans show "3" followed by a space and the shipments string.
              binding.shipmentsTxt.text = list.size.toString() + " " + getString(R.string.shipments)
              // The time comes from the last scan; a null time leaves the previous one in place.
              val lastScannedAt = list.last().lastScannedAt
              if (lastScannedAt != null) {
                binding.lastUpdatedTxt.text = getString(R.string.last_updated, timeFormat.format(lastScannedAt))
              }
            }
          }
        }
      }
    }
    // Only visibility changes here; the rows come from onEndTask, so a success shows whatever list
    // the adapter last received.
    viewModel.onGetBalance.observe(viewLifecycleOwner) { arg: Resource<List<Mawb>> ->
      // Same status handling as the scans, applied to the list loading view and the list.
      binding.swiperefresh.isRefreshing = false
      when (arg.status) {
        Status.LOADING -> {
          binding.progressbarRv.visibility = View.VISIBLE
          // The list is hidden while the spinner is shown, and each of the other branches shows it
          // again.
          binding.mawbRv.visibility = View.GONE
        }
        Status.ERROR -> {
          binding.progressbarRv.visibility = View.GONE
          // A failure keeps the list shown while the toast appears.
          binding.mawbRv.visibility = View.VISIBLE
          showToast(arg.message)
        }
        // On success the list is shown whether or not data is null; onEndTask fills it.
        Status.SUCCESS -> {
          binding.progressbarRv.visibility = View.GONE
          binding.mawbRv.visibility = View.VISIBLE
        }
      }
    }
  }

  companion object {
    const val defaultCode = 0
  }
}
