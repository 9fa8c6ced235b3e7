/*
 * When invoked, navigates from this fragment to the dashboard through invokeSafely.
 */
package app.privirio

import app.ui.invokeSafely
import app.util.navControllerOf
import co.weldadex.mmdriver.features.privirio.PriviRioFragment

class NavigateToDashboardAction(private val fragment: PriviRioFragment) : () -> Unit {
    override fun invoke() {
        // Passes no trips, zero unloads and both flags false.
        val navDirections = PriviRioToDashboardAction(null, null, 0, false, false)
        invokeSafely(navControllerOf(fragment), navDirections)
    }
}
