/*
 * Navigation action from the scan-remove screen to the removed error-shipment list, carrying an
 * array of ids under the key "ids". Kotlin arrays compare by reference, so equals, hashCode and
 * toString use the content variants. Two actions holding the same ids in the same order are
 * therefore equal, and printing shows the elements.
 */
package app.brarelor.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R

class ActionScanRemoveV2FragmentToRemovedErrorShipmentListFragment(val ids: Array<String>) :
    NavDirections {
    override fun getActionId(): Int = R.id.action_scanRemoveV2Fragment_to_removedErrorShipmentListFragment
    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putStringArray("ids", this.ids)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ActionScanRemoveV2FragmentToRemovedErrorShipmentListFragment

        if (!ids.contentEquals(other.ids)) return false

        return true
    }

    override fun hashCode(): Int {
        return ids.contentHashCode()
    }

    override fun toString(): String {
        return "ActionScanRemoveV2FragmentToRemovedErrorShipmentListFragment(ids=${ids.contentToString()})"
    }
}
