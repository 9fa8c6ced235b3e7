/*
 * Shows one air waybill's reference, its origin and destination codes, and piece counts for its
 * scanned and unscanned shipments, each count loaded asynchronously through a view model shared
 * across the mawb_nav graph. onAttach must supply the view model factory before the view model is
 * first read. onViewCreated fills the header, wires the tap and swipe-refresh handlers, and starts
 * updatePcsCounts, which runs loadPcsCounts once per side. Tapping a count opens a shipment list
 * with the matching shipment IDs.
 */
package co.weldadex.mmdriver.features.mawb.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.navigation.ui.setupWithNavController
import app.base.BaseFragment
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.main.MainActivity
import co.weldadex.mmdriver.databinding.MawbDetailFragmentBinding
import app.di.AppComponent
import app.selrobex.ActionSelroBexFragmentToMawbSummaryShipmentListFragment
import app.selrobex.SelroBexFragmentArgs
import app.selrobex.SelroBexViewModel
import app.ui.setOnClickSafe

class SelroBexFragment : BaseFragment() {

    /**
     * Assigned in onAttach; the viewModel delegate reads it lazily on first access, which comes
     * later.
     */
    private lateinit var mViewModelFactory: ViewModelProvider.Factory
    override fun getScreenName(): String = "SelroBexFragment"
    /**
     * Scoped to the mawb_nav back stack entry, so other destinations in that graph get the same
     * instance.
     */
    private val viewModel: SelroBexViewModel by navGraphViewModels(R.id.mawb_nav) { mViewModelFactory }
    private val navArgs: SelroBexFragmentArgs by navArgs()
    private lateinit var binding: MawbDetailFragmentBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws a ClassCastException if the application or its component is not the expected
        // concrete type.
        mViewModelFactory =
            ((activity?.application as MmDriverApp).appComponent as AppComponent.AppComponentImpl)
                .multibindingMap.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MawbDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = findNavController()
        val appBarConfiguration = (activity as MainActivity).appBarConfiguration
        view.findViewById<Toolbar>(R.id.dashboard_toolbar)!!
            .setupWithNavController(navController, appBarConfiguration)
        binding.mawbTxt.text = navArgs.mawb.mawbRef
        // Origin and destination codes are joined with " - ", giving for example "AAA - BBB".
        binding.odTxt.text =
            "${navArgs.mawb.originAirportCode} - ${navArgs.mawb.destinationAirportCode}"

        // The scanned side is tappable at once; the unscanned side only becomes tappable after its
        // count loads.
        binding.scannedShipmentsBg.setOnClickSafe { dispatchScanRequest(true) }

        binding.swiperefresh.setOnRefreshListener { updatePcsCounts() }

        updatePcsCounts()
    }

    /**
     * Each call builds a new one-shot LiveData that emits a single getPcsCount result, observed
     * against the view lifecycle so late results are dropped once the view is destroyed.
     */
    private fun loadPcsCounts(isScanned: Boolean) {
        val shimmer = if (isScanned) binding.shimmerScannedPcs else binding.shimmerUnscannedPcs
        val footer = if (isScanned) binding.scannedPcsTxt else binding.unscannedPcsTxt
        val selroBexViewModel = viewModel
        val mawbId = navArgs.mawb.mawbId
        liveData {
            emit(selroBexViewModel.getPcsCount(mawbId, isScanned))
        }.observe(viewLifecycleOwner, {
            shimmer.stopShimmer()
            shimmer.visibility = View.GONE
            footer.visibility = View.VISIBLE
            footer.text = getString(R.string.number_pcs, it)
            // Whichever count arrives first ends the refresh indicator.
            binding.swiperefresh.isRefreshing = false
            if (!isScanned) {
                binding.unscannedShipmentsBg.setOnClickSafe { dispatchScanRequest(false) }
            }
        })
    }

    private fun updatePcsCounts() {
        loadPcsCounts(true)
        // The totals come from the navigation arguments, so a swipe refresh does not change which
        // branch runs. With 5 of 5 shipments scanned, the unscanned side shows 0 and gets no tap
        // handler.
        if (navArgs.mawb.totalScannedShipments == navArgs.mawb.totalShipments) {
            // Everything is scanned, so the unscanned count is shown as zero without loading it
            context?.let {
                binding.unscannedPcsTxt.setTextColor(ContextCompat.getColor(it, R.color.text_black))
                binding.unscannedPcsTxt.visibility = View.VISIBLE
                binding.unscannedPcsTxt.text = getString(R.string.number_pcs, 0)
            }
        } else loadPcsCounts(false)
    }

    companion object {
        const val DEFAULT_FLAG = 0
        /**
         * Declared inside the class's companion, so it can read the private viewModel and navArgs.
         * It sends the chosen list's shipment IDs as a LongArray, together with the reference and
         * the scanned flag.
         */
        fun SelroBexFragment.dispatchScanRequest(isScanned: Boolean) {
            val shipments = if (isScanned) viewModel.scannedShipments.map { it.shipmentId }
            else viewModel.shipments.map { it.shipmentId }
            navigate(
                ActionSelroBexFragmentToMawbSummaryShipmentListFragment(
                    shipments.toLongArray(), navArgs.mawb.mawbRef, isScanned
                )
            )
        }
    }

}
