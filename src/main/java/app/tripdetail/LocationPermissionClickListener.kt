package app.tripdetail

import android.view.View
import app.activity.ActivityPermissions
import app.callbacks.LocationSettingsResult
import app.content.ContextPermissions
import app.listeners.DialogButtonListener
import app.location.LocationSettingsChecker
import app.location.LocationSettingsQuery
import app.startup.TaskCallback
import app.tasks.TaskExecutorHolder
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment
import com.google.android.gms.location.LocationRequest
import java.time.Instant
import java.util.ArrayList

/**
 * Arrive button handler: it logs the click, then either deals with fine location permission or
 * checks location settings.
 */
class LocationPermissionClickListener(
    val fragment: TripDetailFragment,
) : (View) -> Unit {

    override fun invoke(v: View) {
        // This is logged on every click, before the permission check, so denied attempts are
        // tracked too.
        fragment.trackEvent {
            param("button_name", "arrive")
            setTimestamp(System.currentTimeMillis())
            val datetime = Instant.now().toString()
            param("datetime", datetime)
            val username = fragment.appConfig.username.toString()
            param("username", username)
        }
        // Zero is PERMISSION_GRANTED, so this branch runs when fine location is missing.
        if (ContextPermissions.checkSelfPermission(fragment.requireContext(), "android.permission.ACCESS_FINE_LOCATION") != 0) {
            if (ActivityPermissions.shouldShowLocationRationale(fragment.requireActivity())) {
                // No rationale dialog is built while the activity is finishing.
                if (!fragment.requireActivity().isFinishing) {
                    val builder = androidx.appcompat.app.b_2.a_2(fragment.requireContext())
                    builder.d()
                    val message = fragment.getString(R.string.message_camera_permission_not_granted)
                    val alertParams = builder.a
                    alertParams.f = message
                    alertParams.i = false
                    val okText = fragment.getString(R.string.ok)
                    val okListener = DialogButtonListener(2, fragment)
                    builder.c(okText, okListener)
                    val alertDialog = builder.a()
                    alertDialog.show()
                }
            } else {
                // single permission
                fragment.requestLocationPermissions(arrayOf("android.permission.ACCESS_FINE_LOCATION"))
            }
        } else {
            val arrayList = ArrayList<LocationRequest>()
            // Must be set before a click with permission granted; null throws here.
            val locationRequest: LocationRequest = fragment.locationRequest!!
            arrayList.add(locationRequest)
            val activity = fragment.requireActivity()
            val locationSettingsRequest = LocationSettingsQuery(arrayList, false, false, null)
            val task = LocationSettingsChecker(activity).checkSettings(locationSettingsRequest)
            val successListener = LocationSettingsResult(10, fragment)
            // Both the success and failure callbacks run on the main thread.
            val executor = TaskExecutorHolder.MAIN_THREAD
            task.addSuccessListener(executor, successListener)
            task.addFailureListener(executor, TaskCallback(4, fragment))
        }
    }
}
