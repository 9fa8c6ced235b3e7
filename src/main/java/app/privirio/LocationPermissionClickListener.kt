/*
 * Handles a click that starts location capture. Without fine-location permission it asks for it,
 * in some cases after a rationale dialog. With permission it checks the device location settings
 * for a high-accuracy request. If the settings pass, it shows a non-cancelable progress dialog on
 * the fragment and starts updates delivered to the fragment's locationCallback. If they fail in a
 * resolvable way, it offers a shortcut to the system location settings. The state it shares with
 * the fragment is progressDialog, locationRequested, locationClient and locationCallback.
 */
package app.privirio

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.privirio.PriviRioFragment
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class LocationPermissionClickListener(private val fragment: PriviRioFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        val hasLocationPermission = ContextCompat.checkSelfPermission(fragment.requireContext(), permission)
        if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
            // The rationale dialog is skipped while the activity is finishing, and in that case
            // this click makes no permission request at all.
            if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), permission)) {
                if (!fragment.requireActivity().isFinishing) {
                    val builder = AlertDialog.Builder(fragment.requireContext())
                    val message = fragment.getString(co.weldadex.mmdriver.R.string.message_camera_permission_not_granted)
                    builder.setMessage(message)
                    builder.setCancelable(false)
                    // Both request paths use request code 0, so the grant or denial reaches the
                    // fragment's permission-result callback with that code.
                    builder.setPositiveButton(fragment.getString(co.weldadex.mmdriver.R.string.ok)) { _, _ ->
                        fragment.requestPermissions(arrayOf(permission), 0)
                    }
                    builder.create().show()
                }
            } else {
                fragment.requestPermissions(arrayOf(permission), 0)
            }
        } else {
            // Asks for updates about every 10 seconds and accepts them as often as every 5
            // seconds. The same request object is used for the settings check and for the updates,
            // so the two always match.
            val locationRequest = LocationRequest.create().apply {
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                interval = 10000L
                fastestInterval = 5000L
            }

            val locationRequestList = ArrayList<LocationRequest>()
            locationRequestList.add(locationRequest)

            // The settings are checked for this single request before any updates are requested.
            val builderLocationSettingsRequest = LocationSettingsRequest.Builder().addAllLocationRequests(locationRequestList).build()
            val client: SettingsClient = LocationServices.getSettingsClient(fragment.requireActivity())
            client.checkLocationSettings(builderLocationSettingsRequest).apply {
                addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
                    // Without an attached activity, neither the dialog nor location updates start.
                    if (fragment.isAdded && fragment.activity != null) {
                        val dialogView = fragment.layoutInflater.inflate(R.layout.location_progress_dialog, null)
                        fragment.progressDialog = MaterialAlertDialogBuilder(fragment.requireContext())
                            .setView(dialogView).setCancelable(false).create()
                        // The button only closes the dialog and sets locationRequested; it does
                        // not stop the location updates itself.
                        dialogView.findViewById<Button>(R.id.dialog_button)!!.setOnClickListener {
                            fragment.progressDialog?.dismiss()
                            fragment.locationRequested = true
                        }
                        fragment.progressDialog?.show()
                        // If locationClient is null, no updates start, even though the dialog is
                        // already showing.
                        fragment.locationClient?.requestLocationUpdates(
                            locationRequest, fragment.locationCallback, Looper.getMainLooper()
                        )
                    }
                }
                addOnFailureListener(TaskExecutors.MAIN_THREAD) { exception ->
                    // Location that is turned off can be turned on from the device's settings.
                    if (exception is ResolvableApiException) {
                        val dialogView = fragment.layoutInflater.inflate(R.layout.custom_dialog_enable_gps, null)
                        val dialog = MaterialAlertDialogBuilder(fragment.requireContext()).setView(dialogView).create()
                        dialogView.findViewById<Button>(R.id.btnEnableGps)!!.setOnClickListener {
                            dialog.dismiss()
                            fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                        }
                        dialog.show()
                    }
                }
            }
        }
    }
}
