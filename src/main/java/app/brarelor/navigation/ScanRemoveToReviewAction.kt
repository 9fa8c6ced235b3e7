/*
 * Builds navigation directions to the review destination that carry an array of shipment id
 * strings under the "ids" argument. Equality and hash go by array content, so two actions holding
 * the same ids in the same order are equal.
 */
package app.brarelor.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R

class ScanRemoveToReviewAction (
    val ids: Array<String>
) : NavDirections {

    override fun getActionId(): Int = R.id.action_scanRemoveV2Fragment_to_scanRemoveInReviewFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putStringArray("ids", this.ids)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is ScanRemoveToReviewAction) {
            return false
        }
        // contentEquals compares element by element; plain array equality would compare
        // references, so equal copies would not match.
        if (!ids.contentEquals(other.ids)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return ids.contentHashCode()
    }

    override fun toString(): String {
        var returnValue = "ActionScanRemoveV2FragmentToScanRemoveInReviewFragment("
        returnValue += "ids"+"=" + ids.contentToString()
        returnValue += ")"
        return returnValue
    }
}
