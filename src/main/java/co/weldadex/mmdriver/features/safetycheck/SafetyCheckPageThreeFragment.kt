/*
 * Runs the last page of a vehicle safety check: it shows the vehicle number, the odometer reading
 * and the checklist items left unchecked, then collects a departure choice, an approver name and a
 * signature before submit. Navigation args feed the view model in onViewCreated, and the view
 * model's item LiveData drives the RecyclerView adapter. Helper objects built with this fragment
 * report back through its public members. The submit button is enabled only while both
 * isDepartApproved and isApproverNameValid are true, and updateSubmitButton recomputes this.
 * mViewModelFactory must be set in onAttach before viewModel is first read, because the viewModels
 * delegate resolves lazily.
 */
package co.weldadex.mmdriver.features.safetycheck

import adapters.SafetyCheckTextAdapter
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.SafetyCheckItem
import co.weldadex.mmdriver.features.main.MainActivity
import com.github.gcacace.signaturepad.views.SignaturePad
import com.google.android.material.button.MaterialButton
import co.weldadex.mmdriver.databinding.StandardAppBarBinding
import app.ui.binding.SafetyCheckBinding
import app.di.AppComponent
import app.dialog.ReportIssueDialog
import app.ui.setOnClickSafe
import app.ui.startLoadingAnimation
import safety.ApproverNameFilter
import safetycheck.ReportIssueClickHandler
import safetycheck.SafetyCheckPageThreeArgs
import safetycheck.SafetyCheckViewModel
import safetycheck.SignatureListener
import safetycheck.SubmitClickHandler
import safetycheck.TextChangeWatcher
import java.util.ArrayList

