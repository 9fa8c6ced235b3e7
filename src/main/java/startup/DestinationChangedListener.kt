/*
 * Each destination change writes one Timber debug line naming the destination by its label, or by
 * its numeric id when the label is null.
 */
package startup

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import timber.log.Timber

/** Logs each screen the main navigation moves to. */
class DestinationChangedListener : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        Timber.d("destination %s", destination.label ?: destination.id)
    }
}
