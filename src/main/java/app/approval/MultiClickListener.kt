/*
 * One click listener class serves several screens. The kind number fixed at construction picks a
 * branch in onClick, and target is cast to the type that branch expects, so a mismatched pair
 * throws ClassCastException only when clicked. Branches open or dismiss dialogs, log an analytics
 * event and start the login call, submit an odometer reading, or forward the click to a fragment
 * or view holder method.
 */
package app.approval

import adapters.ScanResultAdapter
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.dialog.OneButtonDialog
import app.dialog.ReportIssueDialog
import app.login.ExecuteLoginContinuation
import safetycheck.SubmitFinalOdometerContinuation
import co.weldadex.mmdriver.features.approval.ApprovalFragment
import co.weldadex.mmdriver.features.login.LoginActivity
import co.weldadex.mmdriver.features.safetycheck.OdometerFragment
import co.weldadex.mmdriver.features.safetycheck.SafetyCheckPageTwoFragment
import co.weldadex.mmdriver.features.brarelor.ScanRemoveV2Fragment
import co.weldadex.mmdriver.features.privirio.PriviRioFragment
import f7.b_2
import h7.ClickObserver
import java.time.Instant

/**
 * Click listener shared by several screens; [kind] selects the action run on [target].
 */
class MultiClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val f = target as ApprovalFragment
                // Each click of kind 0 builds a fresh ShipmentScanDialogFragment, tagged
                // ShipmentScanFragment.
                ShipmentScanDialogFragment().apply {
                    l0()
                    m0(f.v(), "ShipmentScanFragment")
                }
            }
            1 -> {
                val f = target as ShipmentScanDialogFragment
                f.i0(false, false)
            }
            2 -> {
                // Kind 2 logs a login button event with the typed username, then starts login with
                // that username, the password and the device's ANDROID_ID, observed through
                // ClickObserver kind 7 on the activity.
                val activity = target as LoginActivity
                val analytics = activity.firebaseAnalytics
                val params = b_2()
                params.b("button_name", "login")
                params.a(System.currentTimeMillis())
                params.b("datetime", Instant.now().toString())
                params.b("username", activity.binding.username.text.toString())
                analytics.a(params.a, "button_selected")
                val androidId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
                val viewModel = activity.viewModel
                // The username is read from the field again here, so it matches the logged value
                // unless the text changed in between.
                val username = activity.binding.username.text.toString()
                val password = activity.binding.password.text.toString()
                b1.a_2.C(ExecuteLoginContinuation(viewModel, username, password, androidId, null))
                    .e(activity, ClickObserver(7, activity))
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(v.windowToken, 0)
            }
            // The keyboard is hidden before the reading is parsed, so it closes even if the
            // reading is invalid.
            3 -> {
                val f = target as OdometerFragment
                (f.b0().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(f.d0().rootView.windowToken, 0)

                val value = f.viewModel
                val tripId = f.trip.id
                // Empty or non-numeric input shows the odometer error, and nothing is submitted
                // then.
                val reading = f.binding.inputEndingOdometerReading.text.toString().toLongOrNull()
                if (reading == null) {
                    // isSubmitted is set even though nothing is sent, so the fragment can tell an
                    // attempt was made.
                    f.isSubmitted = true
                    f.binding.errorTxt.visibility = View.VISIBLE
                    return
                }
                // A valid reading, e.g. "12345" parsed to 12345L, is sent with the trip id, and
                // the outcome goes to ClickObserver kind 9 on the fragment.
                b1.a_2.C(SubmitFinalOdometerContinuation(value, tripId, reading, null))
                    .e(f.z(), ClickObserver(9, f))
            }
            4 -> {
                // Kind 4 opens ReportIssueDialog with the view model's current issue text under
                // ISSUE_TEXT and sets the fragment as its listener.
                val f = target as SafetyCheckPageTwoFragment
                val issueText = f.viewModel.issueText
                ReportIssueDialog().run {
                    val bundle = Bundle()
                    bundle.putString("ISSUE_TEXT", issueText)
                    g0(bundle)
                    listener = f
                    m0(f.v(), "ReportIssueDialog")
                }
            }
            5 -> {
                val f = target as ScanRemoveV2Fragment
                f.onRemoveConfirmed()
            }
            6 -> {
                val f = target as PriviRioFragment
                // The progress dialog may be null, in which case only the flag is set.
                f.progressDialog?.dismiss()
                f.locationRequested = true
            }
            7 -> {
                (target as AlertDialog).dismiss()
            }
            8 -> {
                val vh = target as ScanResultAdapter.ViewHolder
                // Clicks on a holder with no scan are ignored.
                vh.scan?.let { vh.onClick(it) }
            }
            else -> {
                // Any kind not listed above, including negative values, treats target as a
                // OneButtonDialog: its action runs first, and the dialog closes only when
                // autoDismiss is true.
                val builder = target as OneButtonDialog
                builder.action()
                if (builder.autoDismiss) {
                    builder.dismiss()
                }
            }
        }
    }
}
