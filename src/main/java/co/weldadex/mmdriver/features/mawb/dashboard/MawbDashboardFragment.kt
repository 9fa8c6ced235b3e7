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
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import app.di.AppComponent
import app.approval.ClickHandler
import app.mawb.ui.MawbDashboardObserver
import app.mawb.ui.MawbDashboardViewModel
import mawb.MawbItemClickAction
import mawb.ScanClickAction
import mawb.ShipmentsClickAction
import app.startup.TaskCallback
import app.ui.binding.DashboardToolbarHolder
import app.ui.binding.MawbDashboardBinding
import app.monitoring.ListenerCallback
import navigation.setupToolbar
import ui.setOnClickSafe
import views.ViewFinder
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.main.MainActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import adapters.MawbAdapter
import dashboard.ClickListener
import prefs.AppPreferences
import shipment.ShipmentViewModel
import java.text.SimpleDateFormat
import java.util.Locale

internal class MawbDashboardFragment : BaseFragment() {
  override val screenName: String = "MawbDashboardFragment"
  lateinit var mViewModelFactory: ViewModelProvider.Factory
  lateinit var binding: MawbDashboardBinding
  lateinit var appConfig: AppPreferences
  /**
   * SimpleDateFormat is not thread-safe, so keep its use on one thread. Month abbreviations follow
   * the device locale.
   */
  val timeFormat = SimpleDateFormat("HH:mm MMM dd", Locale.getDefault())
  /**
   * Both view models are scoped to the mawb_nav graph, so every destination in that graph shares
   * them. The factory lambda runs on first access, which must come after onAttach has set
   * mViewModelFactory.
   */
  val viewModel by navGraphViewModels<MawbDashboardViewModel>(R.id.mawb_nav) { mViewModelFactory }
  private val shipmentViewModel by navGraphViewModels<ShipmentViewModel>(R.id.mawb_nav) { mViewModelFactory }
  lateinit var adapter: MawbAdapter

