/*
 * Loads the activity's shared trip again through ApprovalViewModel and wires the approval form
 * each time the scanned shipments arrive from the shared view model. Submit stays disabled until
 * isSigned and isNameFilled are both true when updateSubmitButton runs, and a failed trip load
 * disables it. The binding exists only between onCreateView and onDestroyView.
 */
package co.weldadex.mmdriver.features.approval

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.approval.ApprovalSignatureListener
import app.approval.ApprovalTextWatcher
import app.approval.SubmitApprovalLambda
import app.base.BaseFragment
import app.tripdetail.ShipmentScanViewModel
import app.ui.setLoading
import app.ui.setOnClickSafe
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.utils.Status
import co.weldadex.mmdriver.config.AppConfig
import co.weldadex.mmdriver.databinding.ApprovalFragmentBinding
import co.weldadex.mmdriver.features.tripdetails.ShipmentTripSharedViewModel

/**
 * The hub's approval of an inbound: the shipments unloaded from the trip, the approver's name and
 * signature. Submitting ends the hub inbound and returns to the dashboard.
 */
class ApprovalFragment : BaseFragment() {
    /**
     * Both are set in onAttach, so they must not be read before the fragment is attached.
     */
    lateinit var appConfig: AppConfig
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    var binding: ApprovalFragmentBinding? = null

    /**
     * The factory is read on first access, which happens in onViewCreated, after onAttach has set
     * it.
     */
    val viewModel: ApprovalViewModel by viewModels { mViewModelFactory }

    // The trip being approved, shared from MainActivity
    private val tripViewModel by activityViewModels<ShipmentScanViewModel> { mViewModelFactory }

    // The scans recorded for the trip
    private val sharedViewModel by activityViewModels<ShipmentTripSharedViewModel> { mViewModelFactory }

    /**
     * Set from each tripLiveData emission, then replaced by the loaded trip in handleSuccess.
     */
    lateinit var trip: Trip

    // The scanned (unloaded) shipments, and those the trip had to unload here
    lateinit var unloadedList: List<ShipmentScan>
    /**
     * A one-time read of the shared value when the trip emits; later changes are not picked up
     * until the trip emits again.
     */
    var toUnloadList: List<ShipmentScan> = emptyList()

    // The trip as loaded with its shipments; null until that load succeeds
    var endHubInfo: Trip? = null

    /**
     * Both start false, so submit starts disabled.
     */
    var isSigned = false
    var isNameFilled = false
    /**
     * One watcher instance, so removing it before adding it again keeps it from being attached
     * twice when the list emits again.
     */
    private val nameWatcher = ApprovalTextWatcher(this)

    override fun getScreenName(): String = "ApprovalFragment"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as MmDriverApp).appComponent.let {
            appConfig = it.appConfigStore.get()
            mViewModelFactory = it.multibindingMap.get()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ApprovalFragmentBinding.inflate(inflater, container, false)
        // Not null here, since it was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Callbacks that can run after this go through binding?.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each trip emission starts a new getTrip load and a new observer on it.
        tripViewModel.tripLiveData.observe(viewLifecycleOwner) {
            trip = it
            toUnloadList = sharedViewModel.shipmentsToUnload.value.orEmpty()
            // The trip is loaded again with its shipment lists, which the inbound needs.
            viewModel.getTrip(trip.id).observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        setLoading(false)
                        // A SUCCESS resource is expected to carry its trip.
                        handleSuccess(resource.data!!)
                    }
                    Status.ERROR -> {
                        setLoading(false)
                        // An error disables submit even if the form is signed and named.
                        binding!!.submitButton.isEnabled = false
                    }
                    Status.LOADING -> setLoading(true)
                }
            }
        }

        sharedViewModel.inboundedShipments.observe(viewLifecycleOwner) { list ->
            unloadedList = list
            val binding = binding!!
            binding.container.setOnClickListener {
                UnloadShipmentDialogFragment.newInstance(unloadedList)
                    .show(parentFragmentManager, "ShipmentScanFragment")
            }
            binding.subtitleText.text = unloadedList.size.toString()
            binding.signaturePad.setOnSignedListener(ApprovalSignatureListener(this))
            // Tapping the title clears the signature.
            binding.titleText.setOnClickListener { binding.signaturePad.clear() }
            // Reset to disabled on each list emission. The flags keep their values until
            // updateSubmitButton runs again.
            binding.submitButton.isEnabled = false
            binding.submitButton.setOnClickSafe(SubmitApprovalLambda(this))
            binding.nameInput.removeTextChangedListener(nameWatcher)
            binding.nameInput.addTextChangedListener(nameWatcher)
        }
    }

    fun handleSuccess(loadedTrip: Trip) {
        trip = loadedTrip
        endHubInfo = loadedTrip
        updateSubmitButton()
    }

    /**
     * Submit needs both a signature and an approver name.
     */
    fun updateSubmitButton() {
        // For example, signed with an empty name gives false, so the button stays disabled.
        binding?.submitButton?.isEnabled = isSigned && isNameFilled
    }

    fun setLoading(isLoading: Boolean) {
        // Does nothing once the view is destroyed.
        binding?.submitButton?.setLoading(isLoading)
    }
}
