package app.callbacks

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.security.Resource
import app.ui.binding.ExitScanDialogBinding
import app.ui.notifyObservers
import app.ui.startLoadingAnimation
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.enums.DgScanType
import co.weldadex.mmdriver.commons.enums.ScanApprovalStatus
import co.weldadex.mmdriver.commons.enums.ScanStatus
import co.weldadex.mmdriver.commons.model.ErrorShipmentPathDto
import co.weldadex.mmdriver.features.dgscan.DgSummaryFragment
import co.weldadex.mmdriver.features.brarelor.ReviewErrorShipmentsFragment
import com.google.android.material.button.MaterialButton

/**
 * Drives the confirm button and dialog while a DG shipment is being created.
 */
fun DgSummaryFragment.scanObserver(
    confirmationDialog: ExitScanDialogBinding,
    alertDialog: AlertDialog
): Observer<Resource<Any?>> =
    Observer {
        val button = confirmationDialog.confirmButton as MaterialButton
        when (it.state) {
            // Disabling the button stops a second submit while the request runs.
            Resource.State.LOADING -> {
                button.isEnabled = false
                button.startLoadingAnimation()
            }
            Resource.State.SUCCESS -> {
                button.isEnabled = true
                button.icon = null
                alertDialog.dismiss()
                // The shared lists are cleared before leaving the screen.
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
            Resource.State.ERROR -> {
                button.isEnabled = true
                button.icon = null
                alertDialog.dismiss()
                // Relies on ERROR always carrying a message; the view model's error paths fall
                // back to "Unknown Error".
                showToast(ScanStatus.ERROR, it.message!!)
            }
        }
    }

fun ReviewErrorShipmentsFragment.shipmentApprovalObserver(
    dtoList: List<ErrorShipmentPathDto>,
    list: ArrayList<*>
): Observer<Resource<Unit>> =
    Observer {
        when (it.state) {
            Resource.State.LOADING -> {
                binding.group.isGone = false
            }

            Resource.State.SUCCESS -> {
                binding.group.isGone = true
                val approvedHubMessage = StringBuilder()
                val approvedHubIds = mutableListOf<Long>()
                val approvedNames = mutableListOf<String>()
                dtoList.forEach { path ->
                    approvedNames.add(path.destinationHubName)
                    approvedHubMessage.append("${path.destinationHubName}, ")
                    approvedHubIds.add(path.destinationHubId)
                }
                // drop the trailing ", "
                approvedHubMessage.delete(approvedHubMessage.length - 2, approvedHubMessage.length)
                showApprovedMessage(
                    getString(
                        R.string.approved_destinations_formatted,
                        approvedHubMessage.toString()
                    )
                )
                val shipmentScans = errorViewModel.shipmentScans
                val scans = shipmentScans.value
                if (scans != null) {
                    // approve every path error whose destination hub was approved
                    for (scan in scans) {
                        // Scans are matched on the destination hub id and changed in place. That
                        // leaves the same list instance, so notifyObservers has to re-emit it.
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
                    shipmentScans.notifyObservers(scans)
                }
                // Selections are dropped so approved rows cannot be submitted again.
                adapter.selectedPaths.clear()
                adapter.selectedErrors.clear()
                adapter.notifyItemsChanged()
                // Passes the number of approved hubs and the size of the full list.
                tracker.trackApprovedError(
                    approvedHubIds,
                    approvedNames,
                    approvedHubIds.size,
                    trip,
                    list.size
                )
            }

            Resource.State.ERROR -> {
                binding.group.isGone = true
                showApprovedMessage(it.message)
            }
        }
    }
