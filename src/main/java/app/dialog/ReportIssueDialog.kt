package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import co.weldadex.mmdriver.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Lets the driver describe an issue that the checklist does not cover. It opens with the text
 * passed under "ISSUE_TEXT" and hands every change to [listener].
 */
class ReportIssueDialog : DialogFragment() {

    interface Listener {
        fun onTextChanged(text: String)
    }

    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply {
            hint = getString(R.string.report_issue_hint)
            setText(arguments?.getString("ISSUE_TEXT"))
            doAfterTextChanged { listener?.onTextChanged(it.toString()) }
        }
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.report_issue)
            .setView(input)
            .setPositiveButton(R.string.ok, null)
            .create()
    }
}
