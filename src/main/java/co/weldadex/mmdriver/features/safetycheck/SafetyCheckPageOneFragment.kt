/*
 * First page of a three-step safety check, where the driver enters a vehicle number and an
 * odometer reading and a truck type is picked for them. The vehicle number is stripped to letters
 * and digits, upper-cased, checked against a pattern for the current system id, and then looked up
 * in the view model so the matching truck type is selected in a spinner. The spinner's entries
 * come from the vehicle list that the view model publishes. The start button depends on shared
 * fields (loading, truckTypeSelected) plus both text fields, all combined in
 * updateStartButtonState. onAttach must supply the factory and tracker before any view model or
 * tracking call.
 */
package co.weldadex.mmdriver.features.safetycheck

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import app.base.BaseFragment
import co.weldadex.mmdriver.databinding.SafetyCheckPageOneFragmentBinding
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.main.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.di.AppComponent
import safetycheck.SafetyCheckPageOneFragmentArgs
import safetycheck.SafetyCheckPageOneFragmentDirections
import safetycheck.VehicleNumberViewModel
import app.security.TripTracker
import startup.StartupViewModel
import app.ui.startLoadingAnimation
import util.navResultLiveData
import java.util.regex.Pattern

class SafetyCheckPageOneFragment : BaseFragment() {

    /**
     * Both view models are created lazily through mViewModelFactory, so they must not be read
     * before onAttach has assigned it.
     */
    val vehicleViewModel by viewModels<VehicleNumberViewModel> { mViewModelFactory }
    private val startupViewModel by viewModels<StartupViewModel> { mViewModelFactory }

    // included this because we don't set tracking if user does not
    // change any data on this fragment
    private var tracked = false
    private var textWatcherAdded : Boolean = false
    private var lastDataId = -1L
    private lateinit var binding: SafetyCheckPageOneFragmentBinding
    /**
     * True while setStartButtonLoading(true) is in effect; it keeps the start button disabled.
     */
    private var loading = false
    /**
     * Set only when a looked-up truck type is found in truckTypes, and cleared by any edit of the
     * vehicle number.
     */
    private var truckTypeSelected = false
    /**
     * Backing list of the spinner adapter; it is refilled on each vehicle list emission, and
     * lookups use indexOf on it.
     */
    private val truckTypes = ArrayList<String>()
    /**
     * Display value of the matched truck type; the start click maps it back to its key through
     * truckTypeMap.
     */
    private var selectedTruckType = ""
    private lateinit var mViewModelFactory: ViewModelProvider.Factory
    private lateinit var tracker: TripTracker

    // Any edit of the vehicle number resets the truck type and disables the start button
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(text: Editable?) {
            // Returns the spinner to DEFAULT_INDEX (0) without animating.
            binding.truckTypeSpinner.setSelection(DEFAULT_INDEX, false)
            truckTypeSelected = false
            // The startButtonEnabled observer disables the button at once; updateStartButtonState
            // recomputes it when the number or odometer changes.
            vehicleViewModel.startButtonEnabled.value = false
        }

        override fun beforeTextChanged(text: CharSequence?, i: Int, i1: Int, i2: Int) {
            return
        }

