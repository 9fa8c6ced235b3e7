/*
 * Handles the start-shipment tap: it logs the tap, runs DepartTripCoroutine for the current trip
 * inside a fresh liveData builder and reacts to each result. Success opens the shipment scan
 * screen and records the pending scan count. An error shows a toast or a non-cancelable dialog,
 * and another active trip shows a toast with its id and hub names.
 */
package app.tripdetail

import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.liveData
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.entity.TripDepartResult
import co.weldadex.mmdriver.databinding.ErrorDialogBinding
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragmentDirections
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Locale

/**
 * Logs the tap, then has the server check that the trip can depart from its origin hub (a forced,
 * verify-only departure without a location) and, when it can, opens the shipment scan.
 */
class StartShipmentClickListener(val fragment: TripDetailFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.trackEvent {
            param("button_name", "start_shipment_outbound")
            param("timestamp", System.currentTimeMillis())
            val instantString = Instant.now().toString()
            param("datetime", instantString)
            param("username", fragment.appConfig.getUsername().toString())
        }
        // The departure is forced, with no location or distance, and uses the trip's id and origin
        // hub; mTrip is read again later for navigation and tracking.
        val viewModel = fragment.tripViewModel
        val value = fragment.mTrip
        val tripId = value.id
        val trip = fragment.mTrip
        val originHubId = trip.originHubId
        // A new LiveData is built on every tap, so each tap starts its own departure check; its
        // block starts once observed, and observation is tied to the fragment's view lifecycle.
        liveData {
            DepartTripCoroutine(
                viewModel = viewModel,
                tripId = tripId,
                hubId = originHubId,
                forceDepart = true,
                location = null,
                distance = null
            ).run(this)
        }
            .observe(fragment.viewLifecycleOwner) { tripDepartResult ->
                if (tripDepartResult is TripDepartResult.Success) {
                    fragment.navigate(TripDetailFragmentDirections.actionTripDetailFragmentToShipmentScan(fragment.mTrip))
                    // Records the number of pending scans, or 0 when that list has no value yet,
                    // together with the trip id.
                    fragment.preferenceStore.trackStartShipmentsOutbound(fragment.shipmentViewModel.pendingScans.value?.size
                            ?: 0, fragment.mTrip.id)
                } else if (tripDepartResult is TripDepartResult.Error) {
                    val errorList = tripDepartResult.errorList
                    var message = tripDepartResult.message
                    // This exact server message is shown as a localized toast instead of the
                    // dialog.
                    if (message == "Found Error Shipments in trip") {
                        fragment.showToast(fragment.getString(R.string.found_error_shipments_in_trip))
                    } else {
                        // Each error entry is formatted by DepartErrorFormatter with
                        // minute-precision dates in the configured time zone and separated by a
                        // blank line; with no entries the server message is shown as is.
                        if (errorList.isNotEmpty()) {
                            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).apply {
                                timeZone = fragment.appConfig.getTimeZone()
                            }.let { DepartErrorFormatter(fragment, it) }
                            message = errorList.joinToString("\n\n", transform = formatter)
                        }
                        val errorDialogBinding = ErrorDialogBinding.inflate(fragment.layoutInflater)
                        // Not cancelable, so the close icon is the only way to close it.
                        val alertDialog = AlertDialog.Builder(fragment.context).setView(errorDialogBinding.root).setCancelable(false).create()
                        errorDialogBinding.errorTitle.text = fragment.getString(R.string.failed_to_start_outbound)
                        errorDialogBinding.textViewErrorDesc.text = message
                        errorDialogBinding.errorFooter.text = fragment.getString(R.string.outbound_error_text)
                        errorDialogBinding.imgViewClose.setOnClickListener { alertDialog.dismiss() }
                        alertDialog.show()
                    }
                } else if (tripDepartResult is TripDepartResult.HaveActiveTrip) {
                    val activeTrip = tripDepartResult.activeTrip
                    // The message is filled with the active trip's id, origin hub name and
                    // destination hub name; result types other than the three handled ones give no
                    // feedback.
                    fragment.showToast(fragment.getString(R.string.have_incomplete_trip_message, activeTrip.id, activeTrip.originHubName, activeTrip.destinationHubName))
                }
            }
    }
}