  /**
   * Dependencies are injected here because onAttach runs before onCreate and onCreateView. The
   * cast throws if the component is not AppComponent.Impl.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    ((activity?.application as MmDriverApp).appComponent as AppComponent.Impl).apply {
      mViewModelFactory = viewModelFactoryProvider.get()
      appConfig = appConfigProvider.get()
    }
  }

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
    val view = inflater.inflate(R.layout.mawb_dashboard_fragment, container, false)
    // Every required child is looked up in order; the first missing id is reported below
    var missingId = R.id.barcode_img
    // Each id is stored in missingId before its lookup, so an early return@lookup leaves the id of
    // the first absent view. On success the inline run returns root straight out of onCreateView.
    run lookup@{
      // Some views, such as this one, are only checked for presence and are not kept in the
      // binding.
      if (ViewFinder.findChild<AppCompatImageView>(view, R.id.barcode_img) == null) return@lookup
      missingId = R.id.barrier_shipment_counter
      if (ViewFinder.findChild<Barrier>(view, R.id.barrier_shipment_counter) == null) return@lookup
      missingId = R.id.bottom_view
      if (ViewFinder.findChild<ConstraintLayout>(view, R.id.bottom_view) == null) return@lookup
      missingId = R.id.button
      val button = ViewFinder.findChild<ConstraintLayout>(view, R.id.button) ?: return@lookup
      missingId = R.id.button_txt
      if (ViewFinder.findChild<TextView>(view, R.id.button_txt) == null) return@lookup
      missingId = R.id.card_accent
      if (ViewFinder.findChild<View>(view, R.id.card_accent) == null) return@lookup
      missingId = R.id.card_view
      val cardView = ViewFinder.findChild<CardView>(view, R.id.card_view) ?: return@lookup
      missingId = R.id.chip_24h
      val chip24h = ViewFinder.findChild<Chip>(view, R.id.chip_24h) ?: return@lookup
      missingId = R.id.chip_6h
      val chip6h = ViewFinder.findChild<Chip>(view, R.id.chip_6h) ?: return@lookup
      missingId = R.id.chip_group
      if (ViewFinder.findChild<ChipGroup>(view, R.id.chip_group) == null) return@lookup
      missingId = R.id.empty_txt
      val emptyTxt = ViewFinder.findChild<TextView>(view, R.id.empty_txt) ?: return@lookup
      missingId = R.id.greet_txt
      val greetTxt = ViewFinder.findChild<TextView>(view, R.id.greet_txt) ?: return@lookup
      missingId = R.id.last_updated_txt
      val lastUpdatedTxt = ViewFinder.findChild<TextView>(view, R.id.last_updated_txt) ?: return@lookup
      // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException,
      // which missingId does not report.
      val root = view as ConstraintLayout
      missingId = R.id.mawb_rv
      val mawbRv = ViewFinder.findChild<RecyclerView>(view, R.id.mawb_rv) ?: return@lookup
      missingId = R.id.progressbar_rv
      val progressbarRv = ViewFinder.findChild<ProgressBar>(view, R.id.progressbar_rv) ?: return@lookup
      missingId = R.id.progressbar_shipment_counter
      val progressbarShipmentCounter =
          ViewFinder.findChild<ProgressBar>(view, R.id.progressbar_shipment_counter) ?: return@lookup
      missingId = R.id.scan_shipment_title_txt
      if (ViewFinder.findChild<TextView>(view, R.id.scan_shipment_title_txt) == null) return@lookup
      missingId = R.id.separator
      val separator = ViewFinder.findChild<View>(view, R.id.separator) ?: return@lookup
      missingId = R.id.shipments_txt
      val shipmentsTxt = ViewFinder.findChild<TextView>(view, R.id.shipments_txt) ?: return@lookup
      missingId = R.id.swiperefresh
      val swiperefresh = ViewFinder.findChild<SwipeRefreshLayout>(view, R.id.swiperefresh) ?: return@lookup
      missingId = R.id.toolbar
      val toolbar = ViewFinder.findChild<View>(view, R.id.toolbar) ?: return@lookup
      DashboardToolbarHolder.bind(toolbar)
      missingId = R.id.update_filter_txt
      if (ViewFinder.findChild<TextView>(view, R.id.update_filter_txt) == null) return@lookup
      binding = MawbDashboardBinding(root, button, cardView, chip24h, chip6h, emptyTxt, greetTxt,
          lastUpdatedTxt, mawbRv, progressbarRv, progressbarShipmentCounter, separator, shipmentsTxt,
          swiperefresh)
      return root
    }
    // This is reached only when a lookup failed. The error names the missing view by resource name
    // rather than by numeric id.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The host must be MainActivity, whose appBarConfiguration is read here, or the cast throws.
    findNavController().also { navController ->
      setupToolbar(
          view.findViewById<Toolbar>(R.id.dashboard_toolbar),
          navController,
          (activity as MainActivity).appBarConfiguration
      )
    }

    // SRC_IN replaces the spinner colour with text_blue while keeping its shape's alpha.
    binding.progressbarRv.indeterminateDrawable.setColorFilter(ContextCompat.getColor(
        requireContext(), R.color.text_blue), PorterDuff.Mode.SRC_IN)
    binding.progressbarShipmentCounter.indeterminateDrawable.setColorFilter(
        ContextCompat.getColor(
            requireContext(), R.color.text_blue), PorterDuff.Mode.SRC_IN)
    binding.apply {
      // The hour counts are passed as strings into the in_last_time format argument.
      chip6h.text = getString(R.string.in_last_time, "6")
      chip24h.text = getString(R.string.in_last_time, "24")
      greetTxt.text = getString(R.string.greeter_driver_name, appConfig.getDriverName())
      button.setOnClickSafe(ScanClickAction(this@MawbDashboardFragment))
      cardView.setOnClickSafe(ShipmentsClickAction(this@MawbDashboardFragment))

      chip6h.setOnClickListener(ClickHandler(this@MawbDashboardFragment, 4))
      chip24h.setOnClickListener(ClickListener(4, this@MawbDashboardFragment))
      adapter = MawbAdapter(MawbItemClickAction(this@MawbDashboardFragment))
      mawbRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
      mawbRv.adapter = adapter
      swiperefresh.setOnRefreshListener(TaskCallback(1, this@MawbDashboardFragment))
    }
    // Observers use viewLifecycleOwner so they detach when the view is destroyed and are not
    // duplicated when the view is recreated.
    viewModel.onEndTask.observe(viewLifecycleOwner, ListenerCallback(3, this@MawbDashboardFragment))
    observeData()
  }

  fun observeData() {
    viewModel.onClosedSession.observe(viewLifecycleOwner, MawbDashboardObserver(this@MawbDashboardFragment, 0))
    viewModel.onGetBalance.observe(viewLifecycleOwner, MawbDashboardObserver(this@MawbDashboardFragment, 1))
  }

  companion object {
    const val defaultCode = 0
  }
}
