/*
 * Handles the arrive button click. It logs an analytics event, then either asks for fine-location
 * permission or, once that is granted, checks the device location settings and starts location
 * updates behind a progress dialog. When permission is missing and a rationale is due, an alert
 * explains and requests the permission on OK. Otherwise the request happens directly. When
 * permission is granted, a Play services settings check runs. On success, updates go to the
 * fragment's locationCallback. On a resolvable failure, a dialog links to the system location
 * settings.
 */
package app.tripdetail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.time.Instant
import java.util.ArrayList

class LocationPermissionClickListener(
    val fragment: TripDetailFragment,
) : (View) -> Unit {

    override fun invoke(v: View) {
        // Event parameters are the button name, epoch milliseconds, an ISO-8601 UTC instant string
        // and the username as a string.
        fragment.trackEvent {
            param("button_name", "arrive")
            param("timestamp", System.currentTimeMillis())
            val datetime = Instant.now().toString()
            param("datetime", datetime)
            val username = fragment.appConfig.getUsername().toString()
            param("username", username)
        }
        // A result of 0 means the permission is granted, and any other value takes the request
        // path.
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.ACCESS_FINE_LOCATION") != 0) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), "android.permission.ACCESS_FINE_LOCATION")) {
                // While the activity is finishing, neither a dialog nor a request happens on this
                // click.
                if (!fragment.requireActivity().isFinishing) {
                    val builder = AlertDialog.Builder(fragment.requireContext())
                    val message = fragment.getString(R.string.message_camera_permission_not_granted)
                    builder.setMessage(message)
                    builder.setCancelable(false)
                    val okText = fragment.getString(R.string.ok)
                    // Both request paths use request code 0, and the outcome arrives in the
                    // fragment's permission result callback.
                    builder.setPositiveButton(okText) { _, _ ->
                        fragment.requestPermissions(arrayOf("android.permission.ACCESS_FINE_LOCATION"), 0)
                    }
                    val alertDialog = builder.create()
                    alertDialog.show()
                }
            } else {
                // single permission
                fragment.requestPermissions(arrayOf("android.permission.ACCESS_FINE_LOCATION"), 0)
            }
        } else {
            // The fragment's single location request is wrapped in a list because
            // addAllLocationRequests takes a collection.
            val arrayList = ArrayList<LocationRequest>()
            val locationRequest: LocationRequest = fragment.locationRequest
            arrayList.add(locationRequest)
            val activity = fragment.requireActivity()
            val locationSettingsRequest = LocationSettingsRequest.Builder().addAllLocationRequests(arrayList).build()
            val task = LocationServices.getSettingsClient(activity).checkLocationSettings(locationSettingsRequest)
            // Both task listeners run on the main thread, so they can touch views and dialogs.
            val executor = TaskExecutors.MAIN_THREAD
            task.addOnSuccessListener(executor) {
                // The dialog and location request happen only while the fragment is attached.
                if (fragment.isAdded && fragment.activity != null) {
                    val dialogView = fragment.layoutInflater.inflate(R.layout.location_progress_dialog, null, false)
                    // The dialog is stored on the fragment and cannot be cancelled, so only its
                    // button or other fragment code can close it.
                    fragment.loadingDialog = MaterialAlertDialogBuilder(fragment.requireContext())
                        .setView(dialogView).setCancelable(false).create()
                    // Cancelling closes the dialog and ignores the fixes still to come.
                    dialogView.findViewById<Button>(R.id.dialog_button)!!.setOnClickListener {
                        fragment.loadingDialog?.dismiss()
                        fragment.isLocationHandled = true
                    }
                    fragment.loadingDialog?.show()
                    // The main looper is passed for delivery.
                    fragment.fusedLocationClient?.requestLocationUpdates(locationRequest, fragment.locationCallback, Looper.getMainLooper())
                }
            }
            // Failures that are not ResolvableApiException show nothing and start no updates.
            task.addOnFailureListener(executor) { exception ->
                if (exception is ResolvableApiException) {
                    // The exception's own resolution is not used here; the button opens the system
                    // location settings screen instead.
                    val dialogView = fragment.layoutInflater.inflate(R.layout.custom_dialog_enable_gps, null, false)
                    val dialog = MaterialAlertDialogBuilder(fragment.requireContext()).setView(dialogView).create()
                    dialogView.findViewById<Button>(R.id.btnEnableGps)!!.setOnClickListener {
                        // Opens the system location settings, then closes the dialog.
                        fragment.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
                        dialog.dismiss()
                    }
                    dialog.show()
                }
            }
        }
    }
}
