/*
 * Shows the dangerous-goods items gathered so far, either as shipments or as scanned parcels, and
 * lets the driver confirm or step back. Both branches observe lists held in an activity-scoped
 * DgSignOffViewModel, so other screens of the same activity see what this one seeds or clears. The
 * navigation args decide the toolbar title, which list is shown, and which adapter is used.
 * Shipment scans continue to the sign-off screen. Other scans create the DG shipment from a
 * confirmation dialog. Back presses from the warehouse flow need a confirmation that wipes the
 * lists.
 */
package co.weldadex.mmdriver.features.dgscan

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.NavigationUI
import adapters.ShipmentAdapter
import adapters.ScannedParcelAdapter
import app.callbacks.CancelCollectionDialog
import app.callbacks.DgSignOffViewModel
import app.callbacks.DgSummaryFragmentArgs
import app.callbacks.RemoveParcelDialog
import app.callbacks.scanObserver
import app.ui.setOnClickSafe
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.enums.DgScanType
import co.weldadex.mmdriver.commons.enums.ScanStatus
import co.weldadex.mmdriver.databinding.CustomDialogExitScanBinding
import co.weldadex.mmdriver.databinding.DgSummaryFragmentBinding
import co.weldadex.mmdriver.features.main.MainActivity
import toast.StatusToast

class DgSummaryFragment : Fragment() {

    /**
     * Set in onAttach from the app component's multibindingMap; reading it before then throws,
     * because it is lateinit.
     */
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    private var _binding: DgSummaryFragmentBinding? = null
    /**
     * Valid only between onCreateView and the view's destruction; outside that window the !!
     * throws.
     */
    private val binding get() = _binding!!

    internal val args: DgSummaryFragmentArgs by navArgs()
    /**
     * Activity-scoped, so the same instance and its lists survive moving between fragments of this
     * activity.
     */
    internal val viewModel by activityViewModels<DgSignOffViewModel> { mViewModelFactory }
    private var toast: StatusToast? = null

