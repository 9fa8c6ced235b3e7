/*
 * Cancel click that hands off to the fragment's completeRemoval, as the back-press callback also
 * does.
 */
package app.brarelor.navigation

import android.view.View
import co.weldadex.mmdriver.features.brarelor.ScanRemoveV2Fragment

internal class ScanRemoveCancelClick(private val fragment : ScanRemoveV2Fragment) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.completeRemoval()
    }
}