        override fun onTextChanged(text: CharSequence?, i: Int, i1: Int, i2: Int) {
            // tracked is an instance field, so the edit is reported once per fragment instance,
            // even if its view is recreated.
            if (!tracked) {
                tracker.trackEditVehicleNumber(
                    navArgs.trip, navArgs.isPrimaryDriver
                )

                tracked = true
            }
        }
    }

    /**
     * Resolves the view model factory and tracker from the application's component; the
     * application must be MmDriverApp, or the cast fails.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        with(requireActivity().application) {
            val appComponent = (this as MmDriverApp).appComponent as AppComponent.AppComponentImpl
            appComponent.appConfigProvider.get()
            mViewModelFactory = appComponent.multibindingMap.get()
            tracker = appComponent.trackerProvider.get()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so every binding access elsewhere depends on this running first.
        binding = SafetyCheckPageOneFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun getScreenName(): String = TAG

    override fun onViewCreated(contentView: View, savedInstanceState: Bundle?) {
        // Stays disabled until the vehicle number field is non-empty, as set by the listener
        // further down.
        binding.searchBtn.isEnabled = false

        binding.safetyInfoTxt.text = "${getString(R.string.safety_message_1)} ${getString(R.string.safety_message_2)}"

        binding.startSafetyBtn.setOnClickListener {
            hideKeyboard()
            // Passes the trip, the typed number, the odometer as a Long, the trip id, the
            // truckTypeMap key whose value equals selectedTruckType, and isDeparting.
            findNavController().navigate(
                SafetyCheckPageOneFragmentDirections
                    .actionSafetyCheckPageOneFragmentToSafetyCheckPageTwoFragment(
                        navArgs.trip,
                        binding.vehicleNumberEt.text.toString(),
                        binding.odometerEt.text.toString().toLong(),
                        navArgs.trip.id,
                        vehicleViewModel.truckTypeMap.entries.first { it.value == selectedTruckType }.key,
                        navArgs.isDeparting
                    )
            )
        }

        if (!textWatcherAdded) {
            binding.vehicleNumberEt.addTextChangedListener(textWatcher)
        }

        // The keyboard action runs the same normalise-and-lookup as the search button; returning
        // true consumes the action.
        binding.vehicleNumberEt.setOnEditorActionListener { v, _, _ ->
            onVehicleNumberChanged(v.text.toString())
            true
        }

        binding.searchBtn.setOnClickListener {
            onVehicleNumberChanged(binding.vehicleNumberEt.text.toString())
        }

        textWatcherAdded = false

        // This listener runs alongside textWatcher on the same field, so one edit both resets the
        // truck type and re-evaluates the button.
        binding.vehicleNumberEt.doAfterTextChanged {
            binding.searchBtn.isEnabled = !it.isNullOrEmpty()
            updateStartButtonState()
        }

        binding.odometerEt.doAfterTextChanged {
            updateStartButtonState()
        }

        binding.buttonScanView.setOnClickListener {
            hideKeyboard()
            findNavController().navigate(
                SafetyCheckPageOneFragmentDirections.actionSafetyCheckPageOneFragmentToScannerFragment()
            )
        }

        // The refresh spinner is stopped when vehicleListState next emits, not here.
        binding.swipeRefresh.setOnRefreshListener {
            fetchData(true)
        }

        // Falls back to "sg" when no country code is known; the format hint is shown only for
        // other countries.
        val userCountryCode = startupViewModel.countryCode.value?.lowercase() ?: "sg"

        binding.acceptableNumberTxt.isVisible = userCountryCode != "sg"
        binding.acceptableNumberTxt.setOnClickListener {
            BottomSheetDialog(requireActivity()).apply {
                setContentView(
                    layoutInflater.inflate(
                        R.layout.acceptable_number_format_sheet_layout,
                        null
                    ).apply {
                        val pic = when (userCountryCode) {
                            "sg" -> R.drawable.sign_format_sg
                            "ph" -> R.drawable.sign_format_ph
                            "id" -> R.drawable.sign_format_id
                            "th" -> R.drawable.sign_format_th
                            "vn" -> R.drawable.sign_format_vn
                            "my" -> R.drawable.sign_format_my
                            else -> R.drawable.sign_format_sg
                        }

                        findViewById<ImageView>(R.id.number_plate_sign_image)?.setImageResource(pic)
                        // Touching anywhere on the sheet's content closes it.
                        setOnTouchListener { _, _ ->
                            dismiss()
                            true
                        }
                    }
                )
            }.show()
        }

        // A String delivered back as a navigation result fills the field and goes through the same
        // validation and lookup as typed input.
        navResultLiveData<String>()?.observe(viewLifecycleOwner, {
            binding.vehicleNumberEt.setText(it)
            onVehicleNumberChanged(binding.vehicleNumberEt.text.toString())
        })

        val navController = findNavController()
        val appBarConfiguration = (activity as MainActivity).appBarConfiguration
        // The layout must contain this toolbar, and the host activity must be MainActivity, or
        // these lines throw.
        val toolbar = contentView.findViewById<Toolbar>(R.id.dashboard_toolbar)!!
        toolbar.setupWithNavController(navController, appBarConfiguration)
        toolbar.title = "1/3 ${getString(R.string.safety_check)}"
        fetchData(false)

        // Each emission replaces the adapter, which puts the spinner back at position 0.
        // setStartButtonLoading(false) then lets updateStartButtonState decide the button.
        vehicleViewModel.vehicleListState.observe(viewLifecycleOwner, { types ->
            binding.swipeRefresh.isRefreshing = false
            truckTypes.clear()
            truckTypes.addAll(types)
            binding.truckTypeSpinner.adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                truckTypes
            )
            setStartButtonLoading(false)
        })

        vehicleViewModel.startButtonEnabled.observe(viewLifecycleOwner, {
            binding.startSafetyBtn.isEnabled = it
        })

        lastDataId = navArgs.trip.id
    }

    /**
     * All four conditions must hold. For example, "SBA1234A" with odometer "12000" and loading
     * false stays disabled until a truck type has matched.
     */
    private fun updateStartButtonState() {
        binding.startSafetyBtn.isEnabled = binding.vehicleNumberEt.text.isNotEmpty() &&
            binding.odometerEt.text.isNotEmpty() && !loading && truckTypeSelected
    }

    private val navArgs by navArgs<SafetyCheckPageOneFragmentArgs>()

    /**
     * Each call adds a new observer, tied to the view lifecycle, that forwards results to
     * onListResult; the spinner itself is fed from vehicleListState.
     */
    private fun fetchData(fromRefresh: Boolean) {
        vehicleViewModel.getVehicleList(fromRefresh)
            .observe(viewLifecycleOwner) {
                vehicleViewModel.onListResult(it)
            }
    }

    private fun onVehicleNumberChanged(
        number: String
    ) {
        if (number.isBlank()) {
            return
        }

        // Keeps only ASCII letters, digits and characters in the U+0E00–U+0E7F block. For example,
        // "sba 1234-a" becomes "sba1234a" and then "SBA1234A".
        val numberOnly = Pattern.compile("[^A-Za-z0-9\\u0E00-\\u0E7F]").matcher(number).replaceAll("")
        val directUpperCase = numberOnly.uppercase()

        // setText fires textWatcher, so the truck type is reset and the button disabled before the
        // lookup result arrives. The cursor is then moved to the end.
        binding.vehicleNumberEt.setText(directUpperCase)
        binding.vehicleNumberEt.setSelection(binding.vehicleNumberEt.text.toString().length)

        // The pattern is keyed by the lower-cased systemId, not the user's country code; with no
        // entry the format check is skipped.
        val pattern = vehicleViewModel.patternsByCountry[vehicleViewModel.systemId.value?.lowercase()]

        // A format mismatch shows the error and stops before any lookup.
        if (pattern != null && pattern.matches(directUpperCase).not()) {
            binding.numberErrorTxt.visibility = View.VISIBLE
            binding.numberErrorTxt.text = getString(R.string.vehicle_format_error)
            binding.numberErrorTxt.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_red))
            return
        }

        vehicleViewModel.getVehicleType(directUpperCase).observe(viewLifecycleOwner, { truckType ->
            binding.numberErrorTxt.visibility = View.GONE
            // indexOf returns -1 when the returned type is not in the spinner list; then
            // truckTypeSelected stays false and the spinner keeps its reset position.
            val position = truckTypes.indexOf(truckType)
            truckTypeSelected = position >= 0
            if (truckTypeSelected) {
                selectedTruckType = truckType
                binding.truckTypeSpinner.setSelection(position, false)
            }
            updateStartButtonState()
        })
    }

    private fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the root view's window token so the keyboard hides wherever focus is.
        imm.hideSoftInputFromWindow(requireView().rootView.windowToken, 0)
    }

    private fun setStartButtonLoading(isLoading: Boolean) {
        // This enable value is provisional: updateStartButtonState below overwrites it. With
        // isLoading true it stays disabled because loading is true.
        binding.startSafetyBtn.isEnabled = !isLoading
        if (isLoading) {
            binding.startSafetyBtn.startLoadingAnimation()
        } else {
            // Clearing the icon removes the loading animation started above.
            binding.startSafetyBtn.icon = null
        }

        loading = isLoading
        updateStartButtonState()
    }

    private companion object {
        private const val TAG = "SafetyCheckPageOneFragment"
        /**
         * Spinner position used as the reset state whenever the vehicle number changes.
         */
        const val DEFAULT_INDEX = 0
    }
}
