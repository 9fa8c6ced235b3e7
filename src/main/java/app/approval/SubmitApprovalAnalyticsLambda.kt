package app.approval

import co.weldadex.mmdriver.features.approval.ApprovalFragment
import f7.b_2
import java.time.Instant

/**
 * Sets the click time twice: once as epoch millis and once as an ISO-8601 instant string in UTC.
 */
class SubmitApprovalAnalyticsLambda(private val fragment: ApprovalFragment) : (b_2) -> Unit {
    override fun invoke(params: b_2) {
        params.apply {
            b(
                "button_name",
                "submit_approval"
            )
            a(System.currentTimeMillis())
            b("datetime", Instant.now().toString())
            b("username", fragment.appConfig.username().toString())
        }
    }
}
