/*
 * Shows the current user's DG shipments in a list, with a scan button that opens parcel scanning
 * and swipe-to-refresh. onAttach takes its dependencies from the application component before
 * onViewCreated first reads the activity-scoped view model. Each fetch observes LiveData from the
 * view model for a request filtered by the stored username. The observer switches visibility
 * between the shimmer, the list with its footer totals, and an empty or error message. Tapping a
 * shipment opens a QR code dialog built from its id and parcel count.
 */
package app.dgui

import adapters.DgShipmentAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.setOnClickSafe
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.enums.DgScanType
import co.weldadex.mmdriver.commons.model.request.DgShipmentsRequest
import co.weldadex.mmdriver.commons.model.response.DgShipmentResponse
import co.weldadex.mmdriver.commons.model.shared.DgShipmentDto
import co.weldadex.mmdriver.commons.utils.Status
import co.weldadex.mmdriver.databinding.DgStaffFragmentBinding
import co.weldadex.mmdriver.features.dgdashboard.ShipmentQRCodeDialogFragment
import prefs.AppPreferences

class DgShipmentsFragment : Fragment() {
    companion object {
        const val initialTab = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView so that the fragment holds no views past
     * their lifetime; each !! below assumes a live view.
     */
    private var binding: DgStaffFragmentBinding? = null

    lateinit var mViewModelFactory: ViewModelProvider.Factory
    /**
     * The ViewModel is scoped to the activity, so other fragments of the same activity share this
     * instance. The factory lambda runs on first access, which must come after onAttach has
     * taken it from the app graph.
     */
    private val viewModel: DgDashboardViewModel by activityViewModels {
        mViewModelFactory
    }

    lateinit var appConfig: AppPreferences
    lateinit var adapter: DgShipmentAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Both fields must be filled here, because the view model delegate and fetchShipments read
        // them later.
        with(activity?.application) {
            val component = (this as MmDriverApp).appComponent
            mViewModelFactory = component.multibindingMap.get()
            appConfig = component.appConfigProvider.get()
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
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scanning started from this screen is always in PARCEL mode.
        binding!!.btnScan.setOnClickSafe {
            findNavController().navigate(
                ActionDgDashboardToParcelScan(
                    DgScanType.PARCEL
                )
            )
        }

        // A tap reads the shipment's id and order count and shows the QR dialog in the child
        // fragment manager under its TAG.
        adapter = DgShipmentAdapter(
            context = requireContext(),
            selectable = true,
            onClick = {
                val shipmentId = it.id.toString()
                val parcelCount = it.ordersCount
                ShipmentQRCodeDialogFragment.newInstance(shipmentId, parcelCount)
                    .show(childFragmentManager, ShipmentQRCodeDialogFragment.TAG)
            }
        )

        binding!!.rvDgShipments.adapter = adapter

        // The first load may use cached data; a swipe passes true to force a server fetch.
        fetchShipments(false)
        binding!!.swipeRefresh.setOnRefreshListener {
            fetchShipments(true)
        }
    }

    /**
     * Each call observes the LiveData that the view model returns, bound to viewLifecycleOwner so
     * that it stops once the view is destroyed.
     */
    private fun fetchShipments(forced: Boolean) {
        viewModel.fetchDgShipments(
            request = DgShipmentsRequest(
                createdBy = appConfig.getUsername()
            ),
            forceServerFetch = forced
        ).observe(viewLifecycleOwner, Observer { response ->

            binding!!.swipeRefresh.isRefreshing = false

            // The refresh spinner has already been stopped above for every status, so while
            // loading only the shimmer shows progress.
            when (response.status) {
                Status.SUCCESS -> {
                    binding!!.shimmerLayout.setVisibility(View.GONE)
                    @Suppress("UNCHECKED_CAST")
                    val shipments = try {
                        response.data as? List<DgShipmentResponse>
                    } catch (e: Exception) {
                        null
                    }
                    if (shipments.isNullOrEmpty()) {
                        adapter.items = emptyList()
                        adapter.notifyDataSetChanged()
                        binding!!.tvEmpty.setText(getString(R.string.dg_empty_list_placeholder))
                        binding!!.tvEmpty.setVisibility(View.VISIBLE)
                    } else {
                        // Only the id and order count are kept, with null as the third field of
                        // each row.
                        val mapped = shipments.map { item ->
                            DgShipmentDto(item.shipment.id, item.shipment.ordersCount, null)
                        }
                        adapter.setItems(mapped, false)
                        binding!!.rvDgShipments.setVisibility(View.VISIBLE)
                        binding!!.tvEmpty.setVisibility(View.GONE)
                        // For example, shipments with 3, 0 and 5 orders give a footer of 3
                        // shipments and 8 parcels.
                        val totalParcels = shipments.fold(0) { m, n -> m + n.shipment.ordersCount }
                        binding!!.shimmerLayout.setVisibility(View.GONE)
                        binding!!.layoutFooterInfo.setVisibility(View.VISIBLE)
                        binding!!.tvShipmentsAndParcelNumber.setText(
                            getString(R.string.x_shipments_and_x_parcels, shipments.size, totalParcels)
                        )
                    }
                }
                Status.ERROR -> {
                    binding!!.shimmerLayout.setVisibility(View.GONE)
                    // An empty adapter means nothing was loaded earlier, so the failure text
                    // replaces the list; otherwise the earlier items stay visible and only the
                    // toast reports the failure.
                    if (adapter.itemCount == 0) {
                        binding!!.tvEmpty.setText(getString(R.string.failed_to_get_pending_trip))
                        binding!!.tvEmpty.setVisibility(View.VISIBLE)
                    } else {
                        binding!!.rvDgShipments.setVisibility(View.VISIBLE)
                        binding!!.layoutFooterInfo.setVisibility(View.VISIBLE)
                    }
                    Toast.makeText(context, R.string.failed_to_load_dg_shipments, Toast.LENGTH_LONG)
                        .show()
                }
                // Loading hides every content view so that only the shimmer remains.
                Status.LOADING -> {
                    binding!!.tvEmpty.setVisibility(View.GONE)
                    binding!!.rvDgShipments.setVisibility(View.GONE)
                    binding!!.layoutFooterInfo.setVisibility(View.GONE)
                    binding!!.shimmerLayout.setVisibility(View.VISIBLE)
                }
            }
        })
    }
}