    /**
     * The factory must be set before viewModel is first read in onViewCreated, because the lazy
     * delegate reads mViewModelFactory at that point.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewModelFactory = (activity?.application as MmDriverApp).appComponent.multibindingMap.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DgSummaryFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so the callback is removed with the view. Being enabled, it
        // intercepts every system back press while the view lives.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPress()
                }
            })

        // create top toolbar
        val navController = this@DgSummaryFragment.findNavController()
        // Assumes the host is MainActivity; any other host makes this cast throw.
        val appBarConfig = (activity as MainActivity).appBarConfiguration
        val toolbar = view.findViewById<Toolbar>(R.id.dashboard_toolbar)!!
        NavigationUI.setupWithNavController(toolbar, navController, appBarConfig)
        // Must come after setupWithNavController, which installs its own navigation click
        // listener. Set earlier, this override would be replaced, and the up arrow would bypass
        // the confirmation.
        toolbar.setNavigationOnClickListener { _ -> handleBackPress() }

        // fill different type of title via DgScanType

        val title = if (args.dgScanType == DgScanType.SHIPMENT && args.toWarehouse) {
            getString(R.string.sign_off_dg)
        } else if (args.dgScanType == DgScanType.SHIPMENT) {
            getString(R.string.collected_dangerous_goods)
        } else {
            getString(R.string.scanned_dangerous_goods)
        }
        toolbar.setTitle(title)

        binding.btnConfirm.setOnClickSafe {
            if (args.dgScanType == DgScanType.SHIPMENT) {
                val bundle = Bundle()
                // The key must match the argument name the sign-off destination reads.
                bundle.putBoolean("toWarehouse", args.toWarehouse)
                findNavController().navigate(R.id.action_dgParcelSummaryFragment_to_dgSignOffFragment, bundle)
            } else {
                // Non-shipment scans create the DG shipment only after confirming in a dialog that
                // cannot be dismissed by tapping outside.
                val popDialog = CustomDialogExitScanBinding.inflate(layoutInflater)
                val dialog = AlertDialog.Builder(requireContext())
                    .setView(popDialog.root)
                    .setCancelable(false)
                    .create()
                popDialog.textView22.text = getString(R.string.finished_adding_all_dg)
                popDialog.textView23.text = requireContext().resources.getText(R.string.you_cannot_scan_add_more_dg)
                popDialog.btnStay.text = getString(R.string.common_cancel)
                popDialog.btnLeave.text = getString(R.string.common_finish)

                popDialog.ivLeave.setOnClickListener {
                    dialog.dismiss()
                }

                popDialog.btnStay.setOnClickListener {
                    dialog.dismiss()
                }

                // Unlike the other two buttons, this click does not dismiss here. The dialog and
                // its binding are handed to scanObserver together with the LiveData returned by
                // createDgShipment.
                popDialog.btnLeave.setOnClickListener {
                    viewModel.createDgShipment().observe(viewLifecycleOwner, scanObserver(popDialog, dialog))
                }
                dialog.show()
            }
        }

        // DG shipments logic
        if (args.dgScanType == DgScanType.SHIPMENT) {
            // A null shipmentDetails leaves the ViewModel's list as it was. Otherwise each view
            // creation overwrites it with a fresh mutable copy of the args.
            args.shipmentDetails?.let {
                viewModel.shipments.value = it.toMutableList()
            }

            // Stored on the shared ViewModel, so later screens in the activity can read the
            // direction without the args.
            viewModel.isInbound = args.toWarehouse

            if (args.toWarehouse) {
                // Only the inbound case changes the placeholder text; other cases keep the
                // layout's default.
                binding.tvPlaceholder.text = getString(R.string.dg_sign_off_empty)
            }
            binding.btnConfirm.text = getString(R.string.continue_)

            val adapter = ShipmentAdapter(CancelCollectionDialog(this))
            binding.rvDgParcels.adapter = adapter

            // Each emission replaces the whole adapter list. An empty list shows the placeholder
            // and removes the list from layout. Otherwise the placeholder becomes INVISIBLE, which
            // keeps its space.
            viewModel.shipments.observe(viewLifecycleOwner) { shipments ->
                adapter.shipments = shipments
                adapter.notifyDataSetChanged()
                if (shipments.isEmpty()) {
                    binding.tvPlaceholder.visibility = View.VISIBLE
                    binding.rvDgParcels.visibility = View.GONE
                } else {
                    binding.tvPlaceholder.visibility = View.INVISIBLE
                    binding.rvDgParcels.visibility = View.VISIBLE
                }
            }

        } else {
            // DG van scan
            val adapter = ScannedParcelAdapter(
                args.dgScanType,
                requireContext(),
                RemoveParcelDialog(this)
            )
            binding.rvDgParcels.adapter = adapter

            viewModel.scans.observe(viewLifecycleOwner) { scans ->
                adapter.parcels = scans.map { it.scanValue }
                adapter.notifyDataSetChanged()

                if (scans.isEmpty()) {
                    binding.tvPlaceholder.visibility = View.VISIBLE
                    binding.rvDgParcels.visibility = View.GONE
                } else {
                    binding.tvPlaceholder.visibility = View.INVISIBLE
                    binding.rvDgParcels.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun handleBackPress() {
        // Only the warehouse flow asks first. Confirming clears the shared lists before going up,
        // while cancelling keeps everything as it is. Other flows go up at once with the lists
        // untouched.
        if (args.toWarehouse) {
            val title = getString(R.string.start_again)
            val message =
                getString(R.string.back_from_warehouse_dg_warning)
            val stayText = getString(R.string.common_cancel)
            showConfirmDialog(title, message, stayText) {
                viewModel.clearLists()
                findNavController().navigateUp()
            }
        } else {
            findNavController().navigateUp()
        }
    }

    /**
     * The dialog is not cancelable, so it closes only through its three buttons, and continuation
     * runs only from btnLeave, after dismissal.
     */
    fun showConfirmDialog(
        title: String,
        message: String,
        positiveButtonTitle: String,
        continuation: () -> Unit
    ) {
        // positiveButtonTitle labels btnStay, which only dismisses. btnLeave is always labelled
        // common_yes.
        val popDialog = CustomDialogExitScanBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireContext())
            .setView(popDialog.root)
            .setCancelable(false)
            .create()

        popDialog.textView22.text = title
        popDialog.textView23.text = message
        popDialog.btnStay.text = positiveButtonTitle
        popDialog.btnLeave.text = getString(R.string.common_yes)

        popDialog.ivLeave.setOnClickListener {
            dialog.dismiss()
        }

        popDialog.btnStay.setOnClickListener {
            dialog.dismiss()
        }

        popDialog.btnLeave.setOnClickListener {
            // Dismissing before invoking closes the dialog before the continuation navigates away.
            dialog.dismiss()
            continuation.invoke()
        }
        dialog.show()
    }

    fun showToast(status: ScanStatus, msg: String) {
        // Cancels the previous toast first, so at most one toast from this fragment is showing.
        // toast is null until the first call.
        toast?.cancel()
        toast = StatusToast.Factory.showStatus(
            context = requireContext(),
            scanStatus = status,
            message = msg
        )
        toast?.show()
    }
}
