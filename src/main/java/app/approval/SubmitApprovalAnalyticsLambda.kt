/*
 * Fills the submit_approval button event with a millisecond timestamp, an ISO-8601 datetime from
 * Instant and the username from the fragment's app config, both time values taken at the moment of
 * the click.
 */
package app.approval

import co.weldadex.mmdriver.features.approval.ApprovalFragment
import com.google.firebase.analytics.ktx.ParametersBuilder
import java.time.Instant

class SubmitApprovalAnalyticsLambda(private val fragment: ApprovalFragment) : (ParametersBuilder) -> Unit {
    override fun invoke(params: ParametersBuilder) {
        params.apply {
            param(
                "button_name",
                "submit_approval"
            )
            param("timestamp", System.currentTimeMillis())
            param("datetime", Instant.now().toString())
            param("username", fragment.appConfig.username.toString())
        }
    }
}
