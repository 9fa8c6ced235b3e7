/*
 * Navigation actions out of the first safety-check page. One carries the trip, vehicle number and
 * odometer to page two, and the other opens the vehicle scanner with no arguments.
 */
package safetycheck

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.Trip

class SafetyCheckPageOneFragmentDirections private constructor() {
    companion object {
        /**
         * A caller that omits them gets tripId and truckTypeId of -1L and isDeparting false. All
         * six values pass to ActionSafetyCheckPageOneToPageTwo in this order.
         */
        fun actionSafetyCheckPageOneFragmentToSafetyCheckPageTwoFragment(
            trip: Trip,
            vehicleNumber: String,
            odometer: Long,
            tripId: Long = -1L,
            truckTypeId: Long = -1L,
            isDeparting: Boolean = false
        ): NavDirections =
            ActionSafetyCheckPageOneToPageTwo(trip, vehicleNumber, odometer, tripId, truckTypeId, isDeparting)

        fun actionSafetyCheckPageOneFragmentToScannerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_safetyCheckPageOneFragment_to_scanVehicleFragment)
    }
}
