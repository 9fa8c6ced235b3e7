package app.approval

import android.view.View
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.approval.ApprovalFragment

class SubmitApprovalLambda(private val fragment: ApprovalFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        // The event is tracked before any check, so it is logged even when inbound cannot start.
        fragment.trackEvent(SubmitApprovalAnalyticsLambda(fragment))

        val signBitmap = fragment.binding!!.signaturePad.getSignatureBitmap()
        val endHubInfo = fragment.endHubInfo

        // Without end hub info, no inbound request is made and only an error dialog is shown.
        if (endHubInfo != null) {
            val viewModel = fragment.viewModel
            val toUnloadList = fragment.toUnloadList
            val trip = fragment.trip
            val destinationHubId = fragment.trip.destinationHubId
            val destinationHubSystemId = fragment.trip.destinationHubSystemId
            val approverName = fragment.binding!!.nameInput.text.toString()
            // The signature bitmap and approver name are taken at click time. The result states go
            // to ApprovalStateObserver kind 1.
            b1.a_2.C(
                EndHubInboundSuspend(
                    viewModel,
                    trip,
                    toUnloadList,
                    destinationHubId,
                    destinationHubSystemId,
                    approverName,
                    signBitmap
                )
            ).e(fragment.z(), ApprovalStateObserver(fragment, 1))
        } else {
            val builder = w5.b_2(fragment.c0())
            val params = builder.a
            params.f = params.a.getText(R.string.unable_to_complete_inbound)
            builder.a().show()
        }
    }
}
