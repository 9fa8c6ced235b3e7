/*
 * A single Observer class serves several LiveData streams of the trip detail fragment and picks
 * its behaviour by the kind number given at construction. Kinds 0 and 1 copy a list into
 * loadedScans, 2 stores the shipments to unload, 3 toggles the action button's loading look, and 4
 * copies into scannedShipments. Any other kind reads a TripDepartResult and navigates, shows a
 * toast or dialog, or does nothing. Casts are unchecked, so a value of the wrong type, or null,
 * throws.
 */
package app.tripdetail

import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.dialog.OneButtonDialog
import app.login.DialogDismissListener
import app.ui.binding.ErrorDialogBinding
import app.ui.invokeSafely
import app.ui.setValueOnMainThread
import app.ui.startLoadingAnimation
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.entity.TripDepartResult
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment
import com.google.android.material.button.MaterialButton
import java.text.SimpleDateFormat
import java.util.Locale

class TripDetailObserver3(
    val fragment: TripDetailFragment,
    val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val list = value as List<*>
                setValueOnMainThread(fragment.shipmentViewModel.loadedScans, list)
            }

            1 -> {
                val list = value as List<*>
                setValueOnMainThread(fragment.shipmentViewModel.loadedScans, list)
            }

            2 -> {
                val list = value as List<*>
                fragment.shipmentsToUnload = list
            }

            3 -> {
                val showLoading = value as Boolean
                val binding = fragment.binding
                val button = binding.actionButton as MaterialButton
                // True starts the loading animation, while false only clears the button icon.
                if (showLoading) {
                    button.startLoadingAnimation()
                } else {
                    button.setIcon(null)
                }
            }

            4 -> {
                val list = value as List<*>
                setValueOnMainThread(fragment.shipmentViewModel.scannedShipments, list)
            }

            else -> {
                val tripDepartResult = value as TripDepartResult
                if (tripDepartResult is TripDepartResult.Success) {
                    // Navigates to shipment scan, then reports the outbound start with the pending
                    // scan count, using 0 when that list is null.
                    AppLogger.findNavController(fragment).invokeSafely(NavAction(R.id.action_tripDetailFragment_to_shipmentScan))
                    fragment.tracker.trackStartShipmentsOutbound(fragment.shipmentViewModel.pendingScans.value?.size
                            ?: 0, fragment.mTrip.id)
                } else if (tripDepartResult is TripDepartResult.Error) {
                    val errorList = tripDepartResult.errorList
                    var message = tripDepartResult.message
                    // Only this exact message gets a toast, and no dialog is shown for it.
                    if (message == "Found Error Shipments in trip") {
                        fragment.showToast(fragment.getString(R.string.found_error_shipments_in_trip))
                    } else {
                        // A non-empty errorList replaces the server message. Each error goes
                        // through DepartErrorFormatter with a date format in the app time zone,
                        // and the results are joined by blank lines, so errors A and B show as
                        // "A\n\nB".
                        if (errorList.isNotEmpty()) {
                            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).apply {
                                timeZone = fragment.appConfig.timeZone
                            }.let { DepartErrorFormatter(fragment, it) }
                            message = errorList.joinToString("\n\n", transform = formatter)
                        }
                        val title = fragment.getString(R.string.failed_to_start_outbound)
                        val footerText = fragment.getString(R.string.outbound_error_text)
                        val errorDialogBinding = ErrorDialogBinding.inflate(fragment.layoutInflater)
                        // Because the dialog is not cancelable, back presses and outside taps
                        // don't close it; the toolbar view's listener is the dismiss path set
                        // here.
                        val androidAlertDialogBuilder = AlertDialog.Builder(fragment.context).setView(errorDialogBinding.root).setCancelable(false)
                        val alertDialog = androidAlertDialogBuilder.create()
                        (errorDialogBinding.title as TextView).setText(title)
                        (errorDialogBinding.frame as TextView).setText(message)
                        errorDialogBinding.footer.setText(footerText)
                        (errorDialogBinding.toolbar as ImageView).setOnClickListener(DialogDismissListener(alertDialog, 1))
                        alertDialog.show()
                    }
                } else if (tripDepartResult is TripDepartResult.NoInternet) {

                } else if (tripDepartResult is TripDepartResult.HaveActiveTrip) {
                    val tripResponse = tripDepartResult.activeTrip
                    val context = fragment.context
                    // Without an attached context, no dialog is shown.
                    if (context != null) {
                        val title = fragment.getString(R.string.failed_to_start_outbound)
                        // The message is filled with the active trip's id, origin hub name and
                        // destination hub name.
                        val message = fragment.getString(R.string.have_incomplete_trip_message, tripResponse.id, tripResponse.originHubName, tripResponse.destinationHubName)
                        val buttonText = fragment.getString(R.string.view_incomplete_trip)
                        val reloadTripAction = ReloadTripAction(fragment)
                        // The single button runs ReloadTripAction.
                        val oneButtonDialog = OneButtonDialog(context, true, title, message, buttonText, true, true, reloadTripAction)
                        // After showing the dialog, the button text is set to 16sp and the icon is
                        // hidden.
                        oneButtonDialog.show()
                        (oneButtonDialog.binding.actionButton as Button).setTextSize(16f)
                        (oneButtonDialog.binding.iconView as ImageView).visibility = View.GONE
                    }
                }
            }
        }
    }
}
