/*
 * Click handler that opens the safety check item explanation screen from page two. It ignores the
 * clicked view and passes no arguments with the action.
 */
package safetycheck

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.safetycheck.SafetyCheckPageTwoFragment

class NavigateToItemExplanationHandler(val fragment: SafetyCheckPageTwoFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.navigate(
            ActionOnlyNavDirections(R.id.action_safetyCheckPageTwoFragment_to_safetyCheckItemExplanationFragment)
        )
    }
}
