/*
 * Handles the approval submit click. It logs the analytics event and reads the signature bitmap.
 * With end hub info present, it starts the end hub inbound and observes the resulting resource
 * stream on the view lifecycle: loading shows progress, success navigates to the dashboard and
 * error shows a toast. Without end hub info, only a message dialog appears and nothing is
 * submitted.
 */
package app.approval

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.ui.invokeSafely
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.utils.Status
import co.weldadex.mmdriver.features.approval.ApprovalFragment
import co.weldadex.mmdriver.features.approval.ApprovalFragmentDirections
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class SubmitApprovalLambda(private val fragment: ApprovalFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.trackEvent(SubmitApprovalAnalyticsLambda(fragment))

        // The bitmap is taken before the end hub check, so it is also read when the dialog branch
        // discards it.
        val signBitmap = fragment.binding!!.signaturePad.getSignatureBitmap()
        val endHubInfo = fragment.endHubInfo

        if (endHubInfo != null) {
            val viewModel = fragment.viewModel
            val toUnloadList = fragment.toUnloadList
            val trip = fragment.trip
            // The destination hub id and system id come from the fragment's trip, not from
            // endHubInfo.
            val destinationHubId = fragment.trip.destinationHubId
            val destinationHubSystemId = fragment.trip.destinationHubSystemId
            val approverName = fragment.binding!!.nameInput.text.toString()
            // The signature bitmap and approver name are taken at click time.
            viewModel.endHubInbound(
                toUnloadList,
                trip,
                destinationHubId,
                destinationHubSystemId,
                approverName,
                signBitmap
            ).observe(fragment.viewLifecycleOwner) { resource ->
                when (resource.status) {
                    // Loading is cleared before navigating, so the progress state is reset before
                    // the screen changes.
                    Status.SUCCESS -> {
                        fragment.setLoading(false)
                        // The count passed is the size of unloadedList, not toUnloadList; with 3
                        // unloaded items the dashboard receives 3.
                        fragment.findNavController().invokeSafely(
                            ApprovalFragmentDirections.actionApprovalFragmentToDashboardFragment(
                                null, trip, fragment.unloadedList.size
                            )
                        )
                    }
                    Status.ERROR -> {
                        // A null message is logged as an empty string, while the toast is given
                        // the raw message.
                        Log.e("Approval Fragment", resource.message ?: "")
                        fragment.setLoading(false)
                        Toast.makeText(fragment.requireContext(), resource.message, Toast.LENGTH_LONG).show()
                    }
                    Status.LOADING -> fragment.setLoading(true)
                }
            }
        } else {
            // The dialog is built with only a message and no buttons.
            MaterialAlertDialogBuilder(fragment.requireContext())
                .setMessage(R.string.unable_to_complete_inbound)
                .create()
                .show()
        }
    }
}
