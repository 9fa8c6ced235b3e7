/*
 * Routes LiveData updates to per-screen handlers. The constructor's kind picks a branch of
 * onChanged, which casts t to that branch's fragment, activity or view model and casts the emitted
 * value to the type the branch expects. Each branch then updates views, adapters or state held by
 * that target. A kind paired with the wrong t or value type fails with a ClassCastException at the
 * first cast. Kinds 0 through 17 are matched explicitly, and every other kind falls to the
 * PriviRioFragment branch.
 */
package dashboard

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.enums.LoadingState
import co.weldadex.mmdriver.commons.model.MawbShipmentScan
import co.weldadex.mmdriver.commons.model.response.DgShipmentResponse
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.model.shared.DgShipmentDto
import co.weldadex.mmdriver.commons.model.shared.ShipmentDetail
import co.weldadex.mmdriver.features.dashboard.DashboardFragment
import co.weldadex.mmdriver.features.dgscan.DgSignOffFragment
import co.weldadex.mmdriver.features.discrepancy.DiscrepancyScanFragment
import co.weldadex.mmdriver.features.login.LoginActivity
import co.weldadex.mmdriver.features.main.MainActivity
import co.weldadex.mmdriver.features.mawb.scan.MawbScanFragment
import co.weldadex.mmdriver.features.mawb.scan.MawbScannedListFragment
import co.weldadex.mmdriver.features.mawb.summary.MawbScanSummaryFragment
import co.weldadex.mmdriver.features.safetycheck.SafetyCheckPageTwoFragment
import co.weldadex.mmdriver.features.brarelor.PathErrorShipmentListFragment
import co.weldadex.mmdriver.features.brarelor.ReviewErrorShipmentsFragment
import co.weldadex.mmdriver.features.brarelor.ScanRemoveInReviewFragment
import co.weldadex.mmdriver.features.brarelor.ScanRemoveV2Fragment
import co.weldadex.mmdriver.features.trippassword.TripPasswordFragment
import co.weldadex.mmdriver.features.privirio.PriviRioFragment
import adapters.SafetyCheckAdapter
import app.dgui.DgShipmentsFragment
import app.security.Resource
import app.security.Status
import app.tripdetail.ShipmentScanViewModel
import app.tripdetail.ShipmentScansFragment
import app.privirio.LocationPermissionClickListener
import app.ui.setOnClickSafe
import app.ui.showProgress
import app.ui.updateValue
import safetycheck.IgnoreFirstStringBooleans
import scanner2.ShipmentScanPagerFragment

/**
 * Observer shared by several screens: [kind] selects the screen and [t] holds the
 * fragment, activity or view model that the observed value is applied to.
 */
