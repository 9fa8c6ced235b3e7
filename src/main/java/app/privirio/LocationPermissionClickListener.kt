package app.privirio

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.common.PermissionDialogClickListener
import co.weldadex.mmdriver.features.privirio.PriviRioFragment
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.TaskExecutors
import app.startup.TaskCallback

/**
 * Without fine location permission, either shows a dialog or requests the permission. With it,
 * checks the device location settings.
 */
class LocationPermissionClickListener(private val fragment: PriviRioFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        val hasLocationPermission = ContextCompat.checkSelfPermission(fragment.requireContext(), permission)
        if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
            // The dialog path runs only when this check on the activity is true. Otherwise the
            // permission is requested directly.
            if (a0.b_2.f(fragment.requireActivity())) {
                // A dialog cannot be attached to a finishing activity's window, so none is shown
                // then.
                if (!fragment.requireActivity().isFinishing) {
                    val builder = AlertDialog.Builder(fragment.requireContext())
                    builder.d()
                    val message = fragment.getString(co.weldadex.mmdriver.R.string.message_camera_permission_not_granted)
                    builder.setMessage(message)
                    // Not cancelable, so the dialog closes only through the OK button.
                    builder.setCancelable(false)
                    builder.setPositiveButton(fragment.getString(co.weldadex.mmdriver.R.string.ok), PermissionDialogClickListener(3, fragment))
                    builder.create().show()
                }
            } else {
                fragment.a0(arrayOf(permission))
            }
        } else {
            // High accuracy, with updates every 10 s (10000 ms) and never more often than every 5
            // s (5000 ms).
            val locationRequest = LocationRequest.create().apply {
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                interval = 10000L
                fastestInterval = 5000L
            }

            val locationRequestList = ArrayList<LocationRequest>()
            locationRequestList.add(locationRequest)

            val builderLocationSettingsRequest = LocationSettingsRequest.Builder().addAllLocationRequests(locationRequestList).build()
            val client: SettingsClient = LocationServices.getSettingsClient(fragment.requireActivity())
            client.checkLocationSettings(builderLocationSettingsRequest).apply {
                // Both callbacks run on the main thread, so they may touch the fragment's views.
                addOnSuccessListener(TaskExecutors.MAIN_THREAD, ScreenEventHandler(0, fragment, locationRequest))
                addOnFailureListener(TaskExecutors.MAIN_THREAD, TaskCallback(5, fragment))
            }
        }
    }
}
