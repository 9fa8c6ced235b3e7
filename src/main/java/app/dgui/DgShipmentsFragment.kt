package app.dgui

import adapters.DgShipmentAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.security.Resource
import app.ui.formatArgs
import app.ui.hide
import app.ui.setOnClickSafe
import app.ui.show
import app.ui.stringFormat
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.enums.DgScanType
import co.weldadex.mmdriver.commons.model.request.DgShipmentsRequest
import co.weldadex.mmdriver.databinding.DgStaffFragmentBinding
import dashboard.DispatchingObserver
import javax.inject.Inject
import prefs.AppConfig

/**
 * Shows the received dangerous-goods shipments for the logged-in user. It offers pull-to-refresh
 * and a scan button.
 */
class DgShipmentsFragment : Fragment() {
    companion object {
        const val initialTab = 0
    }

    private var binding: DgStaffFragmentBinding? = null

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    /**
     * The ViewModel is scoped to the activity, so other fragments of the same activity share this
     * instance. The factory lambda runs on first access, which must come after injection in
     * onAttach.
     */
    private val viewModel: DgDashboardViewModel by activityViewModels {
        mViewModelFactory
    }

    @Inject
    lateinit var appConfig: AppConfig
    private lateinit var adapter: DgShipmentAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws ClassCastException if the application is not MmDriverApp.
        with(activity?.application) {
            (this as MmDriverApp).appComponent.inject(this@DgShipmentsFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return DgStaffFragmentBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared with the view. The binding!! calls below are only valid between
        // onCreateView and onDestroyView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.btnScan.setOnClickSafe {
            findNavController().navigate(
                DgParcelScanFragmentDirections.actionDgDashboardToParcelScan(
                    DgScanType.PARCEL
                )
            )
        }

        adapter = DgShipmentAdapter(
            context = requireContext(),
            isReceived = true,
            onShipmentSelected = {
                val shipmentId = it.id.toString()
                val parcelCount = it.ordersCount
                ShipmentQrDialogFragment.show(
                    fragment = this,
                    shipmentId = shipmentId,
                    shipmentSize = parcelCount
                )
            }
        )

        binding!!.rvDgShipments.adapter = adapter

        // The first load is not forced. A pull-to-refresh passes forced = true.
        fetchShipments(false)
        binding!!.swipeRefresh.setOnRefreshListener {
            fetchShipments(true)
        }
    }

    private fun fetchShipments(forced: Boolean) {
        // The observer is bound to viewLifecycleOwner, so it stops receiving updates once the view
        // is destroyed.
        viewModel.fetchDgShipments(
            request = DgShipmentsRequest(
                username = appConfig.username
            ),
            forced = forced
        ).observe(viewLifecycleOwner, DispatchingObserver { response ->

            binding!!.swipeRefresh.isRefreshing = false

            when (response.state) {
                Resource.State.LOADING -> {
                    binding!!.shimmerLayout.show()
                }
                Resource.State.ERROR -> {
                    binding!!.shimmerLayout.hide()
                }
                Resource.State.DONE -> {
                    binding!!.shimmerLayout.hide()

                    val data = response.data
                    // A null or empty list shows the empty text and the scan button and hides the
                    // list.
                    if (data.isNullOrEmpty()) {
                        binding!!.btnScan.show()
                        binding!!.tvEmpty.show()
                        binding!!.swipeRefresh.hide()
                    } else {
                        binding!!.swipeRefresh.show()
                        binding!!.tvEmpty.hide()
                    }
                    // Null becomes an empty list so the adapter drops rows from an earlier load.
                    adapter.setShipments(data ?: emptyList())

                    binding!!.tvShipmentsAndParcelNumber.apply {
                        stringFormat =
                            getString(R.string.shipments_and_parcels_number_format)
                        // The first argument is the shipment count and the second is the summed
                        // order count. For example, 3 shipments with 2, 5 and 1 orders give "3"
                        // and 8.
                        formatArgs =
                            listOf(data?.size.toString(), data?.sumOf { item -> item.ordersCount})
                    }
                }
            }
        })
    }
}