class DispatchingObserver(
    val kind: Int,
    val t: Any,
) : Observer<Any?> {
    /**
     * Casts such as List<ShipmentDetail> only check the List type at runtime, so a wrong element
     * type surfaces later, when an element is read rather than at the cast.
     */
    override fun onChanged(v: Any?) {
        when (kind) {
            0 -> {
                val self = t as DashboardFragment
                // A null state is ignored. LOADING shows recyclerSecond and hides recyclerThird,
                // while ERROR and SUCCESS do the reverse.
                val it = v as LoadingState?
                if (it != null) {
                    when (it) {
                        LoadingState.LOADING -> {
                            // _binding!! throws when the binding is null, so the branches that use
                            // it depend on being called while the fragment's view binding is set.
                            self._binding!!.recyclerSecond.setVisibility(View.VISIBLE)
                            self._binding!!.recyclerThird.setVisibility(View.GONE)
                        }
                        LoadingState.ERROR -> {
                            self._binding!!.recyclerSecond.setVisibility(View.GONE)
                            self._binding!!.recyclerThird.setVisibility(View.VISIBLE)
                            val adapter = self.adapter
                            // On error the adapter's state is set to 2 before p(1) is called, and
                            // then a long toast reports that the trip failed to load.
                            adapter.state = 2
                            adapter.p(1)
                            Toast.makeText(self.context, R.string.error_loading_trip, Toast.LENGTH_LONG).show()
                        }
                        LoadingState.SUCCESS -> {
                            self._binding!!.recyclerSecond.setVisibility(View.GONE)
                            self._binding!!.recyclerThird.setVisibility(View.VISIBLE)
                        }
                        else -> {}
                    }
                }
            }
            1 -> {
                val self = t as DashboardViewModel
                val it = v as Int?
                val ld = self.counterState
                // When counterState holds no value the update is dropped. Otherwise the existing
                // object is changed in place, and count may be set to null. The same instance is
                // then passed back through j.
                val counterState = ld.value
                if (counterState != null) {
                    counterState.count = it
                    ld.j(counterState)
                }
            }
            2 -> {
                val self = t as DgShipmentsFragment
                val it = v as Resource<*>
                when (it.status) {
                    Status.SUCCESS -> {
                        self._binding!!.shimmerLayout.setVisibility(View.GONE)
                        @Suppress("UNCHECKED_CAST")
                        val shipments = try {
                            it.data as? List<DgShipmentResponse>
                        } catch (e: Exception) {
                            null
                        }
                        // For an empty result the adapter is cleared, the loading view is hidden
                        // and the empty-list placeholder text is shown.
                        if (shipments.isNullOrEmpty()) {
                            val adapter = self.adapter
                            adapter.items = emptyList()
                            adapter.notifyDataSetChanged()
                            self._binding!!.loadingView.setVisibility(View.GONE)
                            self._binding!!.placeholderText.setText(self.getString(R.string.dg_empty_list_placeholder))
                            self._binding!!.placeholderText.setVisibility(View.VISIBLE)
                        } else {
                            // Each response is reduced to its shipment id and ordersCount, with
                            // null passed as the third DgShipmentDto argument.
                            val mapped = shipments.map { response ->
                                DgShipmentDto(response.shipment.id, response.shipment.ordersCount, null)
                            }
                            self.adapter.setItems(mapped, false)
                            self._binding!!.recyclerView.setVisibility(View.VISIBLE)
                            self._binding!!.placeholderText.setVisibility(View.GONE)
                            // Parcels are summed over ordersCount. For example, two shipments with
                            // 3 and 5 orders give the string arguments 2 and 8.
                            val totalParcels = shipments.fold(0) { m, n -> m + n.shipment.ordersCount }
                            self._binding!!.loadingView.setVisibility(View.GONE)
                            self._binding!!.summaryLayout.setVisibility(View.VISIBLE)
                            self._binding!!.description.setText(
                                self.getString(R.string.x_shipments_and_x_parcels, shipments.size, totalParcels)
                            )
                        }
                    }
                    Status.ERROR -> {
                        self._binding!!.shimmerLayout.setVisibility(View.GONE)
                        self._binding!!.loadingView.setVisibility(View.GONE)
                        // On error, an empty adapter shows the failure placeholder, while a
                        // non-empty one keeps the list and summary that were loaded before. A long
                        // toast is shown in both cases.
                        if (self.adapter.itemCount == 0) {
                            self._binding!!.placeholderText.setText(self.getString(R.string.failed_to_get_pending_trip))
                            self._binding!!.placeholderText.setVisibility(View.VISIBLE)
                        } else {
                            self._binding!!.recyclerView.setVisibility(View.VISIBLE)
                            self._binding!!.summaryLayout.setVisibility(View.VISIBLE)
                        }
                        Toast.makeText(self.context, R.string.failed_to_load_dg_shipments, Toast.LENGTH_LONG)
                            .show()
                    }
                    Status.LOADING -> {
                        // Loading hides the list, summary and placeholder and shows the shimmer
                        // and the loading view. SUCCESS and ERROR both hide those two again.
                        self._binding!!.placeholderText.setVisibility(View.GONE)
                        self._binding!!.recyclerView.setVisibility(View.GONE)
                        self._binding!!.summaryLayout.setVisibility(View.GONE)
                        self._binding!!.shimmerLayout.setVisibility(View.VISIBLE)
                        self._binding!!.loadingView.setVisibility(View.VISIBLE)
                    }
                }
            }
            3 -> {
                val self = t as DgSignOffFragment
                val it = v as List<ShipmentDetail>
                val size = it.size
                // Sums ordersCount across the details, so an empty list yields 0 shipments and 0
                // parcels.
                val parcels = it.fold(0) { m, n -> m + n.ordersCount }
                val binding = self._binding!!
                binding.shipmentsSummary.setText(self.getString(R.string.x_shipments_and_x_parcels, size, parcels))
            }
            4 -> {
                val self = t as DiscrepancyScanFragment
                val it = v as List<ShipmentScan>
                // The list is stored on both the fragment and the discrepancy view model before
                // setupViewPager, so the pager is built from the new scans.
                self.inReviewList = it
                self.discrepancyViewModel.scans = it
                self.setupViewPager()
            }
            5 -> {
                val self = t as MainActivity
                val it = v as Resource<*>
                // Updates that arrive after the activity has started finishing are ignored.
                if (!self.isFinishing) {
                    when (it.status) {
                        Status.SUCCESS -> {
                            self.binding.loadingGroup.setVisibility(View.GONE)
                            // On success the tracker is reset, LoginActivity is started with the
                            // given intent flags, and this activity finishes.
                            self.tracker.reset()
                            val intent = Intent(self, LoginActivity::class.java)
                            intent.addFlags(268468224)
                            self.startActivity(intent)
                            self.finish()
                        }
                        Status.ERROR -> {
                            self.binding.loadingGroup.setVisibility(View.GONE)
                            // On error the loading group is hidden and the resource's message is
                            // shown in a short toast.
                            Toast.makeText(self, it.message, Toast.LENGTH_SHORT).show()
                        }
                        Status.LOADING -> {
                            self.binding.loadingGroup.setVisibility(View.VISIBLE)
                        }
                    }
                }
            }
            6 -> {
                val self = t as MawbScanFragment
                val it = v as List<*>
                val numberOfScanned = it.size
                self.binding.checkBox.setText(self.getString(R.string.x_shipments_scanned, numberOfScanned))
                // Saving stays disabled until at least one shipment is scanned, so an empty list
                // disables it.
                self.binding.saveAs.setEnabled(numberOfScanned > 0)
            }
            7 -> {
                val self = t as MawbScannedListFragment
                val it = v as List<*>
                val adapter = self.adapter
                // Every element is cast to MawbShipmentScan, so any other element type throws
                // here. The adapter receives only the shipment ids.
                adapter.sids = it.map { kz -> (kz as MawbShipmentScan).shipmentId }
                adapter.notifyDataSetChanged()
                self.binding.scannedCountText.setText(self.getString(R.string.number_scanned_shipments, it.size))
                // Confirm is enabled only when the list is non-empty.
                self.binding.confirmButton.setEnabled(it.isNotEmpty())
            }
            8 -> {
                val self = t as MawbScanSummaryFragment
                val it = v as Resource<*>
                when (it.status) {
                    Status.SUCCESS -> {
                        // SUCCESS and ERROR both re-enable the submit button and clear its icon,
                        // undoing the disable and showProgress call made in LOADING.
                        val submitButton = self.binding.submitButton
                        submitButton.setEnabled(true)
                        submitButton.setIcon(null)
                        // Success hands an empty list to the scans through j, shows a short toast
                        // and then navigates to the MAWB dashboard destination.
                        self.scanViewModel.scans.j(emptyList())
                        Toast.makeText(self.context, self.getString(R.string.success_submit), Toast.LENGTH_SHORT).show()
                        self.navigate(ActionOnlyNavDirections(R.id.action_mawbScanSummaryFragment_to_mawbDashboardFragment))
                    }
                    Status.ERROR -> {
                        val submitButton = self.binding.submitButton
                        submitButton.setEnabled(true)
                        submitButton.setIcon(null)
                        Toast.makeText(self.context, it.message, Toast.LENGTH_SHORT).show()
                    }
                    Status.LOADING -> {
                        val submitButton = self.binding.submitButton
                        submitButton.setEnabled(false)
                        submitButton.showProgress()
                    }
                }
            }
            9 -> {
                val self = t as SafetyCheckPageTwoFragment
                val it = v as List<*>
                // A new adapter is built for every emission, and it is attached to the recycler
                // view only after its items are set.
                val adapter = SafetyCheckAdapter(IgnoreFirstStringBooleans.INSTANCE)
                adapter.items = it
                adapter.notifyDataSetChanged()
                self.binding.recyclerView.setAdapter(adapter)
            }
            10 -> {
                val self = t as PathErrorShipmentListFragment
                val it = v as List<ShipmentScan>
                // Keeps only the scans whose shipment detail exists and whose destination hub
                // matches the navigation argument. Scans without a detail are dropped.
                val filtered = it.filter { sc ->
                    val shipmentDetail = sc.scanResult.shipmentDetail
                    shipmentDetail != null && shipmentDetail.destinationHubId == self.args.destinationHubId
                }
                val adapter = self.adapter
                // Adapter rows are the shipment ids converted to strings, and row selection is
                // turned off.
                adapter.values = filtered.map { sc ->
                    sc.scanResult.shipmentDetail?.shipmentId.toString()
                }
                adapter.isSelectable = false
                adapter.notifyDataSetChanged()
                val title = "${self.getString(R.string.shipment_destination)}: ${self.args.destinationHubName}"
                self.binding.shipmentDestination.setText(title)
                val view = self.view
                // The toolbar is wired to navigation only when the fragment has a view. Its title
                // carries the filtered count; for example, 3 matches give "3 " followed by the
                // shipments string.
                if (view != null) {
                    val filterSize = filtered.size
                    val navController = self.findNavController()
                    val appBarConfiguration = (self.activity as MainActivity).appBarConfiguration
                    val toolbar = view.findViewById<Toolbar>(R.id.dashboard_toolbar)
                    toolbar.setupWithNavController(navController, appBarConfiguration)
                    toolbar.setTitle("$filterSize ${self.getString(R.string.shipments)}")
                }
            }
            11 -> {
                val self = t as ReviewErrorShipmentsFragment
                val it = v as Trip
                // The trip is stored before refreshErrorLists is called, so the refresh reads the
                // new trip.
                self.trip = it
                self.refreshErrorLists()
            }
            12 -> {
                val self = t as ScanRemoveInReviewFragment
                val it = v as List<*>
                // The path errors are stored before refreshErrorList is called, so the refresh
                // reads the new list.
                self.pathErrors = it
                self.refreshErrorList()
            }
            13 -> {
                val self = t as ScanRemoveV2Fragment
                val it = v as List<*>
                val scanPathErrorAdapter = self.scanPathErrorAdapter
                // The adapter's shipments and the in-review count text both come from this list,
                // the count being its size.
                scanPathErrorAdapter.shipments = it
                self.binding.shipmentsInReviewCountTv.setText(self.getString(R.string.in_review, it.size))
            }
            14 -> {
                val self = t as ShipmentScanPagerFragment
                val it = v as List<*>
                // As in kind 4, the list is stored before setupViewPager reads it.
                self.listToAdd = it
                self.setupViewPager()
            }
            15 -> {
                val self = t as ShipmentScansFragment
                val it = v as List<*>
                // The list is stored before setupViewPager, so the pager is built from it.
                self.listToAddOrUnload = it
                self.setupViewPager()
            }
            16 -> {
                val self = t as ShipmentScanViewModel
                val it = v as List<*>
                val mergedScans = self.mergedScans
                // mergedScans is first set to an empty list and then to the merge of the current
                // leading scans, the new list and the current trailing scans. The leading and
                // trailing values are read as they stand and may be null.
                mergedScans.updateValue(emptyList())
                mergedScans.updateValue(
                    ShipmentScanViewModel.mergeScans(self.leadingScans.value, it, self.trailingScans.value)
                )
            }
            17 -> {
                val self = t as TripPasswordFragment
                val it = v as Trip
                // The description is formatted with the trip id, and the trip's password is kept
                // on the fragment.
                val formatted = self.getString(R.string.trip_password_description_v2, it.id)
                self._binding!!.description.setText(formatted)
                self.password = it.password
            }
            else -> {
                // Any kind other than 0 to 17 lands in this branch.
                val self = t as PriviRioFragment
                val it = v as Trip
                val truckViewModel = self.truckViewModel
                // isUpdated is cleared before the new trip is stored on the view model. The submit
                // button then gets a click listener built from this fragment.
                truckViewModel.isUpdated = false
                truckViewModel.trip = it
                self.binding.submitBtn.setOnClickSafe(LocationPermissionClickListener(self))
            }
        }
    }
}
