/*
 * Gives the navigation action from the trip password screen to the discrepancy scan screen. No
 * arguments are passed, so only the action id is sent.
 */
package co.weldadex.mmdriver.features.trippassword

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R

class TripPasswordFragmentDirections private constructor() {
    companion object {
        fun actionTripPasswordFragmentToDiscrepancyScanFragment() : NavDirections =
            ActionOnlyNavDirections(R.id.action_tripPasswordFragment_to_discrepancyScanFragment)
    }
}
