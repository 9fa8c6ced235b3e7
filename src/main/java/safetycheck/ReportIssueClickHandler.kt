/*
 * Opens the report-issue dialog when its view is clicked. It seeds the dialog with the view
 * model's current otherIssues text under ISSUE_TEXT and makes the fragment the dialog's listener.
 */
package safetycheck

import android.os.Bundle
import android.view.View
import co.weldadex.mmdriver.features.safetycheck.SafetyCheckPageThreeFragment
import app.dialog.ReportIssueDialog

class ReportIssueClickHandler(private val fragment: SafetyCheckPageThreeFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        val dialog = ReportIssueDialog()
        val bundle = Bundle()
        bundle.putString("ISSUE_TEXT", fragment.viewModel.otherIssues)
        dialog.arguments = bundle
        dialog.listener = fragment
        dialog.show(fragment.parentFragmentManager, "ReportIssueDialog")
    }
}
