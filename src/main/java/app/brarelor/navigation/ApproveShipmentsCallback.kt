package app.brarelor.navigation

import androidx.core.view.isGone
import app.ui.setValueOnMainThread
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.enums.ScanApprovalStatus
import co.weldadex.mmdriver.commons.model.ErrorShipmentPathDto
import co.weldadex.mmdriver.commons.utils.Status
import co.weldadex.mmdriver.features.brarelor.ReviewErrorShipmentsFragment

internal class ApproveShipmentsCallback(private val fragment : ReviewErrorShipmentsFragment) :
    Function1<List<ErrorShipmentPathDto>, Unit> {
    override fun invoke(paths: List<ErrorShipmentPathDto>) {
        // All paths are flattened into one id list. Null shipments and null ids are dropped.
        val shipmentIds = paths.flatMap { it.shipmentList }
            .mapNotNull { it?.shipmentId }

        // The observer is bound to the view lifecycle, so it stops receiving results once the view
        // is destroyed.
        fragment.scanViewModel.approveShipments(shipmentIds, fragment.trip.id)
            .observe(fragment.viewLifecycleOwner) {
                with(fragment) {
                    when (it.status) {
                        Status.LOADING -> {
                            binding.loadingGroup.isGone = false
                        }

                        Status.SUCCESS -> {
                            binding.loadingGroup.isGone = true
                            val approvedHubMessage = StringBuilder()
                            val approvedHubIds = arrayListOf<Long>()
                            val approvedNames = arrayListOf<String>()
                            paths.forEach { path ->
                                approvedNames.add(path.destinationHubName)
                                approvedHubMessage.append("${path.destinationHubName}, ")
                                approvedHubIds.add(path.destinationHubId)
                            }
                            // drop the trailing ", "
                            approvedHubMessage.delete(approvedHubMessage.length - 2, approvedHubMessage.length)
                            showToast(
                                getString(
                                    R.string.approved_destinations_formatted,
                                    approvedHubMessage.toString()
                                )
                            )
                            val shipmentScans = errorViewModel.pendingScans
                            val scans = shipmentScans.value
                            if (scans != null) {
                                // approve every path error whose destination hub was approved
                                for (scan in scans) {
                                    // Scans are matched on the destination hub id and changed in
                                    // place. That leaves the same list instance, so it has to be
                                    // set again for the observers to hear of it.
                                    if (scan.scanResult is ShipmentScanResult.PathError &&
                                        approvedHubIds.contains(
                                            (scan.scanResult as ShipmentScanResult.PathError)
                                                .tripShipmentScan.shipmentDetail.destinationHubId
                                        )
                                    ) {
                                        (scan.scanResult as ShipmentScanResult.PathError).tripShipmentScan
                                            .approvalStatus = ScanApprovalStatus.APPROVED
                                    }
                                }
                                shipmentScans.setValueOnMainThread(scans)
                            }
                            // Selections are dropped so approved rows cannot be submitted again.
                            adapter.selectedPaths.clear()
                            adapter.selectedErrors.clear()
                            adapter.notifyDataSetChanged()
                            // Passes the number of approved hubs and the number of shipments.
                            tracker.trackApprovedError(
                                approvedHubIds,
                                approvedNames,
                                approvedHubIds.size,
                                trip,
                                shipmentIds.size
                            )
                        }

                        Status.ERROR -> {
                            binding.loadingGroup.isGone = true
                            showToast(it.message)
                        }
                    }
                }
            }
    }
}
