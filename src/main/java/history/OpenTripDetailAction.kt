/*
 * When invoked with a trip, opens that trip's detail screen from the history fragment, always
 * passing isDeparting as false and forceReload as true.
 */
package history

import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.features.history.HistoryFragment
import androidx.navigation.fragment.findNavController
import app.ui.invokeSafely

class OpenTripDetailAction(private val fragment: HistoryFragment) : (Trip) -> Unit {
    override fun invoke(trip: Trip) {
        val action = ActionHistoryFragmentToTripDetailFragment(trip, false, true)
        fragment.findNavController().invokeSafely(action)
    }
}
