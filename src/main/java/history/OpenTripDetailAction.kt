package history

import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.features.history.HistoryFragment
import extensions.findNavController
import navigation.safeNavigate

class OpenTripDetailAction(private val fragment: HistoryFragment) : (Trip) -> Unit {
    override fun invoke(trip: Trip) {
        // Passes isDeparting = false and forceReload = true as the detail screen's arguments.
        val action = ActionHistoryFragmentToTripDetailFragment(trip, false, true)
        fragment.findNavController().safeNavigate(action)
    }
}
