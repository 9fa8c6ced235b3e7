/*
 * Shows the shipment ids scanned so far in the mawb_nav graph and lets the user remove them. Both
 * view models are scoped to that graph, so the scans list is shared with its other screens. The
 * factory must be set in onAttach before either view model is first read. onCreateView binds the
 * layout, and onViewCreated wires the toolbar, remove button and list. After that, each emitted
 * scans list redraws the ids, the total and the bottom bar. removeScannedShipments runs the
 * removal coroutine, and on success it empties the shared scans, which flows back through
 * onScansReceived.
 */
package co.weldadex.mmdriver.features.mawb.scan

import adapters.SidListAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.enums.ScanStatus
import co.weldadex.mmdriver.commons.model.MawbShipmentScan
import co.weldadex.mmdriver.commons.utils.Status
import co.weldadex.mmdriver.databinding.MawbScannedListFragmentBinding
import co.weldadex.mmdriver.databinding.StandardAppBarBinding
import co.weldadex.mmdriver.features.main.MainActivity
import com.google.android.material.button.MaterialButton
import app.di.AppComponent
import app.mawb.MawbScanViewModel
import mawb.MawbShipmentScanComparator
import app.mawb.MawbScannedListViewModel
import app.mawb.ShowRemoveDialog
import app.mawb.removeScannedCoroutine
import toast.StatusToast
import app.ui.setOnClickSafe
import app.ui.startLoadingAnimation

class MawbScannedListFragment : BaseFragment() {

    companion object {
        /**
         * Item count that counts as an empty list; at this count the bottom bar is hidden.
         */
        const val DEFAULT_VALUE = 0
    }

    private val tag: String = MawbScannedListFragment::class.java.simpleName

    /**
     * Comes from the app component's multibinding map in onAttach; reading either view model
     * before then throws because this is lateinit.
     */
    private lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Both view models live as long as the mawb_nav back stack entry, so other destinations in
     * that graph get the same instances.
     */
    private val listViewModel: MawbScanViewModel by navGraphViewModels(R.id.mawb_nav) { mViewModelFactory }
    private val detailViewModel: MawbScannedListViewModel by navGraphViewModels(R.id.mawb_nav) { mViewModelFactory }
    private lateinit var binding: MawbScannedListFragmentBinding

    lateinit var adapter: SidListAdapter

    /**
     * Kept so the previous toast can be cancelled before a new one is shown, which stops status
     * toasts from stacking.
     */
    var toast: StatusToast? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the application or its component is not of the expected
        // type.
        val appComponent = (activity?.application as MmDriverApp).appComponent as AppComponent.AppComponentImpl
        mViewModelFactory = appComponent.multibindingMap.get()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.mawb_scanned_list_fragment, container, false)
        // Binds the layout's views; the first missing one is reported by its id
        var missingId = R.id.bottom_view
        val bottomView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottom_view)
        if (bottomView != null) {
            missingId = R.id.divider
            val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
            if (divider != null) {
                val root = view as ConstraintLayout
                missingId = R.id.remove_button
                val removeButton = ViewBindings.findChildViewById<Button>(view, R.id.remove_button)
                if (removeButton != null) {
                    missingId = R.id.rv
                    val rv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv)
                    if (rv != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                        if (toolbar != null) {
                            val toolbarBinding = StandardAppBarBinding.bind(toolbar)
                            missingId = R.id.total_txt
                            val totalTxt = ViewBindings.findChildViewById<TextView>(view, R.id.total_txt)
                            if (totalTxt != null) {
                                // The root ConstraintLayout fills two of the constructor's slots.
                                binding = MawbScannedListFragmentBinding(
                                        root, bottomView, divider, root, removeButton, rv, toolbarBinding, totalTxt
                                )
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id that was being looked up when the chain stopped, so the error
        // names the first view that is absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val nav = findNavController()
        val configuration = (activity as MainActivity).appBarConfiguration
        // The toolbar is looked up inside the inflated app bar; if it is absent, !! throws.
        view.findViewById<Toolbar>(R.id.dashboard_toolbar)!!.setupWithNavController(nav, configuration)
        binding.removeButton.setOnClickSafe(ShowRemoveDialog(this))
        // onScansReceived reads the lateinit adapter assigned below. This works because LiveData
        // delivers to a lifecycle observer only once the view is started, which is after this
        // method returns.
        listViewModel.scans.observe(viewLifecycleOwner, ::onScansReceived)
        adapter = SidListAdapter()
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        binding.rv.adapter = adapter
    }

    override fun getScreenName(): String = tag

    private fun onScansReceived(scan: List<MawbShipmentScan>?) {
        if (scan == null) {
            return
        }
        // Scans are ordered by the comparator and reduced to their shipment ids, so three scans
        // become three ids in comparator order.
        adapter.sids = scan.sortedWith(MawbShipmentScanComparator()).map { it.shipmentId }
        // The whole list is replaced, so every row is redrawn.
        adapter.notifyDataSetChanged()
        binding.totalTxt.text = getString(R.string.number_scanned_shipments, scan.size)
        // With no scans there is nothing to remove, so the button is disabled.
        binding.removeButton.isEnabled = scan.isNotEmpty()

        // An empty list, for example after a successful removal, hides the bottom bar.
        if (adapter.itemCount == DEFAULT_VALUE) {
            binding.bottomView.visibility = View.GONE
        } else {
            binding.bottomView.visibility = View.VISIBLE
        }
    }

    /**
     * Asks the server to drop all of the staff's scans; on success the shared scans are cleared.
     */
    fun removeScannedShipments() {
        // The result is observed on the view lifecycle owner, so it stops arriving once the
        // fragment's view is destroyed.
        liveData { removeScannedCoroutine(detailViewModel) }.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> setLoading(true)
                Status.SUCCESS -> {
                    setLoading(false)
                    // Setting the value on the main thread redelivers at once to onScansReceived.
                    // That call disables the button again, after setLoading(false) enabled it, and
                    // hides the bottom bar.
                    listViewModel.scans.value = emptyList()
                    toast?.cancel()
                    toast = StatusToast.Factory.showStatus(requireContext(), ScanStatus.SUCCESS,
                        getString(R.string.scanned_shipments_removed))
                    toast?.show()
                }
                Status.ERROR -> {
                    setLoading(false)
                    toast?.cancel()
                    toast = StatusToast.Factory.showStatus(requireContext(), ScanStatus.ERROR,
                        it.message ?: "")
                    toast?.show()
                }
            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        // The binding types the button as Button; the cast throws if the layout's remove_button is
        // not a MaterialButton.
        val btn = binding.removeButton as MaterialButton
        // While loading, the button is disabled, so a second removal cannot start until this one
        // resolves.
        btn.isEnabled = !isLoading
        if (isLoading) {
            btn.startLoadingAnimation()
        } else {
            // Ending the load clears the icon rather than restoring an earlier one.
            btn.icon = null
        }
    }

}
