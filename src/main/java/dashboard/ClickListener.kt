/*
 * Handles a click by choosing one of eleven screen actions from the integer type. Each action
 * casts target to the class it needs, so pairing a type with a target of another class throws
 * ClassCastException on click. The listener keeps no state of its own. Every action reads and
 * writes members of its target, such as bindings, view models, navigation arguments and dialogs.
 * Types 0 to 10 have their own actions, and any other value falls through to the dialog dismissal.
 */
package dashboard

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.navigation.fragment.findNavController

import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.SafetyCheckItem
import co.weldadex.mmdriver.features.dashboard.DashboardFragment
import co.weldadex.mmdriver.features.dgscan.DgScanFragment
import co.weldadex.mmdriver.features.dgscan.DgSignOffFragment
import co.weldadex.mmdriver.features.main.MainActivity
import co.weldadex.mmdriver.features.mawb.dashboard.MawbDashboardFragment
import co.weldadex.mmdriver.features.safetycheck.SafetyCheckPageOneFragment
import co.weldadex.mmdriver.features.safetycheck.SafetyCheckPageTwoFragment
import co.weldadex.mmdriver.features.shipmentscan.ShipmentScanFragment

import safetycheck.SafetyCheckArgs

import scanner2.ScannerFragment

import app.tripdetail.ShipmentScansFragment

import adapters.TransitAdapter

import app.dialog.VehicleFormatDialog

import f7.b_2

import java.time.Instant

class ClickListener constructor(
    val type: Int,
    val target: Any?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val navController = (target as DashboardFragment).findNavController()
                val bundle = Bundle()
                // The value 1 is passed under tabPosition as the navigation argument for the
                // destination.
                bundle.putInt("tabPosition", 1)
                navController.navigate(R.id.action_dashboardFragment_to_dgDashboardFragment, bundle)
            }
            1 -> (target as DgScanFragment).showRestartConfirmation()
            2 -> {
                val fragment = target as DgSignOffFragment
                // Each click flips the confirmation, and the icon then shows the new value: a
                // filled check when confirmed, a grey one otherwise.
                fragment.isConfirmed = !fragment.isConfirmed
                if (fragment.isConfirmed) {
                    (fragment.binding!!.checkIcon as ImageView).setImageResource(R.drawable.ic_check_circle)
                } else {
                    (fragment.binding!!.checkIcon as ImageView).setImageResource(R.drawable.ic_check_circle_grey)
                }
                // This runs after the toggle, so the submit state is recomputed from the updated
                // isConfirmed.
                fragment.updateSubmitState()
            }
            3 -> {
                val activity = target as MainActivity
                activity.safetyCheckDialog?.dismiss()
                // The field is cleared after dismissing, so the activity keeps no reference to a
                // closed dialog and a repeated click reaches only the null-safe call.
                activity.safetyCheckDialog = null
            }
            4 -> {
                val fragment = target as MawbDashboardFragment
                // Both toggle buttons are set explicitly, so only the day range shows as checked.
                fragment.binding.dayRangeButton.isChecked = true
                fragment.binding.otherRangeButton.isChecked = false
                val viewModel = fragment.viewModel
                // The 24-hour range is stored on the view model before refresh() is called.
                viewModel.rangeHours = 24L
                viewModel.refresh()
            }
            5 -> {
                val fragment = target as SafetyCheckPageOneFragment
                // The input text is saved before goToNextPage runs, so it is stored before the
                // page changes.
                fragment.saveInput(fragment.binding.inputField.text.toString())
                fragment.goToNextPage()
            }
            6 -> {
                val fragment = target as SafetyCheckPageTwoFragment
                // Items checked on both pages of the safety check
                val items = ArrayList<SafetyCheckItem>()
                // Page one items come before page two items, and a null LiveData value adds
                // nothing, so two empty pages submit an empty array.
                items.addAll(fragment.viewModel.pageOneItems.value ?: emptyList())
                items.addAll(fragment.viewModel.pageTwoItems.value ?: emptyList())
                val vehicleNumber = fragment.args.vehicleNumber
                val vehicleId = fragment.args.vehicleId
                val remarks = fragment.viewModel.remarks
                val checkedItems = items.toTypedArray()
                fragment.submitSafetyCheck(
                    SafetyCheckArgs(
                        fragment.args.trip,
                        vehicleNumber,
                        vehicleId,
                        checkedItems,
                        fragment.args.isDeparture,
                        fragment.args.startTime,
                        remarks
                    )
                )
            }
            7 -> {
                val fragment = target as ScannerFragment
                val analytics = fragment.firebaseAnalytics
                val params = b_2()
                params.b("button_name", "to_scan")
                params.a(System.currentTimeMillis())
                // Instant.toString gives an ISO-8601 UTC timestamp, and this string is passed to
                // params under datetime alongside the button name and username.
                val dateTime = Instant.now().toString()
                params.b("datetime", dateTime)
                params.b("username", fragment.appConfig.getUsername().toString())
                analytics.a(params.a, "button_selected")
                // The scan opening is tracked with the trip id, trip type and departure flag
                // before switchTab(1) runs.
                fragment.tracker.trackScanOpened(fragment.trip.id, fragment.tripType, fragment.isDeparture)
                fragment.switchTab(1)
            }
            8 -> (target as ShipmentScanFragment).parentFragmentManager.popBackStack()
            9 -> (target as ShipmentScansFragment).dismiss()
            10 -> {
                val holder = target as TransitAdapter.TripViewHolder
                // A holder whose trip is null ignores the click.
                holder.trip?.let { holder.onTripClick(it) }
            }
            else -> (target as VehicleFormatDialog).dismiss()
        }
    }
}
