/*
 * Runs the second safety-check screen. It shows the view model's external and internal check items
 * in two lists, runs a countdown timer and passes the incoming navigation arguments, the check
 * items and any report text on to the third screen. onAttach must set the view model factory
 * before viewModel is first read. onCreateView inflates and binds the views only once and reuses
 * that binding afterwards, and isViewRestored tells onViewCreated to skip the one-time setup.
 * Report text comes back from the dialog through onTextChanged into viewModel.currentInput, and
 * updateConfirmButton enables the next button from isConfirmed and the checkbox.
 */
package co.weldadex.mmdriver.features.safetycheck

import adapters.SafetyCheckAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.main.MainActivity
import co.weldadex.mmdriver.databinding.SafetyCheckPageTwoFragmentBinding
import co.weldadex.mmdriver.databinding.StandardAppBarBinding
import app.di.AppComponent
import app.dialog.ReportIssueDialog
import extensions.setNavigationResult
import safetycheck.CountdownFinishHandler
import safetycheck.ActionSafetyCheckPageTwoFragmentToSafetyCheckPageThreeFragment
import safetycheck.CountdownTickHandler
import safetycheck.IgnoreFirstStringBooleans
import safetycheck.NavigateToItemExplanationHandler
import safetycheck.SafetyCheckPageTwoFragmentArgs
import safetycheck.SafetyCheckPageTwoViewModel
import safetycheck.TickCountDownTimer
import safetycheck.getList
import app.ui.setOnClickSafe
import kotlinx.coroutines.launch

/**
 * Second of three safety-check screens. It keeps its binding across view recreation and gets text
 * from the report dialog through its Listener.
 */
