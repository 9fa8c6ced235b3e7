package app.brarelor.navigation

import androidx.activity.OnBackPressedCallback
import co.weldadex.mmdriver.features.brarelor.ScanRemoveV2Fragment

/**
 * Enabled from creation, so back presses go through completeRemoval instead of the default pop.
 */
internal class ScanRemoveBackPressedCallback(private val fragment : ScanRemoveV2Fragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.completeRemoval()
    }
}
