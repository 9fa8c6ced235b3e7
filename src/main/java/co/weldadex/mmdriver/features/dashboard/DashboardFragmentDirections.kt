/*
 * Builds the navigation actions that lead out of the dashboard, to trip detail, to the feedback
 * form and to the DG dashboard. Each private data class pairs a navigation action id with a Bundle
 * of its arguments. Because the outer constructor and the action classes are private, callers get
 * instances only through the companion factories. The argument keys written here are plain strings
 * and must match what each destination reads.
 */
package co.weldadex.mmdriver.features.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.Trip
import java.io.Serializable

class DashboardFragmentDirections private constructor() {
    /**
     * A data class, so two directions with equal trip and flag values compare equal. The trip is
     * required, and both flags default to false.
     */
    private data class ActionDashboardFragmentToTripDetailFragment(
        val trip: Trip,
        val isDeparting: Boolean = false,
        val forceReload: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_dashboardFragment_to_tripDetailFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Trip's interface is checked when getArguments runs. If Trip implements neither
            // interface, the exception is thrown at navigation time, not when the direction is
            // created.
            if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
                result.putParcelable("trip", this.trip as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                result.putSerializable("trip", this.trip as Serializable)
            } else {
                throw UnsupportedOperationException(Trip::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("isDeparting", this.isDeparting)
            result.putBoolean("forceReload", this.forceReload)
            return result
        }
    }

    private data class ActionDashboardFragmentToFeedbackFragment(
        val formIdx: Int = 0
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_dashboardFragment_to_feedbackFragment

        /**
         * The feedback destination receives only the form index, which defaults to 0 when the
         * factory is called without one.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("formIdx", this.formIdx)
            return result
        }
    }

    private data class ActionDashboardFragmentToDgDashboardFragment(
        val tabPosition: Int = 0
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_dashboardFragment_to_dgDashboardFragment

        /**
         * tabPosition is passed through unchecked, so any out-of-range index reaches the DG
         * dashboard as given.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("tabPosition", this.tabPosition)
            return result
        }
    }

    /**
     * Public entry points. Each one returns the NavDirections interface, which hides the concrete
     * private action class from callers.
     */
    companion object {
        fun actionDashboardFragmentToTripDetailFragment(
            trip: Trip,
            isDeparting: Boolean = false,
            forceReload: Boolean = false
        ): NavDirections = ActionDashboardFragmentToTripDetailFragment(trip, isDeparting, forceReload)

        fun actionDashboardFragmentToFeedbackFragment(formIdx: Int = 0): NavDirections =
                ActionDashboardFragmentToFeedbackFragment(formIdx)

        /**
         * Opens the DG dashboard on its driver tab (index 1).
         */
        fun actionViewSummary(): NavDirections = ActionDashboardFragmentToDgDashboardFragment(1)
    }
}