class SafetyCheckPageTwoFragment :
  BaseFragment(),
  ReportIssueDialog.Listener {
  companion object {
    const val DEFAULT_VALUE = 0
  }

  /**
   * Created and started only for a freshly inflated view, and cancelled and cleared in onDestroy.
   */
  var countDownTimer: TickCountDownTimer? = null
  var isCountdownStopped = false

  /**
   * Set in onAttach, which comes before any view callback reads viewModel, so the lazy delegate
   * below finds it initialised.
   */
  lateinit var mViewModelFactory: ViewModelProvider.Factory

  /**
   * Created lazily on first access and scoped to the fragment, so its items and currentInput
   * outlive view recreation.
   */
  val viewModel: SafetyCheckPageTwoViewModel by viewModels { mViewModelFactory }

  val navArgs: SafetyCheckPageTwoFragmentArgs by navArgs()

  /**
   * Assigned once in onCreateView and never cleared, so a return to this screen gets the same view
   * objects, adapters and listeners.
   */
  lateinit var binding: SafetyCheckPageTwoFragmentBinding
  /**
   * Read only by updateConfirmButton. While it is false, checking the box cannot enable the next
   * button.
   */
  var isConfirmed = false
  /**
   * True when onCreateView handed back the existing root, and false after a fresh inflate.
   * onViewCreated stops early when it is true.
   */
  var isViewRestored: Boolean = false
  val screenTag: String = "SafetyCheckPageTwoFragment"

  override fun onAttach(context: Context) {
    super.onAttach(context)
    val application = requireActivity().application

    val appComponent =
      (application as MmDriverApp).appComponent as AppComponent.AppComponentImpl
    appComponent.appConfigProvider.get()
    // The cast to AppComponentImpl throws ClassCastException if the application holds a different
    // component implementation.
    mViewModelFactory = appComponent.multibindingMap.get()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // A second onCreateView on the same instance returns the old root with its state intact
    // instead of inflating again.
    if (::binding.isInitialized) {
      isViewRestored = true
      return binding.root
    }
    val view = inflater.inflate(R.layout.safety_check_page_two_fragment, container, false)

    // Id of the view being looked up, reported if it is missing
    var missingId = R.id.confirm_checkbox
    // Each step sets missingId to the next view before looking it up. If explanation_txt is
    // absent, the chain stops with missingId equal to R.id.explanation_txt, and the exception
    // below names that view.
    val confirmCheckbox = ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.confirm_checkbox)
    if (confirmCheckbox != null) {
      missingId = R.id.critical_items_txt
      // critical_items_txt and internal_title_txt are checked for presence only and are not passed
      // to the binding.
      if (ViewBindings.findChildViewById<TextView>(view, R.id.critical_items_txt) != null) {
        missingId = R.id.explanation_txt
        val explanationTxt = ViewBindings.findChildViewById<TextView>(view, R.id.explanation_txt)
        if (explanationTxt != null) {
          missingId = R.id.external_rv
          val externalRv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.external_rv)
          if (externalRv != null) {
            missingId = R.id.external_separator
            val externalSeparator = ViewBindings.findChildViewById<View>(view, R.id.external_separator)
            if (externalSeparator != null) {
              missingId = R.id.external_title_txt
              val externalTitleTxt = ViewBindings.findChildViewById<TextView>(view, R.id.external_title_txt)
              if (externalTitleTxt != null) {
                missingId = R.id.internal_rv
                val internalRv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.internal_rv)
                if (internalRv != null) {
                  missingId = R.id.internal_separator
                  val internalSeparator = ViewBindings.findChildViewById<View>(view, R.id.internal_separator)
                  if (internalSeparator != null) {
                    missingId = R.id.internal_title_txt
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.internal_title_txt) != null) {
                      missingId = R.id.next_btn
                      val nextBtn = ViewBindings.findChildViewById<Button>(view, R.id.next_btn)
                      if (nextBtn != null) {
                        missingId = R.id.report_btn
                        val reportBtn = ViewBindings.findChildViewById<Button>(view, R.id.report_btn)
                        if (reportBtn != null) {
                          missingId = R.id.safety_info_txt
                          val safetyInfoTxt = ViewBindings.findChildViewById<TextView>(view, R.id.safety_info_txt)
                          if (safetyInfoTxt != null) {
                            missingId = R.id.scroll_view
                            val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.scroll_view)
                            if (scrollView != null) {
                              missingId = R.id.toolbar
                              val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                              if (toolbarView != null) {
                                // The toolbar is an included layout, so it gets its own
                                // StandardAppBarBinding nested in the screen binding.
                                val toolbarHolder = StandardAppBarBinding.bind(toolbarView)
                                // The layout root must be a ConstraintLayout, or this cast throws.
                                val root = view as ConstraintLayout
                                binding = SafetyCheckPageTwoFragmentBinding(
                                  root, confirmCheckbox, explanationTxt, externalRv, externalSeparator,
                                  externalTitleTxt, internalRv, internalSeparator, nextBtn, reportBtn,
                                  safetyInfoTxt, scrollView, toolbarHolder
                                )
                                isViewRestored = false
                                return root
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // The message names the missing view by its full resource name.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onDestroy() {
    // The view and its binding are kept for a return to this screen, so the timer runs on until
    // the fragment itself goes. onViewCreated builds a timer only for a freshly inflated view.
    countDownTimer?.cancel()
    countDownTimer = null
    super.onDestroy()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // This runs before the restored-view check, so the navigation result is cleared on every view
    // creation.
    setNavigationResult(null)
    setupToolbar(view)
    // For a reused view the adapters, listeners and timer from the first creation stay in place,
    // and only the two calls above repeat.
    if (isViewRestored) {
      return
    }
    binding.externalRv.apply {
      layoutManager = LinearLayoutManager(requireContext())
    }

    binding.internalRv.apply {
      layoutManager = LinearLayoutManager(requireContext())
    }
    // The duration comes from the remote config repository. Both handlers get this fragment and
    // are called as the timer ticks and finishes.
    countDownTimer =
      TickCountDownTimer(
        viewModel.remoteConfigRepository.getExpiry(),
        CountdownTickHandler(this),
        CountdownFinishHandler(this)
      ).also { it.start() }

    binding.nextBtn.setOnClickListener {
      // The checked state travels in the items; the report text is sent only when one was given.
      navigate(
        ActionSafetyCheckPageTwoFragmentToSafetyCheckPageThreeFragment(
          navArgs.trip, navArgs.vehicleNumber, navArgs.odometer, viewModel.checkItems.toTypedArray(),
          navArgs.isDeparting, navArgs.truckTypeId, viewModel.currentInput.ifBlank { null }
        )
      )
    }

    // The dialog is prefilled with the current text under ISSUE_TEXT, and this fragment is set as
    // its listener so edits come back through onTextChanged.
    binding.reportBtn.setOnClickListener {
      ReportIssueDialog().run {
        val bundle = Bundle()
        bundle.putString("ISSUE_TEXT", viewModel.currentInput)
        arguments = bundle
        listener = this@SafetyCheckPageTwoFragment
        show(this@SafetyCheckPageTwoFragment.parentFragmentManager, "ReportIssueDialog")
      }
    }
    // Any change to the checkbox recomputes whether the next button is enabled.
    binding.confirmCheckbox.setOnCheckedChangeListener { _, _ -> updateConfirmButton() }
    binding.explanationTxt.setOnClickSafe(NavigateToItemExplanationHandler(this))

    // Each emission builds a new adapter, and a null list is shown as empty.
    viewModel.externalItems.observe(viewLifecycleOwner) {
      val adapter = SafetyCheckAdapter(IgnoreFirstStringBooleans)
      adapter.items = it.orEmpty()
      adapter.notifyDataSetChanged()
      binding.externalRv.adapter = adapter
    }

    viewModel.internalItems.observe(viewLifecycleOwner) {
      val adapter = SafetyCheckAdapter(IgnoreFirstStringBooleans)
      adapter.items = it.orEmpty()
      adapter.notifyDataSetChanged()
      binding.internalRv.adapter = adapter
    }
    // This is launched in the view model's scope, so the call is not cancelled when this view is
    // destroyed, only when the view model is cleared.
    viewModel.viewModelScope.launch { viewModel.getList() }
    setupToolbar(view)
    // Resolve the navigation arguments
    navArgs
  }

  /**
   * Called by the report dialog. The stored text prefills the dialog next time and goes to page
   * three when it is not blank.
   */
  override fun onTextChanged(text: String) {
    viewModel.currentInput = text
  }

  override fun getScreenName(): String = screenTag

  /**
   * The next button is enabled only when isConfirmed and the checkbox are both true. If
   * either is false it is disabled.
   */
  fun updateConfirmButton() {

    val confirmButton: Button = binding.nextBtn

    // For example, isConfirmed true with the box checked enables the button, and unchecking the
    // box disables it again.
    confirmButton.isEnabled = (isConfirmed && binding.confirmCheckbox.isChecked)
  }

  /**
   * Needs the host activity to be MainActivity for the app bar configuration. The !! throws if the
   * layout has no dashboard_toolbar.
   */
  fun setupToolbar(view: View) {
    val navController = findNavController()
    val appBarConfig = (activity as MainActivity).appBarConfiguration

    view.findViewById<Toolbar>(R.id.dashboard_toolbar)!!.apply {
      setupWithNavController(navController, appBarConfig)
      // The title reads "2/3 " followed by the safety check string.
      setTitle("2/3 " + getString(R.string.safety_check))
    }
  }
}
