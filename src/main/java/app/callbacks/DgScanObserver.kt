/*
 * Builds two Observers of Resource results, each written as an extension on the fragment that owns
 * the views it updates. scanObserver drives the leave button of an exit dialog. While loading, it
 * disables the button and animates it. On success it restores the button, dismisses the dialog,
 * clears the view model's lists, shows a toast and navigates with DgScanType.SHIPMENT. On error it
 * restores the button, dismisses the dialog and toasts the message. shipmentApprovalObserver
 * toggles a loading group. On success it reports the approved destination hubs, marks matching
 * path-error scans as approved, republishes the scan list, resets the adapter's selections and
 * sends the result to the tracker.
 */
package app.callbacks

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ui.setValueOnMainThread
import app.ui.startLoadingAnimation
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.enums.DgScanType
import co.weldadex.mmdriver.commons.enums.ScanApprovalStatus
import co.weldadex.mmdriver.commons.enums.ScanStatus
import co.weldadex.mmdriver.commons.model.ErrorShipmentPathDto
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.Status
import co.weldadex.mmdriver.databinding.CustomDialogExitScanBinding
import co.weldadex.mmdriver.features.dgscan.DgSummaryFragment
import co.weldadex.mmdriver.features.brarelor.ReviewErrorShipmentsFragment
import com.google.android.material.button.MaterialButton

fun DgSummaryFragment.scanObserver(
    confirmationDialog: CustomDialogExitScanBinding,
    alertDialog: AlertDialog
): Observer<Resource<Any?>> =
    Observer {
        // The cast throws ClassCastException if btnLeave is not a MaterialButton; it is needed for
        // the icon property set below.
        val button = confirmationDialog.btnLeave as MaterialButton
        when (it.status) {
            Status.LOADING -> {
                button.isEnabled = false
                button.startLoadingAnimation()
            }
            Status.SUCCESS -> {
                button.isEnabled = true
                button.icon = null
                alertDialog.dismiss()
                // The lists are reset before navigating away, so the scanned data does not remain
                // in the view model after a successful create.
                viewModel.clearLists()
                showToast(
                    ScanStatus.SUCCESS,
                    getString(R.string.success_create_dg_shipment)
                )
                findNavController().navigate(
                    ActionDgParcelSummaryToDashboard(
                        DgScanType.SHIPMENT
                    )
                )
            }
            Status.ERROR -> {
                button.isEnabled = true
                button.icon = null
                alertDialog.dismiss()
                // An ERROR resource with a null message throws NullPointerException here, after
                // the dialog has already been dismissed.
                showToast(ScanStatus.ERROR, it.message!!)
            }
        }
    }

fun ReviewErrorShipmentsFragment.shipmentApprovalObserver(
    dtoList: List<ErrorShipmentPathDto>,
    list: List<*>
): Observer<Resource<Any?>> =
    Observer {
        when (it.status) {
            Status.LOADING -> {
                binding.loadingGroup.isGone = false
            }

            Status.SUCCESS -> {
                binding.loadingGroup.isGone = true
                val approvedHubMessage = StringBuilder()
                val approvedHubIds = arrayListOf<Long>()
                val approvedNames = arrayListOf<String>()
                // Names and ids keep the order of dtoList, and duplicates are kept, so both lists
                // line up index by index.
                dtoList.forEach { path ->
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
                // If the pending scans LiveData holds null, no scan is marked and nothing is
                // republished, but the adapter and tracker steps below still run.
                val shipmentScans = errorViewModel.pendingScans
                val scans = shipmentScans.value
                if (scans != null) {
                    // approve every path error whose destination hub was approved
                    for (scan in scans) {
                        // Scans are matched on the destination hub id and changed in place. That
                        // leaves the same list instance, so it is set again for the observers.
                        if (scan.scanResult is ShipmentScanResult.PathError &&
                            approvedHubIds.contains(
                                scan.scanResult
                                    .tripShipmentScan.shipmentDetail.destinationHubId
                            )
                        ) {
                            scan.scanResult.tripShipmentScan
                                .approvalStatus = ScanApprovalStatus.APPROVED
                        }
                    }
                    shipmentScans.setValueOnMainThread(scans)
                }
                // Selections are cleared after the approval. notifyDataSetChanged rebinds every
                // row so no row stays shown as selected.
                adapter.selectedPaths.clear()
                adapter.selectedErrors.clear()
                adapter.notifyDataSetChanged()
                // The tracker receives the approved ids and names, their count, the trip, and the
                // size of the list passed to this factory.
                tracker.trackApprovedError(
                    approvedHubIds,
                    approvedNames,
                    approvedHubIds.size,
                    trip,
                    list.size
                )
            }

            Status.ERROR -> {
                binding.loadingGroup.isGone = true
                // Unlike scanObserver, this branch passes the message on as it is, even when it is
                // null.
                showToast(it.message)
            }
        }
    }
