/*
 * Carries a hub name and a hub id from the error-shipment review screen to the per-path
 * error-shipment list as a navigation action. The action id picks the edge in the navigation
 * graph. getArguments packs both values under the keys that
 * PathErrorShipmentListFragmentArgs.fromBundle reads back, and equals, hashCode and toString
 * compare and print by those two values.
 */
package app.brarelor.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R

class ActionReviewErrorShipmentFragmentToPathErrorShipmentListFragment(val destinationHubName:
        String, val destinationHubId: Long) : NavDirections {
    override fun getActionId(): Int = R.id.action_reviewErrorShipmentFragment_to_pathErrorShipmentListFragment
    override fun getArguments(): Bundle {
            val result = Bundle()
            // These key names must match the ones fromBundle looks up exactly, or the receiving
            // side throws for a missing argument.
            result.putString("destinationHubName", this.destinationHubName)
            result.putLong("destinationHubId", this.destinationHubId)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ActionReviewErrorShipmentFragmentToPathErrorShipmentListFragment

        if (destinationHubName != other.destinationHubName) return false
        if (destinationHubId != other.destinationHubId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = destinationHubName.hashCode()
        result = 31 * result + destinationHubId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionReviewErrorShipmentFragmentToPathErrorShipmentListFragment(destinationHubName=$destinationHubName, destinationHubId=$destinationHubId)"
    }
}