class SafetyCheckPageThreeFragment :
    BaseFragment(),
    ReportIssueDialog.Listener {
    override fun getScreenName(): String = "SafetyCheckPageThreeFragment"
    /**
     * Assigned only in onCreateView once every required child view is found; it is lateinit, so
     * reading it before then throws.
     */
    lateinit var binding: SafetyCheckBinding

    /**
     * Filled from the app component's multibinding map in onAttach; the viewModels delegate below
     * reads it on first access, so it must be set before that.
     */
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    internal val viewModel: SafetyCheckViewModel by viewModels { mViewModelFactory }
    val allowedSymbols = "1234567890!@#$%^&*()_+-={}[];:|~`?/,.<>"
    /**
     * Set true when the approve radio is checked and false when the change-vehicle radio is
     * checked; one of the two gates for the submit button.
     */
    var isDepartApproved = false
    /**
     * Second gate for the submit button; nothing in this class writes it, and updateSubmitButton
     * reads it.
     */
    var isApproverNameValid = false
    private val adapter: SafetyCheckTextAdapter = SafetyCheckTextAdapter()
    internal val args: SafetyCheckPageThreeArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Inject dependencies from the application component
        val application = requireActivity().application
        // Both casts throw ClassCastException if the application or its component is of another
        // type.
        val component = (application as MmDriverApp).appComponent as AppComponent.AppComponentImpl
        component.appConfigProvider.get()
        mViewModelFactory = component.multibindingMap.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.safety_check_page_three_fragment, container, false)
        // Bind every required child view; the id of the first missing one is reported
        var id = R.id.approve_depart_message_txt
        run {
            val approveDepartMessageTxt = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.approve_depart_radio
            val approveDepartRadio = ViewBindings.findChildViewById<AppCompatRadioButton>(view, id) ?: return@run
            id = R.id.approver_name_et
            val approverNameEt = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = R.id.approver_name_title_txt
            // Lookups without a val only check that the view exists; those views are not passed
            // into SafetyCheckBinding.
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.approver_signature_title_txt
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.asterisk1
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.asterisk2
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.change_vehicle_message_txt
            val changeVehicleMessageTxt = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.change_vehicle_radio
            val changeVehicleRadio = ViewBindings.findChildViewById<AppCompatRadioButton>(view, id) ?: return@run
            id = R.id.clear_txt
            val clearTxt = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.guideline
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run
            id = R.id.issue_title_txt
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.item_rv
            val itemRv = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.odometer_title_txt
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.odometer_txt
            val odometerTxt = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.other_issue_txt
            val otherIssueTxt = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.scroll_view
            ViewBindings.findChildViewById<NestedScrollView>(view, id) ?: return@run
            id = R.id.signature_pad
            val signaturePad = ViewBindings.findChildViewById<SignaturePad>(view, id) ?: return@run
            id = R.id.submit_btn
            val submitBtn = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = R.id.toolbar
            // The toolbar is looked up as a plain View and handed to StandardAppBarBinding.bind
            // before the remaining lookups continue.
            val toolbar = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            StandardAppBarBinding.bind(toolbar)
            id = R.id.vehicle_number_title_txt
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.vehicle_number_txt
            val vehicleNumberTxt = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The root is cast to ConstraintLayout, so a layout with another root type throws
            // ClassCastException here.
            binding = SafetyCheckBinding(
                view as ConstraintLayout,
                approveDepartMessageTxt,
                approveDepartRadio,
                approverNameEt,
                changeVehicleMessageTxt,
                changeVehicleRadio,
                clearTxt,
                itemRv,
                odometerTxt,
                otherIssueTxt,
                signaturePad,
                submitBtn,
                vehicleNumberTxt
            )
            return binding.root
        }
        // Reached only when a lookup returned null, because the successful path returns from
        // inside run.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * Built during construction with this fragment, before any view exists; onViewCreated attaches
     * it to the approver name field.
     */
    val inputFilter: InputFilter = ApproverNameFilter(this)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Only a view model without text takes it from the args, so an edit from the report
        // dialog survives the view's recreation.
        if (viewModel.otherIssues == null) viewModel.otherIssues = args.otherIssues
        // The full list, checked and unchecked, is copied into a new ArrayList, so the view model
        // holds its own mutable list.
        viewModel.items = ArrayList(args.safetyCheckItems.asList()) // Convert Array to ArrayList
        // Only unchecked items are shown. With three items of which one is unchecked, one row
        // appears. If all three are checked, or the args hold none, the list gets a single
        // placeholder with id -1 named "None" instead of staying empty.
        viewModel.itemsLiveData.value =
            args.safetyCheckItems
                .filter { !it.isChecked }
                .toMutableList()
                .apply {
                    if (isEmpty()) {
                        add(
                            SafetyCheckItem(
                                id = -1,
                                checklistName = "None"
                            )
                        )
                    }
                }

        binding.itemRv.adapter = adapter
        binding.vehicleNumberTxt.text = args.vehicleNumber
        binding.odometerTxt.text = "${args.odometer} km"
        binding.approverNameEt.filters = arrayOf(inputFilter)

        // Vérifier si otherIssues est vide et gérer la visibilité de otherIssueTxt
        if (args.otherIssues.isNullOrBlank()) {
            binding.otherIssueTxt.visibility = View.GONE
        } else {
            binding.otherIssueTxt.visibility = View.VISIBLE
            binding.otherIssueTxt.setOnClickSafe(ReportIssueClickHandler(this))
        }

        // Setup listeners
        binding.approveDepartRadio.setOnCheckedChangeListener { _, isChecked ->
            isDepartApproved = isChecked
            updateSubmitButton(this)
        }

        // Checking this radio clears approval and unchecking it sets approval, so the latest
        // change to either radio decides the flag.
        binding.changeVehicleRadio.setOnCheckedChangeListener { _, isChecked ->
            isDepartApproved = !isChecked
            updateSubmitButton(this)
        }
        binding.signaturePad.setOnSignedListener(SignatureListener(this))
        binding.clearTxt.setOnClickListener {
            binding.signaturePad.clear()
        }
        binding.submitBtn.setOnClickSafe(SubmitClickHandler(this))
        val textWatcher = TextChangeWatcher(this)

        // Set the text watcher to a view
        binding.approverNameEt.addTextChangedListener(textWatcher)
        // Initialize the submit button state
        binding.submitBtn.isEnabled = false

        viewModel.itemsLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // Each emission replaces the adapter's whole list and redraws every row.
                adapter.items = it
                adapter.notifyDataSetChanged()
            }
        )
        val navController = findNavController()
        val appBarConfiguration = (activity as MainActivity).appBarConfiguration
        // Looked up by id on the fragment's view; the !! turns a missing toolbar into a
        // NullPointerException.
        val toolbar = view.findViewById<Toolbar>(R.id.dashboard_toolbar)!!

        // Set up the toolbar with your app bar configuration
        toolbar.setupWithNavController(navController, appBarConfiguration)
        // Set after setupWithNavController, which may apply the destination label as the title, so
        // this text is the one that stays.
        toolbar.title = "3/3 ${getString(R.string.safety_check)}"
    }

    /**
     * Disables the button and starts the loading animation while loading; when loading ends, it
     * removes the button icon and enables the button.
     */
    fun setSubmitLoading(isLoading: Boolean) {
        (binding.submitBtn as MaterialButton).apply {
            isEnabled = !isLoading
            if (isLoading) {
                startLoadingAnimation()
            } else {
                icon = null
            }
        }
    }

    /**
     * ReportIssueDialog.Listener callback; storing the text in the view model is what lets the
     * null check in onViewCreated keep an edit.
     */
    override fun onTextChanged(text: String) {
        viewModel.otherIssues = text
    }

    /**
     * Shortcut for callers holding the fragment; it delegates to the companion function with this
     * instance.
     */
    fun updateSubmitButton() = updateSubmitButton(this)

    companion object {
        const val DEFAULT_VALUE: Int = 0

        @JvmStatic
        fun updateSubmitButton(instance: SafetyCheckPageThreeFragment) {
            // Does nothing unless the fragment is added and has an activity. Otherwise a valid
            // name with departure approved enables the button, and either flag false disables it.
            if (instance.isAdded && instance.activity != null) {
                val isEnabled = instance.isApproverNameValid && instance.isDepartApproved
                instance.binding.submitBtn.apply {
                    this.isEnabled = isEnabled
                }
            }
        }
    }
}
